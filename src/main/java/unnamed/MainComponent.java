package unnamed;

/**
 * State the main screen shares with its drawer menu.
 */
public class MainComponent {

    public final MainModule module;

    /** Shared with the drawer menu: the blocked-country flag and the device checks. */
    public final DeviceChecker state;

    public final SecurityTestRunner securityTestRunner;

    public MainComponent(MainModule module) {
        this.module = module;
        this.state = new DeviceChecker(module.context);
        this.securityTestRunner = new SecurityTestRunner(state);
    }
}
