/*
 * Process-wide UserSession that delegates to an injected SessionState: dataManager holds the
 * stored login and user data, cache holds in-memory values, and api makes remote calls. Feature
 * checks decode permission flags taken from the user info. onLogin stores the response, marks the
 * session signed in and fetches the profile. logout2 asks the server to update notifications,
 * deletes the stored user data, clears the session, and then logs out of Intercom and resets
 * Analytics.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.segment.analytics.Analytics;

import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;

import mobi.gartator.TradingApplication;
import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.data.models.user.LoginResponse;

public
class SessionManager implements UserSession {

    /**
     * Created by the first getInstance call, using that caller's context; contexts passed in later
     * calls are ignored.
     */
    public static SessionManager instance = null;
    public SessionState session;
    public AppRepository repository;
    /**
     * Held weakly so the singleton does not keep a context alive, which means get() can return
     * null once the context is collected.
     */
    public WeakReference<Context> contextRef;

    public SessionManager(Context context) {
      ((TradingApplication) context.getApplicationContext()).appComponent.injectSessionManager(this);
        this.contextRef = new WeakReference<>(context);;
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public IntercomConfig getIntercomConfig() {
        ActivationPresenter config = session.cache.remoteConfig;

        // A null parse result falls back to a default-constructed IntercomConfig, so callers never
        // receive null.
        String jsonConfig = config.config
            .getString("android_intercom_config");

        IntercomConfig intercomConfig = config.gson
            .fromJson(jsonConfig, IntercomConfig.class);

        if (intercomConfig == null) {
            return new IntercomConfig();
        }
        return intercomConfig;
    }

    @Override
    public LoginResponse getLoginResponse() {
        return session.getLoginResponse();
    }

    @Override
    public String getUserId() {
        // Null when no login response is stored.
        if (session.getLoginResponse() == null) {
            return null;
        }

        return session.getLoginResponse().userId;
    }

    public final int getFeatureFlags(FeatureName featureName) {
        UserInfo userInfo;

        if (isLoggedIn()) {
            // Signed-in users read user info from dataManager. Guests use cached info, and a null
            // fetch result ends in flags 0.
            userInfo = session.dataManager.getUserInfo();
        } else {
            // Cached user info, fetched once when missing
            userInfo = session.cache.userInfo;
            if (userInfo == null) {
                userInfo = session.fetchUserInfo();
                session.cache.userInfo = userInfo;
            }
        }

        if (userInfo == null) {
            return 0;
        }

        ApiKeyPermissions permissions = userInfo.getUserPermissions();

        // Cases follow the declaration order of FeatureName
        switch (featureName.ordinal()) {

            case 0:
                return ApiKeyPermissions.toPermissionFlags(permissions.getCryptoDeposit());

            case 1:
                return ApiKeyPermissions.toPermissionFlags(permissions.getFiatDeposit());

            case 2:
                return ApiKeyPermissions.toPermissionFlags(permissions.getCryptoWithdrawal());

            case 3:
                return ApiKeyPermissions.toPermissionFlags(permissions.getFiatWithdrawal());

            case 4:
                return ApiKeyPermissions.toPermissionFlags(permissions.getTradingSpot());

            case 5:
                return ApiKeyPermissions.toPermissionFlags(permissions.getTradingMargin());

            case 6:
            // Ordinals 6 and 8 share one permission. Ordinal 10, and any ordinal past 12, fall to
            // default and return 0.
            case 8:
                return ApiKeyPermissions.toPermissionFlags(permissions.getTradingInfinity());

            case 7:
                return ApiKeyPermissions.toPermissionFlags(permissions.getTradingPerpetual());

            case 9:
                return ApiKeyPermissions.toPermissionFlags(permissions.getQuickExchange());

            case 11:
                return ApiKeyPermissions.toPermissionFlags(permissions.getFioAddress());

            case 12:
                return ApiKeyPermissions.toPermissionFlags(permissions.getLiquidEarn());

            default:
                return 0;
        }
    }

    @Override
    public boolean isFeatureEnabled(FeatureName featureName) {
        // Bit 1 means enabled, bit 2 means read-only, and 0 means unavailable. Flags 3 are enabled
        // and read-only, while flags 2 are read-only, not enabled, yet not unavailable.
        int featureFlags = getFeatureFlags(featureName);
        return (featureFlags & 1) == 1;
    }

    @Override
    public boolean isFeatureUnavailable(FeatureName featureName) {
        return getFeatureFlags(featureName) == 0;
    }

    @Override
    public boolean isFeatureReadOnly(FeatureName featureName) {
        int featureFlags = getFeatureFlags(featureName);
        return (featureFlags & 2) == 2;
    }

    @Override
    public boolean requiresPasswordReset() {

        if (isLoggedIn()) {

            UserInfo userInfo = session.dataManager.getUserInfo();

            // Either status being "required" or "optional", in any case, triggers a reset. The
            // literal is the receiver, so a null status counts as no.
            if ("required".equalsIgnoreCase(userInfo.forceResetPasswordStatus)
                || "optional".equalsIgnoreCase(userInfo.forceResetPasswordStatus)
                || "required".equalsIgnoreCase(userInfo.forceReset2FAStatus)
                || "optional".equalsIgnoreCase(userInfo.forceReset2FAStatus)) {

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return session.dataManager.isLoggedIn();
    }

    @Override
    public boolean isFlagSet() {
        return session.cache.flag;
    }

    @Override
    public void logout2(boolean clearMemberData) {

        if (isLoggedIn()) {
            LoginResponse response = session.dataManager.getLoginResponse();
            if (response != null) {
                // The stored login signs the sign-out request, so it is deleted once that call is done.
                session.api.setNotificationEnabled(clearMemberData)
                    .subscribeOn(RxSchedulers.ioScheduler)
                    .doOnError(Throwable::printStackTrace).onErrorComplete()
                    .andThen(session.dataManager.deleteUserData(response.userId))
                    .doOnComplete(new ClearSessionAction(session))
                    .subscribe();
            }
        }

        // The steps below run whether or not the user was signed in, and without waiting for the
        // asynchronous chain above.
        TradingApplication app = (TradingApplication) contextRef.get();

        if (PictureLoader.instance == null) {
            PictureLoader.instance = new PictureLoader(app);
        }
        // The login key is cleared at once, so isLoggedIn-dependent logic sees a guest even before
        // the server calls finish.
        session.dataManager.setLoginKey(false);
        Intercom.client().logout();

        Context context = contextRef.get();

        // The shared Analytics instance is built on first use and needs a context only then;
        // reset clears the stored user traits.
        Analytics.with(context).reset();
    }

    @Override
    public boolean isSessionExpired(long inactivityPeriod) {

        // A background time of 0 means none was recorded, so the session never expires.
        // Backgrounded at 10000 ms with now at 70000 and a period of 60000, 60000 >= 60000
        // expires. The stored time must come from elapsedRealtime for this subtraction to hold.
        if (this.session.dataManager.getTimeBg() != 0L) {
            long now = SystemClock.elapsedRealtime();
            return (now - this.session.dataManager.getTimeBg()) >= inactivityPeriod;
        }

        return false;
    }

    @Override
    public void onLogin(LoginResponse loginResponse) {

        // The response and user info are saved before the session is marked signed in. The profile
        // fetch then runs asynchronously and hands its result to ProfileFetchedHandler.
        session.dataManager.saveLoginResponse(loginResponse);
        session.dataManager.setUserInfo(loginResponse.getUser());
        setLoggedIn(true);

        String userId = loginResponse.userId;
        session.api.getCurrentUser()
            .doOnSuccess(new ProfileFetchedHandler(session))
            .ignoreElement()
            .subscribe();
    }

    @Override
    public void setRememberMe(boolean isChecked) {
        session.dataManager.setRememberMe(isChecked);
    }

    /**
     * Marks the session signed in or out; signed out, every screen treats the user as a guest.
     */
    public void setLoggedIn(boolean loggedIn) {
        session.dataManager.setLoginKey(loggedIn);
    }

    public void setFlag(Boolean isAuthenticated) {
        // Kept in session.cache, where isFlagSet reads it back.
        session.cache.flag = isAuthenticated;
    }
}
