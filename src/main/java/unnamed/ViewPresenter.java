package unnamed;

/**
 * presenter to Interact with ViewContract
 */
public class ViewPresenter extends BaseInteractor<ResultCallback3, ViewContract> {

    /**
     * The contract is stored as the interactor this presenter calls into.
     */
    public ViewPresenter(ViewContract interactor) {
        this.dataManager = interactor;
    }
}
