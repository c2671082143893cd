package unnamed;

/**
 * Shows each emitted FeeResponse on the withdraw presenter's view, which must be a WithdrawView.
 */
public final class ChartDataConsumer implements Consumer {
    public final WithdrawPresenter2 owner;

    public ChartDataConsumer(WithdrawPresenter2 withdrawPresenter2) {
        this.owner = withdrawPresenter2;
    }

    @Override
    public final void accept(Object obj) {
        FeeResponse feeResponse = (FeeResponse) obj;
        ((WithdrawView) this.owner.view).showFee(feeResponse);
    }
}
