/*
 * SignUpInteractor calls onTermsFetched, onLoadError and onCountrySelected. The sign-up handlers
 * call onSignUpError and, with the parsed user, onTermsLoaded.
 */
package unnamed;

import java.util.List;

/**
 * What SignUpInteractor reports back to SignUpPresenter.
 */
public interface SignUpPresenterContract {

    void onCancel();

    void onCountrySelected(CountryList.Country country);

    void onLoadError(Throwable throwable);

    void onSignUpError(Throwable throwable);

    void onTermsFetched(List<PrivacyPolicyItem> terms);

    void onTermsLoaded(UserInfo userInfo);

    void saveCountry(CountryList.Country country);
}
