package unnamed;

/**
 * Runs the drawer menu's loads; results go to the menu presenter.
 */
public class MainMenuInteractor extends BasePresenter2<MainMenuPresenter, MainMenuRepository> {

    public MainMenuInteractor(MainMenuRepository dataManager) {
        this.dataManager = dataManager;
    }
}
