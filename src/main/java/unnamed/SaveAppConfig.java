package unnamed;

import io.reactivex.functions.Function;

/**
 * Maps a freshly fetched app config to its version info, for the version check that follows.
 */
public final class SaveAppConfig implements Function<AppConfigResponse, VersionInfo> {

    public final AppRepository repository;

    public SaveAppConfig(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public VersionInfo apply(AppConfigResponse config) {
        return config.getVersionInfo();
    }
}
