package mobi.gartator.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A step field of the add-bank flow: while it is the current step it keeps the confirm button
 * enabled only when it holds text.
 */
public class StateEditText extends AppCompatEditText {
    public View confirmButton;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    public StateEditText(Context context) {
        super(context);
        addTextChangedListener(watcher);
    }

    public StateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(watcher);
    }

    public StateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(watcher);
    }

    /** This field becomes the one the button follows. */
    public void setConfirmButton(View button) {
        this.confirmButton = button;
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        if (confirmButton != null) {
            Editable text = getText();
            confirmButton.setEnabled(text != null && text.toString().trim().length() > 0);
        }
    }
}
