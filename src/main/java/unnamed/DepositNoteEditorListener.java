package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Objects;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

public final class DepositNoteEditorListener implements TextView.OnEditorActionListener {

    public final DepositFiatActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        DepositFiatActivity depositFiatActivity = this.activity;
        Objects.requireNonNull(depositFiatActivity);
        // 6 is EditorInfo.IME_ACTION_DONE; on that action, focus moves to the note field.
        if (i == 6) {
            depositFiatActivity.noteInputEdt.requestFocus();
        }
        // Returning false lets the default editor action handling run as well.
        return false;
    }

    public DepositNoteEditorListener(DepositFiatActivity depositFiatActivity) {
        this.activity = depositFiatActivity;
    }
}
