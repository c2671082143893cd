/*
 * Hosts the logged-in main screen: a drawer menu beside a content area whose fragment is picked by
 * an integer type taken from the launching intent or from saved state. Setup happens in
 * onDeferredInit, which builds the presenter and main component, sizes the drawer, hands the
 * component to the menu fragment, shows the current fragment and has the presenter's interactor
 * load data under a loading dialog. Each resume reads remote config and may block the app with a
 * forced-update or black-list dialog. The presenter calls back through the MainView and
 * LoadingView methods to show dialogs, messages and loading state. Activity results are routed to
 * the presenter or to the earn dashboard fragment.
 */
package mobi.gartator.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;
import com.gartator.liquid.R;

import java.util.List;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.ui.dialog.privacypolicy.PrivacyPolicyDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.earn.dashboard.EarnDashboardFragment;
import mobi.gartator.ui.main.menu.MainMenuFragment;
import mobi.gartator.ui.quickexchange.QuickExchangeFragment;
import mobi.gartator.ui.wallet.accountdetail.withdraw.WithdrawConfirmActivity;
import mobi.gartator.widgets.viewGroup.CustomDrawerLayout;

import unnamed.BlackListDismissListener;
import unnamed.EnableTfaDismissListener;
import unnamed.EnableTfaCancelListener;
import unnamed.ResetPasswordDismissListener;
import unnamed.ResetPasswordCancelListener;
import unnamed.Reset2faDismissListener;
import unnamed.Reset2faCancelListener;
import unnamed.ShowEnable2faRunnable;
import unnamed.ShowResetPasswordRunnable;
import unnamed.ShowReset2faRunnable;
import unnamed.ResetBackPressRunnable;
import unnamed.ForceUpdateListener;
import unnamed.BlackListTypeToken;
import unnamed.VersionInfo;
import unnamed.MainModule;
import unnamed.MainComponent;
import unnamed.MainView;
import unnamed.MainPresenter;
import unnamed.MainInteractor;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.GeneralUtils;
import unnamed.FragmentHost;
import unnamed.LoadingView;
import unnamed.UserInfo;
import unnamed.UserIdentity;
import unnamed.ActivationPresenter;
import unnamed.DaggerFragmentComponent;

public class MainActivity extends BaseLoggedActivity implements MainView, LoadingView {

    /**
     * Flags value passed to hideSoftInputFromWindow; 0 sets no flags.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * All its queued callbacks are dropped in onDestroy, and fragmentSwitchTask is removed from it
     * when state is saved.
     */
    public final Handler handler = new Handler();
    /**
     * Deferred form of the swap in showCurrentFragment. It reads pendingFragment when it runs, so
     * the last value assigned wins. The content changes only if that fragment's type differs from
     * currentFragment and the activity is not finishing, and the old screen's exit is logged
     * first.
     */
    public final Runnable fragmentSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isSameFragmentType(currentFragment, pendingFragment) && !isFinishing()) {
                BaseMainFragment fragment = pendingFragment;
                if (currentFragment != null) {
                    trackScreenExit(currentFragment.screenName);
                }
                replaceFragment(R.id.main_layout, fragment);
                // Updated after the replace so the next type comparison sees the fragment now on
                // screen.
                currentFragment = fragment;
            }
        }
    };

    /** The fragment switch under the name the drawer menu posts it by (= fragmentSwitchTask). */
    public final Runnable showFragmentRunnable = fragmentSwitchTask;

    /**
     * Filled in by MainActivity_ViewBinding when ButterKnife.bind runs in onCreate, as are the
     * other bound fields.
     */
    @BindView(R.id.drawer_layout)
    public CustomDrawerLayout drawerLayout;

    @BindView(R.id.nav_view_left)
    public View navigateDrawer;

    @BindView(R.id.activity_layout_main)
    public ConstraintLayout mainLayout;

    public final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // The content shifts right by the revealed part of the drawer. For example, a 900px
            // drawer at slideOffset 0.5 moves mainLayout by 450px, so it stays flush with the
            // drawer edge.
            float moveFactor = (drawerView.getWidth() * slideOffset);
            mainLayout.setTranslationX(moveFactor);
            View attachedConnectingView = null;
            // The inherited connectingView is shifted only while it is attached to a window; a
            // detached view is left alone.
            if (connectingView.isAttachedToWindow()) {
                attachedConnectingView = connectingView;
            }
            if (attachedConnectingView != null) {
                // Move the connecting view together with the menu slider
                attachedConnectingView.setTranslationX(moveFactor);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            if (menuFragment != null) {
                // Logs the menu screen each time the drawer finishes opening.
                menuFragment.trackScreen("app_menu_000");
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Hide keyboard
            hideKeyboard(MainActivity.this, getCurrentFocus());
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };
    /**
     * Stays null until onDeferredInit; onDestroy and onActivityResult check for that.
     */
    public MainPresenter mPresenter;
    /**
     * Created in onDeferredInit and shared with the menu fragment. onResume stores the black-list
     * flag in its state only once it exists.
     */
    public MainComponent mainComponent;

    public MainMenuFragment menuFragment;
    public BaseMainFragment currentFragment;
    /**
     * The fragment the next swap targets, set by showCurrentFragment and read by
     * fragmentSwitchTask.
     */
    public BaseMainFragment pendingFragment;
    public Dialog loadingDialog;
    /**
     * Selects the content fragment. 2 is the default when the intent has no type, and the value
     * survives recreation through onSaveInstanceState.
     */
    public int fragmentType = 2;
    /**
     * All extras of the last handled intent, passed to the fragment factory.
     */
    public Bundle fragmentArguments;
    /**
     * Counts back presses at the top level; the second press exits.
     */
    public int backPressCount = 0;
    /**
     * Set from the intent, then used once and cleared in onDeferredInit.
     */
    public boolean openMainMenuOnStart = false;
    /**
     * These three warning dialogs are cached. Each is rebuilt only when it is absent or its
     * cancelable setting differs from the one requested.
     */
    public WarningDialog resetPasswordDialog;
    public WarningDialog reset2faDialog;
    public WarningDialog enable2faDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Get back fragment type
            fragmentType = savedInstanceState.getInt("fragment_type");

        } else {
            // Handle main menu
            if (getIntent() != null) {
                handleIntent(getIntent());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("null mPresenter"));
        }
        // Remove pending callbacks
        handler.removeCallbacksAndMessages(null);
        // Hide loading if has
        hideLoading();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
            showCurrentFragment();
        }
    }

    @Override
    public void onResume() {
        // Handle forced update: compare the minimum required version with the app version
        ActivationPresenter configHelper = ActivationPresenter.getInstance();
        String versionsJson = configHelper.remoteConfig.getString("android_versions");
        VersionInfo versionInfo = null;
        try {
            versionInfo = configHelper.gson.fromJson(versionsJson, VersionInfo.class);
        } catch (JsonParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The build version falls back to 0.0 if it is not dot-separated digits.
        String currentVersion = !"1.15.0.2".matches("[0-9]+(\\.[0-9]+)*") ? "0.0" : "1.15.0.2";
        String minRequiredVersion = versionInfo != null ? versionInfo.minRequiredVersion : null;
        // A missing or non-numeric minimum becomes 0.0, so the parseInt calls below see only digit
        // runs.
        String[] requiredParts = (minRequiredVersion != null && minRequiredVersion.matches("[0-9]+(\\.[0-9]+)*")
                ? minRequiredVersion : "0.0").split("\\.");
        String[] currentParts = currentVersion.split("\\.");
        int length = Math.max(requiredParts.length, currentParts.length);
        int comparison = 0;
        for (int i = 0; i < length; i++) {
            int requiredPart = i < requiredParts.length ? Integer.parseInt(requiredParts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (requiredPart < currentPart) {
                comparison = -1;
                break;
            }
            if (requiredPart > currentPart) {
                comparison = 1;
                break;
            }
        }
        // The result is 1 only when versionInfo parsed with a valid minimum; a null versionInfo
        // compares 0.0 and never exceeds the build version, so appUrl is read from a non-null
        // object.
        if (comparison == 1) {
            String appUrl = versionInfo.appUrl;
            Bundle bundle = new Bundle();
            bundle.putString("title_key", getString(R.string.notice_force_update_instruction_title));
            bundle.putString("message_key", getString(R.string.notice_force_update_instruction_message));
            bundle.putString("button_key", getString(R.string.notice_force_update_button_update));
            // Non-cancelable with no cancel listener; the dismiss listener carries the app URL.
            bundle.putBoolean("is_cancelable", false);
            ForceUpdateListener listener = new ForceUpdateListener(MainActivity.this, appUrl);
            WarningDialog dialog = GeneralUtils.createWarningDialog(bundle);
            dialog.dismissListener = listener;
            dialog.cancelListener = null;
            AppUtils.showWarningDialogOnActivity(MainActivity.this, dialog);
        }
        // Handle black listed versions
        ActivationPresenter blackListHelper = ActivationPresenter.getInstance();
        String blackListJson = blackListHelper.remoteConfig.getString("android_black_list_versions");
        // Gson parses with the type supplied by BlackListTypeToken; a null result shows no dialog.
        List blackList = (List) blackListHelper.gson.fromJson(blackListJson, new BlackListTypeToken(blackListHelper).getType());
        // An exact string match, unlike the numeric comparison above.
        boolean isBlackListed = blackList != null && blackList.contains("1.15.0.2");
        if (isBlackListed) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_cancelable", false);
            bundle.putString("message_key", getString(R.string.notice_black_list_message));
            BlackListDismissListener listener = new BlackListDismissListener(MainActivity.this);
            WarningDialog dialog = GeneralUtils.createWarningDialog(bundle);
            dialog.dismissListener = listener;
            dialog.cancelListener = null;
            AppUtils.showWarningDialogOnActivity(MainActivity.this, dialog);
            // Until onDeferredInit has created mainComponent, the result is not stored.
            if (mainComponent != null) {
                mainComponent.state.blackListed = true;
            }
        } else if (mainComponent != null) {
            mainComponent.state.blackListed = false;
        }

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        handler.removeCallbacks(fragmentSwitchTask);
        outState.putInt("fragment_type", fragmentType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDeferredInit() {
        DaggerFragmentComponent activityComponent = component;
        AppConfig config = activityComponent.appComponent.getAppConfig();
        // A null from the component fails here, not at some later use.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        appConfig = config;
        Context context = activityComponent.appComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        mainComponent = new MainComponent(new MainModule(context));
        mPresenter = activityComponent.presenterProvider.get();
        mPresenter.attachView(this);
        loadingDialog = AppUtils.createLoadingDialog(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerLayout.addDrawerListener(drawerListener);

        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigateDrawer.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The drawer takes 87.5% of the display width; 1080px wide gives 945px.
        int width = (int) (point.x * 0.875f);
        params.width = width;
        navigateDrawer.setLayoutParams(params);

        // Get fragment
        menuFragment = ((MainMenuFragment) getSupportFragmentManager().findFragmentById(R.id.nav_view_left));
        if (menuFragment != null) {
            menuFragment.mainComponent = mainComponent;
            menuFragment.securityTestRunner = mainComponent.securityTestRunner;
        }
        // Show current fragment
        showCurrentFragment();
        // Loading is shown through the presenter's view, which is this activity, before the
        // interactor starts; showError hides it again on failure.
        if (mPresenter.isViewAttached()) {
            ((LoadingView) mPresenter.view).showLoading();
            mPresenter.interactor.loadData();
        }
        // Open drawer if needed
        if (openMainMenuOnStart) {
            // Cleared before opening so a later init does not reopen the drawer.
            openMainMenuOnStart = false;
            drawerLayout.openDrawer(navigateDrawer);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(navigateDrawer)) {
            drawerLayout.closeDrawers();

        } else if (currentFragment != null
                && currentFragment instanceof QuickExchangeFragment
                && ((QuickExchangeFragment) currentFragment).onBackPressed()) {
            // Handle back press if it is swap fragment

        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Has back stack
            super.onBackPressed();
        } else {
            // The first level
            backPressCount++;
            if (backPressCount == 2) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, getString(R.string.toast_message_back_to_exit), Toast.LENGTH_SHORT).show();
                // Reset to 0 in 2s
                new Handler().postDelayed(new ResetBackPressRunnable(this), 2000L);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mPresenter != null) {
            if (requestCode == 400 || requestCode == 401) {
                if (resultCode == RESULT_OK) {
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof EarnDashboardFragment) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                            // Returns after the first dashboard, so the result is delivered once.
                            return;
                        }
                    }
                }
                return;
            }

            switch (requestCode) {
                case 1312:
                case 1412:
                    if (resultCode == RESULT_OK) {
                        mPresenter.handleResultOk();

                    } else if (resultCode == RESULT_CANCELED) {
                        mPresenter.handleResultCancel();
                    }
                    break;

                case 1512:
                    if (resultCode == RESULT_OK) {
                        mPresenter.handleResultOk();

                    } else if (resultCode == RESULT_CANCELED) {
                        mPresenter.handleResultCancel();
                    } else if (101 == resultCode) {
                        mPresenter.handleResultOk();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void openUrl(String url) {
        AppUtils.showWarningOrPermissionDialog(this, url);
    }

    @Override
    public void showAlert(UserInfo userInfo) {
        UserIdentity.INSTANCE.handleLogin(userInfo, 2);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void onSupportClicked() {
        // Both support and chat events carry params for the current fragment type.
        trackEventWithParams("Support Button", AppUtils.createCurrentScreenParams(fragmentType));
    }

    @Override
    public void onChatClicked() {
        trackEventWithParams("Chat Intercom", AppUtils.createCurrentScreenParams(fragmentType));
    }

    /**
     * Type 10 with a deeplink_response_code present also starts WithdrawConfirmActivity and
     * forwards that code; -1 marks the code as absent.
     */
    public final void handleIntent(Intent intent) {
        fragmentType = intent.getIntExtra("fragment_type", 2);
        openMainMenuOnStart = intent.getBooleanExtra("opening_main_menu", false);
        fragmentArguments = intent.getExtras();

        if (fragmentType == 10) {
            int responseCode = intent.getIntExtra("deeplink_response_code", -1);
            if (responseCode != -1) {
                Intent confirmIntent = new Intent(this, WithdrawConfirmActivity.class);
                confirmIntent.putExtra("deeplink_response_code", responseCode);
                startActivity(confirmIntent);
            }
        }
    }

    /**
     * Hide soft keyboard from window.
     *
     * @param context context
     * @param view    anchor view
     */
    public final void hideKeyboard(Context context, View view) {
        // With no focused view there is no window token to hide from, e.g. when the drawer closes
        // with nothing focused.
        if (view == null) {
            return;
        }
        // Hide keyboard
        InputMethodManager imManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager != null) {
            imManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_VALUE);
        }
    }

    /**
     * Always builds a new fragment for fragmentType but swaps only under the same rule as
     * fragmentSwitchTask. When the type matches the current one, the new instance is left unused
     * in pendingFragment.
     */
    public final void showCurrentFragment() {
        pendingFragment = AppUtils.createFragmentForType(fragmentType, fragmentArguments);
        if (!AppUtils.isSameFragmentType(currentFragment, pendingFragment) && !isFinishing()) {
            BaseMainFragment fragment = pendingFragment;
            if (currentFragment != null) {
                trackScreenExit(currentFragment.screenName);
            }
            replaceFragment(R.id.main_layout, fragment);
            currentFragment = fragment;
        }
    }

    @Override
    public void showPrivacyPolicy() {
        AppUtils.showDialogIfNotAdded(new PrivacyPolicyDialog(), getSupportFragmentManager());
    }

    @Override
    public void showResetPasswordDialog(boolean isCancelable) {
        if (resetPasswordDialog == null || resetPasswordDialog.isCancelable() != isCancelable) {
            Bundle bundle = new Bundle();
            bundle.putString("title_key", getString(R.string.notice_force_reset_password_instruction_title));
            bundle.putString("message_key", getString(R.string.notice_force_reset_password_instruction_message));
            bundle.putString("button_key", getString(R.string.notice_force_reset_password_button_reset));
            bundle.putString("learn_more_text_key", getString(R.string.notice_force_reset_button_learn_more));
            bundle.putString("learn_more_title_key", getString(R.string.notice_force_reset_button_learn_more_title));
            bundle.putString("learn_more_url_key", getString(R.string.notice_force_reset_button_learn_more_url));
            bundle.putBoolean("is_cancelable", isCancelable);
            ResetPasswordDismissListener dismissListener = new ResetPasswordDismissListener(MainActivity.this);
            ResetPasswordCancelListener cancelListener = new ResetPasswordCancelListener(MainActivity.this);
            WarningDialog dialog = GeneralUtils.createWarningDialog(bundle);
            dialog.dismissListener = dismissListener;
            dialog.cancelListener = cancelListener;
            resetPasswordDialog = dialog;
            if (isCancelable) {
                // Set default text for button cancel
                resetPasswordDialog.setCancelButtonText(getString(R.string.notice_force_reset_password_button_cancel));
            }
        }

        // Show dialog on the next loop
        new Handler().post(new ShowResetPasswordRunnable(this));
    }

    @Override
    public void showReset2faDialog(String userId, boolean isCancelable) {
        if (reset2faDialog == null || reset2faDialog.isCancelable() != isCancelable) {
            Bundle bundle = new Bundle();
            bundle.putString("title_key", getString(R.string.notice_force_reset_2fa_instruction_title));
            bundle.putString("message_key", getString(R.string.notice_force_reset_2fa_instruction_message));
            bundle.putString("button_key", getString(R.string.notice_force_reset_2fa_button_update));
            bundle.putString("learn_more_text_key", getString(R.string.notice_force_reset_button_learn_more));
            bundle.putString("learn_more_title_key", getString(R.string.notice_force_reset_button_learn_more_title));
            bundle.putString("learn_more_url_key", getString(R.string.notice_force_reset_button_learn_more_url));
            bundle.putBoolean("is_cancelable", isCancelable);
            Reset2faDismissListener dismissListener = new Reset2faDismissListener(MainActivity.this, userId);
            Reset2faCancelListener cancelListener = new Reset2faCancelListener(MainActivity.this);
            WarningDialog dialog = GeneralUtils.createWarningDialog(bundle);
            dialog.dismissListener = dismissListener;
            dialog.cancelListener = cancelListener;
            reset2faDialog = dialog;
            if (isCancelable) {
                // Set default text for cancel 2fa button
                reset2faDialog.setCancelButtonText(getString(R.string.notice_force_reset_2fa_button_cancel));
            }
        }
        // Show dialog on the next loop
        new Handler().post(new ShowReset2faRunnable(this));
    }

    @Override
    public void showEnable2faDialog(String uid, boolean isCancelable) {
        if (enable2faDialog == null || enable2faDialog.isCancelable() != isCancelable) {
            Bundle bundle = new Bundle();
            bundle.putString("title_key", getString(R.string.notice_force_update_2fa_instruction_title));
            bundle.putString("message_key", getString(R.string.notice_force_update_2fa_instruction_message));
            bundle.putString("button_key", getString(R.string.notice_force_update_2fa_button_enable));
            bundle.putString("learn_more_text_key", getString(R.string.notice_force_reset_button_learn_more));
            bundle.putString("learn_more_title_key", getString(R.string.notice_force_reset_button_learn_more_title));
            bundle.putString("learn_more_url_key", getString(R.string.notice_force_reset_button_learn_more_url));
            bundle.putBoolean("is_cancelable", isCancelable);
            EnableTfaDismissListener dismissListener = new EnableTfaDismissListener(MainActivity.this, uid);
            EnableTfaCancelListener cancelListener = new EnableTfaCancelListener(MainActivity.this);
            WarningDialog dialog = GeneralUtils.createWarningDialog(bundle);
            dialog.dismissListener = dismissListener;
            dialog.cancelListener = cancelListener;
            enable2faDialog = dialog;
            if (isCancelable) {
                // Set default text button
                enable2faDialog.setCancelButtonText(getString(R.string.notice_force_update_2fa_button_cancel));
            }
        }
        // Show dialog on the next loop
        new Handler().post(new ShowEnable2faRunnable(this));
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    /** A failed load: the loading dialog goes away. */
    @Override
    public void showError() {
        hideLoading();
    }
}
