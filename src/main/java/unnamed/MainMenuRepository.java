package unnamed;

import io.reactivex.Flowable;

/**
 * Data of the drawer menu: the signed-in user, the fee tier (through api) and the theme setting.
 */
public class MainMenuRepository {

    public final NetworkService api;

    public final LocalService themeSettings;

    public final RemoteConfigManager cache;

    public MainMenuRepository(NetworkService api, LocalService themeSettings, RemoteConfigManager cache) {
        this.api = api;
        this.themeSettings = themeSettings;
        this.cache = cache;
    }

    /**
     * The stored user first, then the one the server gives, which is stored.
     */
    public Flowable<UserInfo> getUserInfo() {
        return Flowable.concat(themeSettings.observeUserInfo().toFlowable(),
                api.getCurrentUser().doOnSuccess(user -> {
                    themeSettings.setUserInfo(user);
                    cache.userInfo = user;
                }).toFlowable());
    }
}
