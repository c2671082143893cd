package unnamed;

/**
 * Optional builder state of the app component; AppComponent3 is built straight from its modules.
 */
public final class AppComponentBuilder {
}
