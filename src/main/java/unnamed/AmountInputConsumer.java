package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;

/**
 * A settled amount of the fiat withdrawal: the fee estimate is requested for it and the Next
 * button re-checked.
 */
public final class AmountInputConsumer implements Consumer<String> {
    public final WithdrawFiatActivity activity;

    public AmountInputConsumer(WithdrawFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String amountText) {
        WithdrawFiatPresenter presenter = activity.presenter;
        presenter.amount = AppUtils.parseDoubleOrZero(amountText);
        activity.resetPlaceholders();
        presenter.requestFeesEstimate();
        activity.updateNextButton();
    }
}
