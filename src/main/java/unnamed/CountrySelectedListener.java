package unnamed;

import mobi.gartator.ui.signup.SignUpActivity;

/**
 * Hands a country picked in the list to the sign-up form.
 */
public class CountrySelectedListener implements CountrySelectionFragment.CountrySelectionListener {

    public final SignUpActivity activity;

    public CountrySelectedListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(CountryList.Country country) {
        activity.onCountrySelected(country);
    }
}
