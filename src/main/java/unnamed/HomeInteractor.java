package unnamed;

/**
 * The home screen's data: its manager gives the user profile and the remote config; its output
 * is the HomePresenter.
 */
public class HomeInteractor extends BaseInteractor<UserInfoResultListener, SettingsViewModel> {

    public HomeInteractor(SettingsViewModel dataManager) {
        this.dataManager = dataManager;
    }
}
