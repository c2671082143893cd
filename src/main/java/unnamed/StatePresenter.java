package unnamed;

/**
 * A presenter whose view is a StateView: its error consumers hand failures to that view.
 */
public class StatePresenter<D> extends BaseInteractor<StateView, D> {

    public StatePresenter(D dataManager) {
        this.dataManager = dataManager;
    }
}
