/*
 * Flowable source that, on each subscription, attaches a new AmountTextWatcher to the withdraw
 * activity's amount field and passes it the emitter so it can emit text changes.
 */
package unnamed;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

public final class WithdrawAmountObservable implements FlowableOnSubscribe<String> {

    public final WithdrawCryptoActivity activity;

    public WithdrawAmountObservable(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override public final void subscribe(FlowableEmitter<String> emitter) {
        // A second subscription adds a second watcher; this class removes none.
        activity.amountEdt.addTextChangedListener(new AmountTextWatcher(activity, emitter));
    }
}
