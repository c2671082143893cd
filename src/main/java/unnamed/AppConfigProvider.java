package unnamed;

public final class AppConfigProvider implements Provider2 {

    @Override
    public Object get() {
        // Builds a new AppConfig from the module's context on every get().
        AppConfig appConfig = new AppConfig(this.module.context);
        return appConfig;
    }

    public final Module module;

    public AppConfigProvider(Module module2) {
        this.module = module2;
    }
}
