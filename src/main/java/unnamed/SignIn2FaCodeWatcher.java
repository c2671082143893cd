package unnamed;

import mobi.gartator.ui.signin.enter2fa.SignIn2FaFragment;

/**
 * Enables the sign-in button of the two-factor step while a code is typed, and clears a shown
 * error as the code changes.
 */
public class SignIn2FaCodeWatcher extends SimpleTextWatcher {

    public final SignIn2FaFragment fragment;

    public SignIn2FaCodeWatcher(SignIn2FaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.signInBtn.setEnabled(s.length() > 0);
        fragment.authCodeEdt.setError(null);
    }
}
