/*
 * A screen must implement only the abstract methods; each default method passes a presenter-facing
 * name on to another. Several chains end in empty defaults (showMessage, showCountries,
 * onCountrySelected, showBlockedCountry). A screen that overrides none of the methods in such a
 * chain silently drops the call.
 */
package unnamed;

import java.util.List;

/**
 * The sign-up screen (NewSignUpActivity, and the one-form SignUpActivity). SignUpPresenter's
 * names lead to the screens' own through the default methods: a finished sign-up opens the
 * email confirmation (showEmail) and tracks the new user (showTerms).
 */
public interface SignUpView extends BaseView {

    void showEmailError(String error);

    void showPasswordError(String error);

    void showCountryError(String error);

    void showFirstNameError(String error);

    void showLastNameError(String error);

    void onSignUpSuccess(UserInfo userInfo);

    void navigateToEmailConfirm(String email);

    void showProgress();

    void hideProgress();

    default void showErrorMessage(String error) {
        showMessage(error);
    }

    default void showMessage(String message) {
    }

    default void bindPrivacyPolicies(List<PrivacyPolicyItem> privacyPolicies) {
        showCountries(privacyPolicies);
    }

    default void showCountries(List<PrivacyPolicyItem> privacyPolicies) {
    }

    default void setSelectedCountry(CountryList.Country country) {
        onCountrySelected(country);
    }

    default void onCountrySelected(CountryList.Country country) {
    }

    default void onCountryBlocked() {
        showBlockedCountry();
    }

    default void showBlockedCountry() {
    }

    default void closeCountryPicker() {
    }

    /**
     * showError passes through showErrorMessage to showMessage, so an override at any of these
     * three catches the message.
     */
    default void showError(String message) {
        showErrorMessage(message);
    }

    /**
     * Terms pass from showTermsList to bindPrivacyPolicies to showCountries, and an override at
     * any of these steps receives the PrivacyPolicyItem list.
     */
    default void showTermsList(List<PrivacyPolicyItem> terms) {
        bindPrivacyPolicies(terms);
    }

    /**
     * A country passes from showCountry to setSelectedCountry to onCountrySelected.
     */
    default void showCountry(CountryList.Country country) {
        setSelectedCountry(country);
    }

    default void showEmail(String email) {
        navigateToEmailConfirm(email);
    }

    default void showTerms(UserInfo userInfo) {
        onSignUpSuccess(userInfo);
    }
}
