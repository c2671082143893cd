/*
 * Turns the fiat withdraw amount field into a Flowable. Subscribing attaches a TextWatcher that
 * pushes the field's number text after every edit, and cancelling detaches it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;

/**
 * Emits the amount text of the fiat withdrawal each time it changes; the watcher is removed when
 * the stream is cancelled.
 */
public final class AmountEmitter implements FlowableOnSubscribe<String> {
    public final WithdrawFiatActivity activity;

    public AmountEmitter(WithdrawFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(FlowableEmitter<String> emitter) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits amountEdt.getNumberText() rather than the raw Editable. Every edit emits,
                // including ones that leave the same value.
                emitter.onNext(activity.amountEdt.getNumberText());
            }
        };
        activity.amountEdt.addTextChangedListener(watcher);
        // Each subscription adds its own watcher. Without this removal, a cancelled stream's
        // watcher would stay on the field and keep calling onNext on the finished emitter.
        emitter.setCancellable(() -> activity.amountEdt.removeTextChangedListener(watcher));
    }
}
