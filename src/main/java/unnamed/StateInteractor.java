package unnamed;

/**
 * An interactor whose output is a StateView: each loaded state is handed to it.
 */
public class StateInteractor<D> extends BaseInteractor<StateView, D> {

    public StateInteractor(D dataManager) {
        this.dataManager = dataManager;
    }
}
