package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.segment.analytics.Analytics;

import io.intercom.android.sdk.Intercom;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.EmptyCompletableObserver;

import java.lang.ref.WeakReference;

import mobi.gartator.TradingApplication;
import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.data.models.user.LoginResponse;

/**
 * Every method dereferences session without a check, so it must be non-null before use.
 */
public
class SessionManager implements UserSession {

    public static SessionManager instance = null;
    public SessionState session;
    public WeakReference<Context> contextRef;

    public SessionManager(Context context) {
      ((TradingApplication) context.getApplicationContext()).appComponent.inject(this);
        // Only a weak reference is held. logout2 may read null here once the context has been
        // collected.
        this.contextRef = new WeakReference<>(context);;
    }

    /**
     * Creation is lazy and unsynchronized. The first context passed is kept and later ones are
     * ignored.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public IntercomConfig getIntercomConfig() {
        ConfigService config = session.cache.configService;

        String jsonConfig = config.defaultPrefs
            .getString("android_intercom_config");

        IntercomConfig intercomConfig = config.gson
            .fromJson(jsonConfig, IntercomConfig.class);

        // A missing or null JSON value yields no config, so a default instance is returned and
        // callers never get null.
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
        // Stays null until a login response is stored.
        if (session.getLoginResponse() == null) {
            return null;
        }

        return session.getLoginResponse().userId;
    }

    /**
     * Returns permission bits: 1 means enabled, 2 means read-only, and 0 means unavailable or
     * unknown.
     */
    public final int getFeatureFlags(FeatureName featureName) {
        UserInfo userInfo;

        if (isLoggedIn()) {
            userInfo = session.dataManager.getUserInfo();
        } else {
            // Cached user info, fetched once when missing
            userInfo = session.cache.userInfo;
            if (userInfo == null) {
                userInfo = session.fetchUserInfo();
                // A null fetch result is stored as well, so the fetch runs again on the next call.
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
            // Ordinals 6 and 8 both read the infinity trading permission. Ordinal 10 and anything
            // above 12 fall to 0.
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
        int featureFlags = getFeatureFlags(featureName);
        // For example, flags 3 count as enabled and read-only, while flags 2 count as read-only
        // only.
        return (featureFlags & 1) == 1;
    }

    @Override
    public boolean isFeatureUnavailable(FeatureName featureName) {
        // Any nonzero flags, even the read-only bit alone, count as available.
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

            // A status of "required" or "optional", in any case, for either the password or 2FA,
            // reports true. Logged-out users always get false.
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

        // The server logout and the local data deletion need a login and a stored response.
        // Everything below runs in every case.
        if (isLoggedIn()) {
            LoginResponse response = session.dataManager.getStoredLoginResponse();
            if (response != null) {
                session.api.logout(clearMemberData)
                    .m(RxSchedulers.background)
                    .k(LogoutAction.INSTANCE, Throwable::printStackTrace);
                session.dataManager.deleteUserData(response.userId)
                    .e(new ClearSessionAction(session))
                    .j();
            }
        }

        TradingApplication app = (TradingApplication) contextRef.get();

        if (PictureLoader.instance == null) {
            PictureLoader.instance = new PictureLoader(app);
        }
        session.dataManager.setAuthState(2);
        Intercom.client().logout();

        Context context = contextRef.get();

        // The shared Analytics instance is created by double-checked locking. A context is
        // required only while it is still unbuilt.
        if (Analytics.B == null) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            synchronized (Analytics.class) {
                if (Analytics.B == null) {
                    int writeKeyId = context.getResources()
                        .getIdentifier("analytics_write_key", "string", context.getPackageName());
                    // The write key is null when no analytics_write_key string resource exists.
                    String writeKey = writeKeyId != 0 ? context.getResources().getString(writeKeyId) : null;
                    Analytics.f builder = new Analytics.f(context, writeKey);
                    try {
                        String packageName = context.getPackageName();
                        // Debuggable builds log at INFO level
                        if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2) != 0) {
                            builder.e = Analytics.LogLevel.INFO;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    Analytics.B = builder.a();
                }
            }
        }

        // Clears the stored traits and queues the operation on the analytics executor
        Analytics analytics = Analytics.B;
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences(analytics.a, analytics.j).edit();
        editor.remove(StringHelper.newStringBuilder("traits-").append(analytics.j).toString());
        editor.apply();
        ValueCache.Preference traitsCache = analytics.g;
        traitsCache.preferences.edit().remove(traitsCache.key).apply();
        analytics.g.set(UserTraits.newInstance());
        analytics.h.m((UserTraits) analytics.g.get());
        Operation operation = Operation.DEFAULT;
        analytics.u.submit(new OperationTask(analytics, operation));
    }

    @Override
    public boolean isSessionExpired(long inactivityPeriod) {

        // A stored time of 0 means no login is recorded, and the session never expires. The stored
        // time must use the elapsedRealtime clock. For example, with a period of 300000, a login
        // at 1000000 and now at 1300000, the session is expired because the check uses >=.
        if (this.session.dataManager.getLastLoginTime() != 0L) {
            long now = SystemClock.elapsedRealtime();
            return (now - this.session.dataManager.getLastLoginTime()) >= inactivityPeriod;
        }

        return false;
    }

    @Override
    public void onLogin(LoginResponse loginResponse) {

        session.dataManager.setLoginResponse(loginResponse);
        session.dataManager.setUser(loginResponse.getUser());

        String userId = loginResponse.userId;
        DisposableHelper.dispose((EmptyCompletableObserver) session.dataManager.fetchUserProfile(userId)
            .m(new ProfileFetchedHandler(session))
            .j());
    }

    @Override
    public void setRememberMe(boolean isChecked) {
        session.dataManager.setRememberMe(isChecked);
    }

    public void setFlag(Boolean isAuthenticated) {
        session.cache.flag = isAuthenticated;
    }
}
