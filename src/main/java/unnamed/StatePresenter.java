package unnamed;

/**
 * A presenter whose view is a StateView: its error consumers hand failures to that view.
 */
public class StatePresenter<D> extends BasePresenter2<StateView, D> {

    public StatePresenter(D dataManager) {
        this.dataManager = dataManager;
    }
}
