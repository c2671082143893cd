package unnamed;

/**
 * State the main screen shares with its drawer menu.
 */
public class MainComponent {

    public final MainModule module;

    public final State state = new State();

    public MainComponent(MainModule module) {
        this.module = module;
    }

    public static class State {
        /** Set while the user's country is blocked. */
        public boolean blackListed;
    }
}
