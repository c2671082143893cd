package unnamed;

import io.reactivex.Maybe;

/** The themes screen's data: the app theme id stored locally. */
public class ThemesModel extends AccountDataRepository implements TypedAdapterModel {
    public ThemesModel(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }

    /** The stored theme id (0 light, 1 dark, 2 blue); completes empty when none is stored. */
    public Maybe<Integer> loadTheme() {
        return getUserSession().observeAppTheme();
    }
}
