package unnamed;

import mobi.gartator.ui.signup.SignUpActivity;

/**
 * Clears the country field's error once its text changes.
 */
public class CountryTextWatcher extends SimpleTextWatcher {

    public final SignUpActivity activity;

    public CountryTextWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.countryEdt.setError(null);
    }
}
