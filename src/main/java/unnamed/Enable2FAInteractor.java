package unnamed;

/**
 * Interactor of the two-factor setup screen (TokenPresenter); its data manager is the DualArgBase
 * passed in. Adds no behaviour.
 */
public class Enable2FAInteractor extends BaseInteractor<Enable2FAContract, DualArgBase>{

    public Enable2FAInteractor(DualArgBase exchangeView) {
        dataManager = exchangeView;
    }
}
