package unnamed;

/**
 * Runs the drawer menu's loads; results go to the menu presenter.
 */
public class MainMenuInteractor extends BaseInteractor<MainMenuPresenter, MainMenuRepository> {

    public MainMenuInteractor(MainMenuRepository dataManager) {
        this.dataManager = dataManager;
    }
}
