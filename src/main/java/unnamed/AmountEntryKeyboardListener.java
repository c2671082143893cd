package unnamed;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.widgets.ErrorEditText;

/**
 * Hide-keyboard listener of the fiat deposit screen's note field: when back closes the keyboard,
 * focus returns to the amount field (ErrorEditText.onKeyPreIme).
 */
public final class AmountEntryKeyboardListener implements ErrorEditText.OnHideKeyboardListener {
    public final DepositFiatActivity owner;

    public AmountEntryKeyboardListener(DepositFiatActivity owner) {
        this.owner = owner;
    }
}
