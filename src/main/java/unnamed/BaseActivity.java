/*
 * Base class for the app's activities. onCreate applies the theme picked from the application's
 * getStatusCode(), records the locale string, locks portrait orientation except on Android O,
 * builds the dependency component and defers onDeferredInit to a posted message. onResume
 * recreates the activity when the theme value has changed since onCreate, or when the locale has
 * changed and a subclass has not opted out. onStart, while isSessionActive is false, either opens
 * the maintenance screen or runs a background config check whose subscription goes into
 * disposables, and onStop disposes and clears that list. The other methods wrap fragment
 * replacement, string resources and the lazily created AnalyticsTracker used for screen and event
 * logging.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ForwardingAppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mobi.gartator.TradingApplication;
import mobi.gartator.ui.biometric.BiometricSetupActivity;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.passcode.PasscodeActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;

public abstract class BaseActivity extends FragmentHost {
    /**
     * Set in onCreate; the other methods cast it to SessionManager, so any other UserSession type
     * would fail there with ClassCastException.
     */
    public UserSession appState;

    /**
     * Holds the locale string from AppUtils.getLocale captured in onCreate; onResume compares it,
     * ignoring case, to detect a locale change.
     */
    public String timeZone = "";
    public String screenName;
    /**
     * Filled in onStart; onStop disposes each live entry and empties the list, so no subscription
     * outlives the started phase.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public AppCompatDelegate appCompatDelegate = null;
    public DaggerFragmentComponent component;
    /**
     * The application's getStatusCode() value that chose the theme in onCreate; onResume recreates
     * the activity when it no longer matches.
     */
    public int themeId;
    public AnalyticsTracker tracker;
    public WarningDialog warningDialog;
    public LocalService dataManager;
    public IntentNavigator navigator;
    public AppConfig appConfig;

    @Override
    public AppCompatDelegate getDelegate() {
        // Created once and reused, so every caller gets the same forwarding wrapper around the
        // framework delegate.
        if (appCompatDelegate == null) {
            appCompatDelegate = new ForwardingAppCompatDelegate(super.getDelegate());
        }

        return appCompatDelegate;
    }

    public int resolveTheme(final int themeId) {
        return ColorResolver.resolve(themeId);
    }

    public String getStringRes(int stringRes) {
        return getResources().getString(stringRes);
    }

    public String getFormattedString(int stringRes, Object... formatArgs) {
        return getResources().getString(stringRes, formatArgs);
    }

    public AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = AnalyticsTracker.getInstance(this);
        }

        return tracker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the views the framework inflates
        // use it.
        themeId = ((TradingApplication) getApplicationContext()).getStatusCode();
        super.setTheme(resolveTheme(themeId));

        super.onCreate(savedInstanceState);

        appState = SessionManager.getInstance(this);

        timeZone = AppUtils.getLocale(getApplicationContext()).toString();

        // Orientation is locked to portrait on every SDK level except API 26 (VERSION_CODES.O),
        // where the request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        final DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.holder = new ActivityHolder(this);
        final AppDependencies appComponent = ((TradingApplication) getApplication()).appComponent;
        // Throws NullPointerException at once if the application has not built its component yet.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        component = builder.build();

        // Posting defers initAfterCreate, and with it onDeferredInit, until onCreate has returned
        // on this thread's looper, so subclass onCreate bodies finish first.
        new Handler().post(() -> initAfterCreate(savedInstanceState));

        String screenName = AppUtils.getScreenName(this);
        // Only a non-empty screen name is stored and reported at creation, together with the
        // tracker's current screen.
        if (!TextUtils.isEmpty(screenName)) {
            this.screenName = screenName;
            getTracker().trackScreen(getTracker().currentScreen, this.screenName, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // For example, locale "en_US" at create and "de_DE" now triggers recreate(). A subclass
        // returning true from isRecreateOnResumeEnabled ignores the locale change and reacts only
        // to a changed theme value.
        if (themeId != ((TradingApplication) getApplicationContext()).getStatusCode() ||
                    (!isRecreateOnResumeEnabled() &&
                            !timeZone.equalsIgnoreCase(AppUtils.getLocale(getApplicationContext()).toString()))) {
            recreate();
        }
    }

    /**
     * Subclasses return true to skip the locale comparison in onResume.
     */
    public boolean isRecreateOnResumeEnabled() {
        return false;
    }

    /**
     * Hook run after each onCreate through the posted initAfterCreate; it does nothing by default.
     */
    public void onDeferredInit() {

    }

    @Override
    public void onStart() {
        super.onStart();

        if (!isSessionActive()) {
            final AppConfigResponse response = ((SessionManager) appState).repository.configStore.getMaintenanceMode();

            // Open the maintenance screen if maintenance is on, else check the app config in the background
            if (response.getMaintenanceConfig().isEnabled()) {
                ((SessionManager) appState).setFlag(Boolean.TRUE);
                IntentNavigator.openMaintenance(this, response.getMaintenanceConfig());
            } else {
                final AppRepository repository = ((SessionManager) appState).repository;
                final VersionInfo versionInfo = repository.configStore.getMaintenanceMode().getVersionInfo();
                final Single<?> configCheck;
                if (!versionInfo.shouldRefresh()) {
                    configCheck = Single.just(versionInfo);
                } else {
                    final Integer version = versionInfo.getVersion();
                    final RemoteConfigManager configStore = repository.configStore;
                    // Concat subscribes in order, so the network fetch (saved through
                    // SaveAppConfig) runs only if the stored config yields nothing that passes
                    // VersionFilter. first(versionInfo) emits the first passing item, or the
                    // current VersionInfo when both sources are exhausted.
                    configCheck = Maybe.concat(new MaybeCreate<>(new StoredConfigSource(configStore)),
                                    repository.configApi.fetchAppConfig().map(new SaveAppConfig(repository)).toMaybe())
                            .filter(new VersionFilter(version))
                            .first(versionInfo);
                }
                // The check runs on the io scheduler and ConfigCheckConsumer gets the result on
                // the main thread; errors are only printed.
                disposables.add(configCheck
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConfigCheckConsumer(this), Throwable::printStackTrace));
            }
        }

        final IntercomConfig intercomConfig = ((SessionManager) appState).getIntercomConfig();
        final String simpleName = getClass().getSimpleName();
        // TRUE or FALSE when this screen is listed as visible or hidden, null otherwise
        IntercomUtilsKt.setLauncherVisible(intercomConfig.getVisibleScreens().contains(simpleName) ? Boolean.TRUE
                : intercomConfig.getHiddenScreens().contains(simpleName) ? Boolean.FALSE : null);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null and already disposed entries are skipped; clear() then empties the list so the next
        // onStart begins with none.
        for (final Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        disposables.clear();
    }

    public boolean isSameClass(BaseFragment oldFragment, BaseFragment newFragment) {
        if (oldFragment != null && newFragment != null) {
            // Compares the classes' string forms; the result is false whenever either fragment is
            // null, even if both are.
            return oldFragment.getClass().toString().equals(newFragment.getClass().toString());
        } else {
            return false;
        }
    }

    public void initAfterCreate(Bundle savedInstanceState) {
        onDeferredInit();
    }

    public void replaceFragment(int viewId, Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // No back-stack entry is added, and commit() applies the change asynchronously.
        fragmentTransaction.replace(viewId, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // After launching, records the screen being left as the tracker's current screen, except
        // when leaving the passcode, set-passcode or biometric setup screens. With no activity
        // screen name, each BaseFragment with a non-empty name overwrites the value, so the last
        // one wins: fragments named "Home", "" and "Orders" leave "Orders".
        if (!(this instanceof PasscodeActivity) &&!(this instanceof SetPasscodeActivity) && !(this instanceof BiometricSetupActivity)) {
            if (!TextUtils.isEmpty(screenName)) {
                setTrackedScreen(screenName);
            } else {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        final String fragmentScreenName = ((BaseFragment) fragment).screenName;
                        if (!TextUtils.isEmpty(fragmentScreenName)) {
                            setTrackedScreen(fragmentScreenName);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Records the current screen exactly as startActivity does.
        if (!(this instanceof PasscodeActivity) &&!(this instanceof SetPasscodeActivity) && !(this instanceof BiometricSetupActivity)) {
            if (!TextUtils.isEmpty(screenName)) {
                setTrackedScreen(screenName);
            } else {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        final String fragmentScreenName = ((BaseFragment) fragment).screenName;
                        if (!TextUtils.isEmpty(fragmentScreenName)) {
                            setTrackedScreen(fragmentScreenName);
                        }
                    }
                }
            }
        }
    }

    public void replaceFragmentWithAnimation(int viewId, Fragment fragment, int animationEnterId, int animationExitId) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Zeros for the pop animations mean none is played on pop.
        fragmentTransaction.setCustomAnimations(animationEnterId, animationExitId, 0, 0);
        fragmentTransaction.replace(viewId, fragment, null);
        fragmentTransaction.commit();
    }

    public void setTrackedScreen(final String screenName) {
        // Only updates the tracker's current screen; nothing is logged.
        getTracker().currentScreen = screenName;
    }

    public boolean isSessionActive() {
        return ((SessionManager) appState).isFlagSet();
    }

    public void trackEvent(final String actionTag) {
        final AnalyticsTracker tracker = getTracker();
        // An empty tag logs nothing; otherwise the event carries the parameters the tracker's
        // eventMapper derives from the tag.
        if (!TextUtils.isEmpty(actionTag)) {
            tracker.logEvent(actionTag, null, tracker.eventMapper.map(actionTag));
        }
    }

    public void trackEventWithParams(final String actionTag, final Map<String, Object> params) {
        // An empty map logs nothing; a null map throws NullPointerException here.
        if (!params.isEmpty()) {
            getTracker().logEventWithParams(actionTag, params);
        }
    }

    /** An event with its parameters, as trackEventWithParams. */
    public void trackEvent(final String actionTag, final Map<String, Object> params) {
        trackEventWithParams(actionTag, params);
    }

    /** Names the screen with its detail, as setScreenNameWithDetail. */
    public void trackScreen(String screenName, String detail) {
        setScreenNameWithDetail(screenName, detail);
    }

    /** Logs "Screen Exit" for the screen being left; an empty name logs nothing. */
    public void trackScreenExit(final String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            trackEventWithParams("Screen Exit", AppUtils.createScreenNameParams(screenName));
        }
    }

    public void setScreenName(final String screenName) {
        this.screenName = screenName;
        // The name is stored even when empty, but only a non-empty one is reported, with an empty
        // detail.
        if (TextUtils.isEmpty(this.screenName)) {
            return;
        }
        getTracker().trackScreen(getTracker().currentScreen, screenName,  "");
    }

    public void setScreenNameWithDetail(final String screenName, final String detail) {
        this.screenName = screenName;
        // Reports only when both name and detail are non-empty; the name is stored in either case.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(detail)) {
            getTracker().trackScreen(getTracker().currentScreen, screenName, detail);
        }
    }
}
