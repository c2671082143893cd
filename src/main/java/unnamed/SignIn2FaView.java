/*
 * SignIn2FaPresenter drives this view. An empty code or a failed request ends in
 * showAuthCodeError. A success hides progress, then calls onUserInfoReceived and onLoginResponse.
 */
package unnamed;

import mobi.gartator.data.models.user.LoginResponse;

/**
 * The two-factor step of sign-in.
 */
public interface SignIn2FaView extends BaseView {

    void showCountryBlocked();

    void showAuthCodeError(String errorMsg);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onLoginResponse(LoginResponse response);

    void onUserInfoReceived(UserInfo userInfo);
}
