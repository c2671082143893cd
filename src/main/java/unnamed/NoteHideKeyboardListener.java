package unnamed;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.widgets.ErrorEditText;

/**
 * Attached to the note field of the fiat deposit screen, whose keyboard the screen manages.
 */
public final class NoteHideKeyboardListener implements ErrorEditText.OnHideKeyboardListener {
    public final DepositFiatActivity activity;

    public NoteHideKeyboardListener(DepositFiatActivity activity) {
        this.activity = activity;
    }
}
