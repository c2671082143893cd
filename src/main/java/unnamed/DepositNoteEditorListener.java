/*
 * Keyboard action handler for one field of a DepositFiatActivity that reacts only to the IME done
 * key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

public final class DepositNoteEditorListener implements TextView.OnEditorActionListener {

    public final DepositFiatActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        DepositFiatActivity depositFiatActivity = this.activity;
        // Fails fast with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(depositFiatActivity);
        // On the done action, focus moves to the note field.
        if (i == EditorInfo.IME_ACTION_DONE) {
            depositFiatActivity.noteInputEdt.requestFocus();
        }
        // Returning false leaves the action unconsumed, so the framework's default handling for it
        // still runs.
        return false;
    }

    public DepositNoteEditorListener(DepositFiatActivity depositFiatActivity) {
        this.activity = depositFiatActivity;
    }
}
