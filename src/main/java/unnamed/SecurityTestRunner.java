package unnamed;

/**
 * Runs the device security tests of the main screen through its checker.
 */
public class SecurityTestRunner {

    public final DeviceChecker checker;

    public SecurityTestRunner(DeviceChecker checker) {
        this.checker = checker;
    }
}
