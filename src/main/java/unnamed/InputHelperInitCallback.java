package unnamed;

import mobi.gartator.ui.signup.SignUpActivity;

/**
 * Once InputHelper is ready, the country field shows its text through it.
 */
public class InputHelperInitCallback extends InputHelper.Callback {

    public final SignUpActivity activity;

    public InputHelperInitCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized() {
        activity.useFormattedCountry = true;
    }
}
