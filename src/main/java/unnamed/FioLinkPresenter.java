package unnamed;

/**
 * Links the user's FIO address with the currency of the deposit sheet ("Link now") and reports
 * back to the sheet's presenter.
 */
public class FioLinkPresenter extends BaseInteractor<WithdrawAddressPresenter, FioLinkModel> {

    public FioLinkPresenter(WithdrawAddressPresenter presenter, FioLinkModel model) {
        this.view = presenter;
        this.dataManager = model;
    }
}
