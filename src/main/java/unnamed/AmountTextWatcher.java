package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.FlowableEmitter;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * Watches an amount field: on the fiat deposit screen it re-checks the Next button; on the crypto
 * withdraw screen it emits each new text into the amount stream.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final DepositFiatActivity depositActivity;
    public final WithdrawCryptoActivity withdrawActivity;
    public final FlowableEmitter<String> emitter;

    public AmountTextWatcher(DepositFiatActivity activity) {
        this.depositActivity = activity;
        this.withdrawActivity = null;
        this.emitter = null;
    }

    public AmountTextWatcher(WithdrawCryptoActivity activity, FlowableEmitter<String> emitter) {
        this.depositActivity = null;
        this.withdrawActivity = activity;
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (depositActivity != null) {
            depositActivity.updateNextButtonState();
        } else if (emitter != null) {
            emitter.onNext(s.toString());
        }
    }
}
