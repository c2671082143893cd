/*
 * Declares the session operations callers depend on: login state and user id, three checks per
 * FeatureName (enabled, unavailable, read-only), expiry checked against an inactivity period the
 * caller passes, and logout2 with a clearMemberData flag.
 */
package unnamed;

import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.data.models.user.LoginResponse;

/**
 * The signed-in user's session: login state, feature permissions and logout.
 */
public interface UserSession {

    LoginResponse getLoginResponse();

    String getUserId();

    boolean isFeatureEnabled(FeatureName featureName);

    boolean isFeatureUnavailable(FeatureName featureName);

    boolean isFeatureReadOnly(FeatureName featureName);

    boolean requiresPasswordReset();

    boolean isLoggedIn();

    boolean isFlagSet();

    void logout2(boolean clearMemberData);

    boolean isSessionExpired(long inactivityPeriod);

    void onLogin(LoginResponse loginResponse);

    void setRememberMe(boolean isChecked);
}
