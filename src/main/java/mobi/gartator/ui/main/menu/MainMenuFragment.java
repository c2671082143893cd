/*
 * Runs the main screen's side menu. It shows either a guest header or a logged-in header with
 * name, id and account-status icon, and it shows the trade, quick-exchange and earn items
 * according to the session's enabled features. It also runs a set of device security tests and
 * reports them as analytics events, cycles the app theme by restarting the host activity, and
 * hands chosen menu entries to MainActivity to display. The presenter is taken from the component
 * in onCreate, attached in onCreateView and detached in onDestroyView. In between it calls back
 * the MainMenuView methods here, and onStart starts the user-info and fee-tier loads for logged-in
 * users.
 */
package mobi.gartator.ui.main.menu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.wallet.WalletFragment;
import mobi.gartator.widgets.viewGroup.MainMenuItemView;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.ChartPaints;
import unnamed.ColorResolver;
import unnamed.DeviceChecker;
import unnamed.FeeTierConsumer;
import unnamed.FormData;
import unnamed.FormatUtils;
import androidx.fragment.app.FragmentActivity;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.MainComponent;
import unnamed.MainMenuInteractor;
import unnamed.MainMenuPresenter;
import unnamed.MainMenuRepository;
import unnamed.MainMenuView;
import android.util.Pair;
import unnamed.RxSchedulers;
import io.reactivex.Scheduler;
import unnamed.SecurityTest;
import unnamed.SecurityTestRunner;
import unnamed.SessionManager;
import unnamed.UserInfo;
import unnamed.MenuUserInfoConsumer;
import unnamed.UserInfoErrorConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainMenuFragment extends BaseMainFragment implements MainMenuView
{

    public boolean menuLoaded = false;
    /**
     * Read only by updateTradeMenu: when true, the trade row shows its bottom divider and its icon
     * background is dimmed to alpha 51, the same value animateMenuIcon fades to when its flag is
     * true.
     */
    public boolean showTradeDivider = false;

    @BindView(R.id.menu_item_spot)
    public MainMenuItemView menuItemSpot;

    @BindView(R.id.menu_item_margin)
    public MainMenuItemView menuItemMargin;

    @BindView(R.id.menu_item_perpetual)
    public MainMenuItemView menuItemPerpetual;

    @BindView(R.id.menu_item_infinity)
    public MainMenuItemView menuItemInfinity;

    @BindView(R.id.menu_item_trade)
    public MainMenuItemView menuItemTrade;

    @BindView(R.id.menu_trade_group)
    public LinearLayout tradeGroup;

    @BindView(R.id.menu_item_qex)
    public MainMenuItemView menuItemQex;

    @BindView(R.id.menu_item_earn)
    public MainMenuItemView menuItemEarn;

    @BindView(R.id.menu_item_chat)
    public MainMenuItemView menuItemChatIntercom;

    @BindView(R.id.tv_user_fee_tier)
    public TextView feeTierTv;

    @BindView(R.id.logged_account_top_layout)
    public View loggedAccountTopLayout;

    @BindView(R.id.guest_account_top_layout)
    public View guestAccountTopLayout;

    @BindView(R.id.tv_user_name)
    public TextView userNameTv;

    @BindView(R.id.tv_user_id)
    public TextView userIdTv;

    @BindView(R.id.account_status)
    public ImageView accountStatusIv;

    @BindView(R.id.divider1)
    public View divider1;

    /**
     * Taken from the component in onCreate, so it exists before onCreateView attaches the view to
     * it; every click, lifecycle and navigation path below dereferences it.
     */
    public MainMenuPresenter presenter;

    /**
     * Supplies the DeviceChecker each test uses and the FormData that runSecurityChecks fills in;
     * runSecurityChecks throws NullPointerException at once if this is null.
     */
    public SecurityTestRunner securityTestRunner;
    /** The main screen's component, handed over by MainActivity. */
    public MainComponent mainComponent;

    /** Set while the trade group opens or closes, so taps during the animation are ignored. */
    public boolean tradeAnimating;

    /** Whether the trade group is open. */
    public boolean tradeExpanded;

    /**
     * Last user shown by showLoggedAccount; written to the saved state under "user_info" and read
     * back in onViewCreated, so it may be null for guests.
     */
    public UserInfo userInfo;

    /**
     * GONE rather than INVISIBLE, so a disabled feature's row takes no space in the menu.
     */
    public final void setVisibilityForFeature(final FeatureName featureName, final View view) {
        if (SessionManager.getInstance(this.getContext()).isFeatureEnabled(featureName)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public final void updateTradeMenu() {
        // The background is set again on every call, so the alpha change below or a previous icon
        // animation does not carry over to the next refresh.
        this.menuItemTrade.iconIv.setBackground(this.getContext().getDrawable(R.drawable.bg_ic_menu_trade));
        if (this.showTradeDivider) {
            this.menuItemTrade.setBottomDividerVisibility(View.VISIBLE);
            // 51 out of 255 is 20% opacity.
            this.menuItemTrade.iconIv.getBackground().setAlpha(51);
        }
        else {
            this.menuItemTrade.setBottomDividerVisibility(View.GONE);
        }
        // These six visibilities must be set before the check below, because that check reads them
        // back instead of asking the session again.
        this.setVisibilityForFeature(FeatureName.TRADING_SPOT, this.menuItemSpot);
        this.setVisibilityForFeature(FeatureName.TRADING_MARGIN, this.menuItemMargin);
        this.setVisibilityForFeature(FeatureName.TRADING_INFINITY, this.menuItemInfinity);
        this.setVisibilityForFeature(FeatureName.TRADING_PERPETUAL, this.menuItemPerpetual);
        this.setVisibilityForFeature(FeatureName.QUICK_EXCHANGE, this.menuItemQex);
        this.setVisibilityForFeature(FeatureName.LIQUID_EARN, this.menuItemEarn);
        // The trade header shows if at least one of the four trading items is enabled; for
        // example, with only margin enabled the header stays visible. When it is visible, divider1
        // is left in whatever state it had.
        if (this.menuItemSpot.getVisibility() == View.VISIBLE || this.menuItemMargin.getVisibility() == View.VISIBLE || this.menuItemInfinity.getVisibility() == View.VISIBLE || this.menuItemPerpetual.getVisibility() == View.VISIBLE) {
            this.menuItemTrade.setVisibility(View.VISIBLE);
        }
        else {
            this.menuItemTrade.setVisibility(View.GONE);
            // With no trading item, divider1 separates the remaining quick-exchange and earn rows,
            // and disappears too when neither of those is enabled.
            if (this.menuItemQex.getVisibility() == View.VISIBLE || this.menuItemEarn.getVisibility() == View.VISIBLE) {
                this.divider1.setVisibility(View.VISIBLE);
            }
            else {
                this.divider1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs two animations of the same duration together: the background's alpha goes from its
     * current value to 51 when b is true or 255 when false, and the image turns about its centre
     * from 0 to -270 degrees when b is true or back from -270 to 0 when false. For example, b =
     * true and n = 300 fades the background to 20% while the icon turns three quarters
     * counter-clockwise over 300 ms.
     */
    public final void animateMenuIcon(final ImageView imageView, final boolean b, final long n) {
        final Drawable background = imageView.getBackground();
        // The "alpha" property is driven through the Drawable's setAlpha and getAlpha methods.
        final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(background, PropertyValuesHolder.ofInt("alpha", new int[]{ b ? 51 : 255 }));
        ofPropertyValuesHolder.setTarget(background);
        ofPropertyValuesHolder.setDuration(n);
        ofPropertyValuesHolder.start();
        final float n2 = b ? 0.0f : -270.0f;
        final float n3 = b ? -270.0f : 0.0f;
        // Type 1 is Animation.RELATIVE_TO_SELF, so the 0.5 pivots put the rotation centre in the
        // middle of the view.
        final RotateAnimation rotateAnimation = new RotateAnimation(n2, n3, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(n);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Keeps the final angle after the animation ends; without it the icon would snap back to
        // its starting rotation.
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    public void showFeeTier(final int i) {
        // The tier number fills the placeholder of the localized string resource; the label stays
        // hidden until the first tier arrives.
        this.feeTierTv.setText((CharSequence)String.format(this.getString(R.string.settings_main_row_fees_level), new Object[] { i }));
        this.feeTierTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void trackThemeUsage(final String str) {
        this.trackEvent("Theme usage track", AppUtils.createParamMap(new KeyValuePair("theme_name", str)));
    }

    @Override
    public void showGuestAccount() {
        // The chat item is hidden for guests, and the trade menu is recomputed because the enabled
        // features can change with the session.
        this.loggedAccountTopLayout.setVisibility(View.GONE);
        this.guestAccountTopLayout.setVisibility(View.VISIBLE);
        this.menuItemChatIntercom.setVisibility(View.GONE);
        this.updateTradeMenu();
    }

    @Override
    public void showMessage(final String text) {
        Toast.makeText(this.getContext(), (CharSequence)text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoggedAccount(final UserInfo userInfo) {
        // Stored before anything else, so onSaveInstanceState can save this user even if a later
        // step throws.
        this.userInfo = userInfo;
        this.loggedAccountTopLayout.setVisibility(View.VISIBLE);
        this.guestAccountTopLayout.setVisibility(View.GONE);
        this.menuItemChatIntercom.setVisibility(View.VISIBLE);
        this.userNameTv.setText((CharSequence)userInfo.name);
        this.userIdTv.setText((CharSequence)this.getString(R.string.menu_label_user_id, new Object[] { userInfo.id }));
        final ImageView accountStatusIv = this.accountStatusIv;
        int n2 = 0;
        // A null status is replaced in the UserInfo object itself, so every later reader of this
        // instance sees the empty string.
        if (userInfo.status == null) {
            userInfo.status = "";
        }
        final String status = userInfo.status;
        int n = -1;
        // Two steps map the status: first the string to a small index, then the index to a
        // drawable; each matched status gets its own icon.
        switch (status) {
            case "banned": {
                n = 0;
                break;
            }
            case "pending": {
                n = 2;
                break;
            }
            case "documents_submitted": {
                n = 1;
                break;
            }
            case "approved": {
                n = 4;
                break;
            }
            case "declined": {
                n = 3;
                break;
            }
            default:
                break;
        }
        switch (n) {
            case 0: {
                n2 = R.drawable.ic_sidemenu_banned;
                break;
            }
            case 1: {
                n2 = R.drawable.ic_sidemenu_submitted;
                break;
            }
            case 2: {
                n2 = R.drawable.ic_sidemenu_pending;
                // A "pending" user who already has a balance gets the basic icon instead of the
                // pending one.
                if (!userInfo.hasBalance) {
                    break;
                }
                n2 = R.drawable.ic_sidemenu_basic;
                break;
            }
            case 3: {
                n2 = R.drawable.ic_sidemenu_declined;
                break;
            }
            case 4: {
                n2 = R.drawable.ic_sidemenu_approved;
                break;
            }
            // Unknown statuses, including the empty string put in place of null above, fall back
            // to the pending icon.
            default: {
                n2 = R.drawable.ic_sidemenu_pending;
                break;
            }
        }
        accountStatusIv.setImageResource(n2);
        this.updateTradeMenu();
    }

    /**
     * Sends a "Re-open Application" event, then runs seven named checks and sends their combined
     * outcome as one "security_info" event. Each check gives a result of "pass", "warning" or
     * "fail" and an evidence string. Finally it logs an event named after the user id with the
     * same user parameters.
     */
    @Override
    public void runSecurityChecks(final UserInfo userInfo) {
        final Map<String, Object> userParams = AppUtils.createUserParams(userInfo);
        this.trackEvent("Re-open Application", userParams);
        final String value = String.valueOf(userInfo.id);
        final SecurityTestRunner runner = this.securityTestRunner;
        Objects.requireNonNull(runner);
        final ArrayList<SecurityTest> list = new ArrayList<>();
        Objects.requireNonNull(runner.checker);
        // Test ids mapped to the check that is run for them
        HashMap<String, String> entry = new HashMap<>();
        entry.put("baa2690a-517a", "root");
        entry.put("89f6-3512e4cc8acd", "black_list");
        entry.put("d6978018-e067", "device_info");
        entry.put("d4214d28-11f5", "verified_installer");
        entry.put("47290134-88d5", "installed_apps");
        entry.put("e139554a-91eb", "signature");
        entry.put("fe926696-f4cf", "checksum");
        final Iterator<Map.Entry<String, String>> iterator = entry.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, String> entry2 = iterator.next();
            final SecurityTest securityTest = new SecurityTest();
            securityTest.testId = entry2.getKey();
            final String s = entry2.getValue();
            Pair pair = null;
            // Each case sets a result and evidence pair; the default branch adds the test with
            // both left unset and skips the copying at the end of the loop.
            switch (s) {
                case "root": {
                    pair = runner.checker.checkRoot();
                    break;
                }
                // Evidence is the MD5 of the installed package file at sourceDir. Any Throwable,
                // for example a missing package or an unreadable file, yields "warning" with its
                // message, so this check never yields "fail".
                case "checksum": {
                    final DeviceChecker checker = runner.checker;
                    final String packageName = checker.context.getPackageName();
                    final PackageManager packageManager2 = checker.context.getPackageManager();
                    try {
                        pair = new Pair("pass", AppUtils.getFileMd5(new File(packageManager2.getApplicationInfo(packageName, 0).sourceDir)));
                        break;
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        pair = new Pair("warning", t.getMessage());
                        break;
                    }
                }
                // Evidence is "SDK,manufacturer,model", for example "33,Google,Pixel 7"; the SDK
                // string comes from an int and is never empty, so in practice only an empty
                // manufacturer or model gives the warning.
                case "device_info": {
                    Objects.requireNonNull(runner.checker);
                    final String value2 = String.valueOf(Build.VERSION.SDK_INT);
                    final String manufacturer = Build.MANUFACTURER;
                    final String model = Build.MODEL;
                    if (!FormatUtils.isNullOrEmpty(value2) && !FormatUtils.isNullOrEmpty(manufacturer) && !FormatUtils.isNullOrEmpty(model)) {
                        pair = new Pair("pass", value2 + "," + manufacturer + "," + model);
                        break;
                    }
                    pair = new Pair("warning", "Fail to retrieve device's info");
                    break;
                }
                // Passes only when the installer package name starts with the Play Store's
                // "com.android.vending". When the system knows no installer, for example after an
                // adb install, the name is null, and the warning then carries null evidence.
                case "verified_installer": {
                    final DeviceChecker checker2 = runner.checker;
                    final String installerPackageName = checker2.context.getPackageManager().getInstallerPackageName(checker2.context.getPackageName());
                    if (installerPackageName != null && installerPackageName.startsWith("com.android.vending")) {
                        pair = new Pair("pass", installerPackageName);
                        break;
                    }
                    pair = new Pair("warning", installerPackageName);
                    break;
                }
                // The only check here that explicitly produces "fail", decided by the checker's
                // blackListed flag; the evidence string is the same fixed text either way.
                case "black_list": {
                    if (runner.checker.blackListed) {
                        pair = new Pair("fail", "1.15.0.2");
                        break;
                    }
                    pair = new Pair("pass", "1.15.0.2");
                    break;
                }
                // From API 28 on, the hashes come from the signing-certificate history in
                // signingInfo; older versions use the signatures array. The evidence is the list's
                // toString, such as "[h1, h2]". Any exception gives "warning" with its message.
                case "signature": {
                    final DeviceChecker checker3 = runner.checker;
                    Objects.requireNonNull(checker3);
                    final ArrayList list2 = new ArrayList();
                    try {
                        if (Build.VERSION.SDK_INT >= 28) {
                            final PackageManager packageManager = checker3.context.getPackageManager();
                            for (final Signature signature : packageManager.getPackageInfo(checker3.context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getSigningCertificateHistory()) {
                                list2.add(checker3.toHash(signature));
                            }
                            pair = new Pair("pass", list2.toString());
                            break;
                        }
                        for (final Signature signature : checker3.context.getPackageManager().getPackageInfo(checker3.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                            list2.add(checker3.toHash(signature));
                        }
                        pair = new Pair("pass", list2.toString());
                        break;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        pair = new Pair("warning", ex.getMessage());
                        break;
                    }
                }
                // Evidence is the bracketed list of every package name the package manager
                // returns; an empty list gives "warning" with empty evidence.
                case "installed_apps": {
                    final List<ApplicationInfo> installedApplications = runner.checker.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    final ArrayList list3 = new ArrayList();
                    for (final ApplicationInfo applicationInfo2 : installedApplications) {
                        list3.add(applicationInfo2.packageName);
                    }
                    if (list3.size() == 0) {
                        pair = new Pair("warning", "");
                        break;
                    }
                    pair = new Pair("pass", list3.toString());
                    break;
                }
                default: {
                    list.add(securityTest);
                    continue;
                }
            }
            // The pair holds plain strings from the cases above, but evidence can be null, as in
            // the installer case.
            securityTest.result = (String)pair.first;
            securityTest.evidence = (String)pair.second;
            list.add(securityTest);
        }
        // Three parallel outputs: one row per test with evidence, result and id, plus the ids of
        // failed tests and the ids of tests that only warned.
        final ArrayList<HashMap<String, String>> list5 = new ArrayList<HashMap<String, String>>();
        final ArrayList<String> list6 = new ArrayList<String>();
        final ArrayList<String> list7 = new ArrayList<String>();
        for (final SecurityTest test : list) {
            Objects.requireNonNull(test);
            final HashMap<String, String> entry3 = new HashMap<String, String>();
            entry3.put("evidence", test.evidence);
            entry3.put("result", test.result);
            entry3.put("test_id", test.testId);
            list5.add(entry3);
            // The result is matched exactly, so a test lands in at most one of the two id lists.
            if ("fail".equals(test.result)) {
                list6.add(test.testId);
            }
            if (!"warning".equals(test.result)) {
                continue;
            }
            list7.add(test.testId);
        }
        final FormData formData = runner.formData;
        formData.rows = list5;
        // The worst result decides: any failed test gives "fail", else any warning gives "warning"
        String value3 = "pass";
        // Example: the results warning, pass, fail give "warning" after the first test, keep it
        // through the pass, and end with "fail" and a break. Pass, warning, pass stays at
        // "warning", because a later pass never lowers it.
        for (final SecurityTest testResult : list) {
            if ("fail".equals(testResult.result)) {
                value3 = "fail";
                break;
            }
            if ("warning".equals(testResult.result)) {
                value3 = "warning";
            }
        }
        formData.value = value3;
        // The FormData fields are reused as storage for the report: hint holds the user id, label
        // a fixed request id, options the failed ids and choices the warning ids. They are read
        // straight back into the event map below.
        final FormData formData2 = runner.formData;
        formData2.options = list6;
        formData2.choices = list7;
        formData2.hint = value;
        formData2.label = "2313211232";
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id", formData2.hint);
        hashMap.put("test_request_id", formData2.label);
        hashMap.put("failed_test_cases", formData2.options);
        hashMap.put("warning_test_cases", formData2.choices);
        hashMap.put("test_result", formData2.value);
        hashMap.put("payload", formData2.rows);
        this.trackEvent("security_info", hashMap);
        // The event name here is the user's id itself, sent with the same parameters as the
        // "Re-open Application" event.
        this.logEvent(String.valueOf(userInfo.id), userParams);
    }

    @Override
    public void restartForTheme() {
        // Does nothing when the fragment is no longer attached to an activity.
        final MainActivity mainActivity = (MainActivity)this.getActivity();
        if (mainActivity == null) {
            return;
        }
        // The activity is restarted with its own intent, carrying the current fragment type and
        // flags, so the new instance can reopen the same screen with the menu open under the newly
        // stored theme.
        final int fragmentType = mainActivity.fragmentType;
        final Intent intent = mainActivity.getIntent();
        intent.putExtra("fragment_type", fragmentType);
        intent.putExtra("opening_main_menu", true);
        intent.putExtra("CHANGE_THEME", true);
        // Together with overridePendingTransition(0, 0) around finish and start, the theme restart
        // shows no transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mainActivity.finish();
        mainActivity.overridePendingTransition(0, 0);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Each fragment instance gets the presenter the component's provider returns.
        this.presenter = this.component.mainMenuPresenterProvider.get();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        // The view is attached before inflation; onDestroyView detaches it, so callbacks cannot
        // reach views that are being torn down.
        this.presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @OnClick({ R.id.asset_theme_1, R.id.asset_theme_2 })
    public void onIconThemeClicked() {
        // Both theme icons do the same thing: step the stored theme index through 0, 1 and 2. From
        // 2, (2 + 1) % 3 wraps back to 0. The activity is then restarted so the new theme takes
        // effect.
        final MainMenuPresenter presenter = this.presenter;
        // themeIndex is refreshed from the stored settings in every onStart, so the step always
        // starts from the persisted theme.
        final int themeIndex = (presenter.themeIndex + 1) % 3;
        presenter.interactor.dataManager.themeSettings.setAppTheme(themeIndex);
        // Replaces the shared ChartPaints instance, so charts built after the restart use a fresh
        // instance instead of the cached one.
        ChartPaints.instance = new ChartPaints();
        presenter.view.trackThemeUsage(ColorResolver.themeNames[themeIndex]);
        presenter.view.restartForTheme();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // userInfo is null for guests, and then nothing is restored in onViewCreated.
        outState.putParcelable("user_info", this.userInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        final MainMenuPresenter presenter = this.presenter;
        // Logged-in users start two loads on the computation scheduler, with results delivered on
        // the main thread. Their disposables go into the interactor's subscriptions; guests only
        // get the guest header.
        if (presenter.isLoggedIn()) {
            final MainMenuInteractor interactor = presenter.interactor;
            final Scheduler scheduler = RxSchedulers.computationScheduler;
            // RequestMax asks the Flowable for an unbounded number of items, and user-info errors
            // go to their own consumer.
            final Disposable subscribe = interactor.dataManager.getUserInfo().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new MenuUserInfoConsumer(interactor), new UserInfoErrorConsumer(interactor), Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
            interactor.subscriptions.add(subscribe);
            final MainMenuInteractor interactor2 = presenter.interactor;
            // Errors in the fee-tier load are only printed, so a failure just leaves the fee label
            // hidden.
            final Disposable subscribe2 = interactor2.dataManager.api.getUserFeeTier().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeeTierConsumer(interactor2), Throwable::printStackTrace);
            interactor2.subscriptions.add(subscribe2);
        }
        else {
            presenter.view.showGuestAccount();
        }
        presenter.themeIndex = presenter.interactor.dataManager.themeSettings.getAppTheme();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs before onStart, so a recreated fragment shows the saved user at once instead of
        // waiting for the reload started there.
        if (bundle != null && bundle.getParcelable("user_info") != null) {
            this.showLoggedAccount(this.userInfo = (UserInfo)bundle.getParcelable("user_info"));
        }
    }

    public final void onMenuItemClicked(final int fragmentType) {
        navigateToFragment(fragmentType);
    }

    public final void animateExpandIcon(final ImageView imageView, final boolean expand, final long duration) {
        animateMenuIcon(imageView, expand, duration);
    }

    /**
     * Does nothing without a live activity. Guests choosing the wallet are sent to sign-in with a
     * MainActivity destination carrying fragment type 10. Every other choice closes the drawer,
     * stores the new fragment on the activity and shows it 200 ms later through the activity's
     * handler.
     */
    public final void navigateToFragment(final int fragmentType) {
        final Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The fragment is created before the wallet check, and in the guest-wallet branch it
            // is dropped unused.
            final BaseMainFragment fragmentForType = AppUtils.createFragmentForType(fragmentType, null);
            if (fragmentForType instanceof WalletFragment && !this.presenter.isLoggedIn()) {
                ((MainActivity)activity).closeDrawer();
                final FragmentActivity fragmentHostActivity = this.getActivity();
                final Intent[] allDestinations = new Intent[1];
                final Intent intent = new Intent((Context)activity, MainActivity.class);
                intent.putExtra("fragment_type", 10);
                allDestinations[0] = intent;
                IntentNavigator.openSignInWithDestinations(fragmentHostActivity, allDestinations);
                return;
            }
            final MainActivity mainActivity = (MainActivity)activity;
            mainActivity.closeDrawer();
            mainActivity.pendingFragment = fragmentForType;
            mainActivity.handler.postDelayed(mainActivity.showFragmentRunnable, 200L);
            // Set at once rather than when the delayed runnable runs, so restartForTheme already
            // reads the newly chosen type.
            mainActivity.fragmentType = fragmentType;
        }
    }
}
