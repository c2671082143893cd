package unnamed;

/**
 * Optional builder state of the app component; DaggerAppDependencies is built straight from its modules.
 */
public final class AppComponentBuilder {
}
