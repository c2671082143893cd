/*
 * TextWatcher that clears the error of an ErrorEditText whenever its text changes; the before and
 * after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import mobi.gartator.widgets.ErrorEditText;

/**
 * Clears a field's error as soon as its text changes.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final ErrorEditText editText;

    public ErrorClearingWatcher(ErrorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, deletions included, so a shown error goes away at the first
        // keystroke after it was set.
        editText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
