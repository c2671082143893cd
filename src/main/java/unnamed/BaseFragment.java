package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mobi.gartator.TradingApplication;
import mobi.gartator.ui.accountverification.KYCActivity;
import mobi.gartator.ui.oauth_approval.OAuthApprovalActivity;

import androidx.annotation.Nullable;

public abstract class BaseFragment extends Fragment {

    public Dialog progressDialog;
    public DaggerFragmentComponent component;
    public UserSession sessionManager;
    public AnalyticsTracker analyticsTracker;
    public String screenName;
    public List<Disposable> subscriptions = new ArrayList<>();
    public Unbinder unbinder;

    public void hideKeyboard2() {
        View view = getActivity().getCurrentFocus();
        // Does nothing when no view in the activity has focus.
        if (view != null) {
            view.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Track when the user is ending a session.
     */
    public void trackSessionEnd() {
        trackEvent("Session End", AppUtils.createScreenNameParams(AppUtils.getScreenNameForFragment(this)));
    }

    public final AnalyticsTracker getAnalytics() {
        // Created on first use and then reused for the rest of the fragment's lifetime.
        if (analyticsTracker == null) {
            analyticsTracker = AnalyticsTracker.getInstance(getContext());
        }
        return analyticsTracker;
    }

    /**
     * Get host Activity.
     *
     * @return host Activity
     */
    public KYCActivity getKycActivity() {
        // Only valid when the host is a KYCActivity; otherwise the cast throws.
        return (KYCActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getContext());

        // Create component
        final DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.holder = new ActivityHolder(getActivity());
        final AppDependencies appComponent = ((TradingApplication) getActivity().getApplication()).appComponent;
        // Fails fast when the application has no component yet, instead of building a component
        // with a null dependency.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        component = builder.build();

        // Loading dialog
        progressDialog = AppUtils.createLoadingDialog(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clean up butterknife views
        if (unbinder != null) {
            // unbinder is null when onViewCreated never ran for this fragment.
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final IntercomConfig config = ((SessionManager) sessionManager).getIntercomConfig();
        final String name = this.getClass().getSimpleName();
        // null leaves message visibility to the helper's own default, while true or false forces
        // it. When a name appears in both lists, the enable list wins.
        Boolean show = null;

        // Matched by simple class name, so renaming a fragment class changes its entry in these
        // lists.
        if (config.getEnableFragments().contains(name)) {
            show = true;
        } else if (config.getDisableFragments().contains(name)) {
            show = false;
        }

        IntercomHelperKt.setMessagesVisible(show);

        // The visibility setting above applies to everyone; the update checks below run only for
        // logged-in users.
        if (!SessionManager.getInstance(getContext()).isLoggedIn()) {
            return;
        }
        // A count of zero subscribes to options updates and a count of exactly one fetches status;
        // any other count does neither.
        if (Counter.INSTANCE.isZero()) {
            subscribeUpdates();
        } else if (Counter.INSTANCE.count == 1) {
            final Disposable disposable = ((SessionManager) sessionManager).session.dataManager.observeTimeBg()
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(new CountdownTickConsumer(this), Throwable::printStackTrace);
            // Kept so onStop can dispose it; subscriptions made in onStart live only until onStop.
            subscriptions.add(disposable);
        }
    }

    public final void subscribeUpdates() {
        final Disposable subscription = ((SessionManager) sessionManager).session.dataManager.observePasscode()
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateConsumer(this), Throwable::printStackTrace);
        subscriptions.add(subscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Close all subscriptions.
        for (final Disposable subscription : subscriptions) {
            // Null entries and subscriptions that are already disposed are skipped.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        // Cleared so the next onStart begins with an empty list and disposed objects are not kept.
        subscriptions.clear();
    }

    /**
     * Replace fragment in container and add the transaction to the back stack.
     *
     * @param container id of the container view
     * @param fragment  fragment to show
     */
    public void replaceFragment(int container, Fragment fragment) {
        // Uses the child manager, so container must be a view inside this fragment's own layout.
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transactionBuilder = fragmentManager.beginTransaction();
        transactionBuilder.replace(container, fragment, null);
        transactionBuilder.addToBackStack(null);
        transactionBuilder.commit();
    }

    /**
     * Handle ButterKnife binding and track the screen.
     *
     * @param view               the created view
     * @param savedInstanceState saved state
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        final String screen = AppUtils.getScreenName(this);
        // The screen is tracked only when a name is known; the previous screen is the one recorded
        // by the last startActivity call.
        if (!TextUtils.isEmpty(screen)) {
            this.screenName = screen;
            getAnalytics().setScreen(getAnalytics().previousScreen, screenName, "");
        }
    }

    public void setAnalyticsScreen(String subAction) {
        getAnalytics().previousScreen = subAction;
    }

    /**
     * Track an action. Use for tracking how the user interacts with the content on a given
     * screen.
     *
     * @param category either specified in string literals or AnalyticsTracker
     * @param data     key-value map
     */
    public void trackEvent(String category, Map<String, Object> data) {
        // Empty maps are dropped silently; use logEvent to record them.
        if (data.isEmpty()) {
            return;
        }
        getAnalytics().track(category, data);
    }

    /**
     * Log an event, also when the map is empty.
     *
     * @param category either specified in string literals or AnalyticsTracker
     * @param data     key-value map
     */
    public void logEvent(String category, Map<String, Object> data) {
        getAnalytics().log(category, data);
    }

    /**
     * Overloaded to avoid posting a map of zero elements.
     *
     * @param category either specified in string literals or AnalyticsTracker
     * @param data     key-value map
     * @param label    label, skipped when null or empty
     */
    public void trackEventWithLabel(String category, Map<String, Object> data, String label) {
        if (data.isEmpty() || FormatUtils.isNullOrEmpty(label)) {
            return;
        }
        getAnalytics().trackLabeled(category, data, label);
    }

    /**
     * Track a screen. Use it for track what screen the user is on.
     *
     * @param category the name of the screen
     */
    public void trackScreen(String category) {
        // Stored before the check, so an empty category clears the name and later startActivity
        // calls record no previous screen.
        screenName = category;
        if (TextUtils.isEmpty(category)) {
            return;
        }
        getAnalytics().setScreen(getAnalytics().previousScreen, category, "");
    }

    public void trackScreenWithTitle(String category, String title) {
        // Stored even when the title is empty, so the screen name still updates although nothing
        // is tracked.
        screenName = category;
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(title)) {
            return;
        }
        getAnalytics().setScreen(getAnalytics().previousScreen, category, title);
    }

    /**
     * Starts the activity and records the current screen as the previous one for analytics.
     *
     * @param intent intent object forwarded to super class.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Recorded after starting, so the next screen's tracking sees this one as previous.
        if (!TextUtils.isEmpty(screenName)) {
            setAnalyticsScreen(screenName);
        }

    }

    /**
     * Starts the activity for a result and records the current screen as the previous one for analytics.
     *
     * @param intent intent object forwarded to super class.
     */
    @Override
    public void startActivityForResult(Intent intent, int result) {
        super.startActivityForResult(intent, result);
        if (!TextUtils.isEmpty(screenName)) {
            setAnalyticsScreen(screenName);
        }

    }

    public OAuthApprovalActivity getOAuthActivity() {
        // Only valid when the host is an OAuthApprovalActivity; otherwise the cast throws.
        return (OAuthApprovalActivity) getActivity();
    }
}
