package unnamed;

/**
 * Runs the device security tests of the main screen through its checker.
 */
public class SecurityTestRunner {

    public final DeviceChecker checker;

    /** The report of the last run, filled by the main menu before it is sent. */
    public final FormData formData = new FormData();

    public SecurityTestRunner(DeviceChecker checker) {
        this.checker = checker;
    }
}
