/*
 * Hosts one order form fragment for a single product and acts as the view its OrderEntryPresenter
 * drives. onDeferredInit binds views, attaches the presenter and seeds it from the launching
 * intent's order data, trading type and order type, or finishes the screen when no product
 * arrives. The header title and button, wired in the view binding class, open the order-type
 * dialog or a settings screen for margin, infinity or perpetual trading. The settings result
 * returns through onActivityResult and applyOrderSetting into the current form's fee calculator.
 * presenter, orderFragment, tradingType and currencyPair are the state these paths share, and
 * presenter exists only after onDeferredInit.
 */
package mobi.gartator.ui.orderentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;
import mobi.gartator.ui.orderentry.orderform.market.MarketOrderFragment;
import mobi.gartator.ui.orderentry.orderform.stop.StopOrderFragment;
import mobi.gartator.ui.orderentry.orderform.trailingstop.TrailingStopOrderFragment;
import mobi.gartator.ui.orderentry.setting.MarginSettingActivity;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AppUtils;
import unnamed.AbstractOrderPresenter;
import unnamed.AnalyticsTracker;
import unnamed.HeaderLeftClickListener;
import unnamed.DaggerFragmentComponent;
import unnamed.IntentNavigator;
import unnamed.OrderEntryData;
import unnamed.OrderEntryPresenter;
import unnamed.OrderEntryScreenView;
import unnamed.OrderTypeClickHandler;
import unnamed.OrderTypePresenter;
import unnamed.OrderTypeView;
import unnamed.Product;
import unnamed.TradeOrder;
import unnamed.TradeSettings;

/**
 * OrderEntryActivity shows the Order Entry screen for each Currency Pair
 */
public class OrderEntryActivity extends BaseLoggedActivity implements OrderEntryScreenView {

    public OrderEntryPresenter presenter;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @BindView(R.id.right_title_view)
    public GartatorButton marginSettingTv;

    /**
     * The form currently shown. It is null before the first showOrderForm and after onNewIntent,
     * and the infinity and perpetual settings paths read price and order type from it.
     */
    public BaseOrderEntryFragment orderFragment;

    /**
     * Set by showCurrencyPair and passed to analytics as the screen detail; it is null until then.
     */
    public String currencyPair;

    /**
     * Maps tradingType (0 to 3) to the screen name used for form tracking and session-end events;
     * any other value gives null from get.
     */
    public static final Map<Integer, String> titleKeys = new HashMap<Integer, String>() {
        {
            put(0, "order_entry_spot_000");
            put(1, "order_entry_margin_000");
            put(2, "order_entry_infinity_000");
            put(3, "order_entry_perpetual_000");
        }
    };

    /**
     * Index into titleKeys that also decides whether the settings button is shown; it stays 0
     * unless the launching intent carries selected_trading_type.
     */
    public int tradingType = 0;

    /**
     * Builds the launch intent with the order type as an int extra and the order data wrapped in
     * its own Bundle, under the same key that onDeferredInit unwraps. FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity context start it. No trading type is put here, so onDeferredInit falls back
     * to 0.
     */
    public static Intent createIntent(Context context, int selectedOrderType, OrderEntryData selectedOrderData) {
        Intent intent = new Intent(context, OrderEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("selected_order_type", selectedOrderType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_order_data", selectedOrderData);
        intent.putExtra("selected_order_data", bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_entry);
    }

    /**
     * The navigator the screen opens other screens with (the shared IntentNavigator object).
     */
    public IntentNavigator intentNavigator;

    /**
     * Tracks the order form shown, with the pair as its detail.
     */
    public void trackScreen(String screenName, String currencyPair) {
        setScreenNameWithDetail(screenName, currencyPair);
    }

    @Override
    public void onDeferredInit() {
        // Views must be bound before the header calls below, and the binding's click handlers read
        // presenter when tapped.
        ButterKnife.bind(this);
        DaggerFragmentComponent activityComponent = component;
        // IntentNavigator is one shared object.
        intentNavigator = IntentNavigator.INSTANCE;
        // presenter is taken from the component here, so every later method that uses it,
        // including onNewIntent and onDestroy, expects onDeferredInit to have run first.
        presenter = activityComponent.orderEntryPresenterProvider.get();
        presenter.attachView(this);

        final OrderEntryActivity activity = this;
        headerView.setOnLeftIconClickListener(new HeaderLeftClickListener(activity));

        headerView.setSubTitleColor(AppUtils.getThemeColor(activity, R.attr.text_secondary));
        headerView.setSubHeaderDrawable(R.drawable.ic_dropdown_title);

        // Stays true unless OrderEntryData with a product is found, so a launch without usable
        // data closes the screen.
        boolean shouldFinish = true;

        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("selected_order_data");
        if (bundleExtra != null && bundleExtra.getParcelable("selected_order_data") != null) {

            OrderEntryData orderData = bundleExtra.getParcelable("selected_order_data");
            if (orderData != null && orderData.product != null) {
                tradingType = intent.getIntExtra("selected_trading_type", 0);
                // Order type defaults to 1, which showOrderForm and OrderTypesDialog's table treat
                // as market, when the extra is absent.
                int orderType = intent.getIntExtra("selected_order_type", 1);

                // The presenter and the order-type store get the same type before refreshView
                // runs, so the header, the store and the form agree.
                presenter.orderData = orderData;
                orderData.tradingType = tradingType;
                presenter.view.showCurrencyPair(orderData.product);
                presenter.orderType = orderType;
                presenter.orderTypePresenter.view.orderTypeStore.setOrderType(orderType);
                presenter.refreshView();
                shouldFinish = false;
            }
        }

        // finish does not stop this method, so the lines below still run on a closing screen.
        if (shouldFinish) {
            finish();
        }

        // The settings button is made visible only for trading types other than 0 (spot in
        // titleKeys); for 0 the layout's own visibility is kept.
        if (tradingType != 0) {
            marginSettingTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the remembered form makes the next showOrderForm replace it even when the same
        // form class is requested.
        orderFragment = null;
        // Refreshes only when an order type is set and the data still has a product; the new
        // intent's extras are not read.
        if (presenter.orderType >= 0) {
            OrderEntryData orderData = presenter.orderData;
            if (orderData != null && orderData.product != null) {
                presenter.refreshView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back reaches the default handling only when the placeholder holds an order form that
        // returns false from its own onBackPressed; otherwise the press stops here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.order_entry_view_placeholder);
        if (fragment instanceof BaseOrderEntryFragment && !((BaseOrderEntryFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showOrderForm(int orderCategory, OrderEntryData orderData) {
        BaseOrderEntryFragment fragment;

        // The category picks the form: 0 limit, 2 stop, 3 trailing stop, and any other value, 1
        // included, market. Limit and stop forms get the data under order_entry_data_key, market
        // and trailing stop under order_entry_data.
        switch (orderCategory) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_entry_data_key", orderData);
                fragment = new LimitOrderFragment();
                fragment.setArguments(bundle);
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_entry_data", orderData);
                fragment = new TrailingStopOrderFragment();
                fragment.setArguments(bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_entry_data_key", orderData);
                fragment = new StopOrderFragment();
                fragment.setArguments(bundle);
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_entry_data", orderData);
                fragment = new MarketOrderFragment();
                fragment.setArguments(bundle);
                break;
            }
        }

        // The form is swapped only when its class differs from the current one, compared by class
        // name, and the screen is not finishing. Example: with a LimitOrderFragment shown,
        // category 0 again builds a new LimitOrderFragment that is dropped, and the existing form
        // keeps its state.
        if ((orderFragment == null ? true : !orderFragment.getClass().toString().equals(fragment.getClass().toString())) && !isFinishing()) {
            orderFragment = fragment;
            replaceFragment(R.id.order_entry_view_placeholder, fragment);
        }

        // Tracking runs on every call, even when the form was not replaced.
        trackScreen(titleKeys.get(tradingType), currencyPair);
    }

    @Override
    public void showCurrencyPair(Product product) {
        currencyPair = product.currencyPairCode;
        // Finds where the quote part starts. For code BTCUSD with quoted currency USD the index is
        // 3; if the quote is not found, lastIndexOf gives -1.
        int index = currencyPair.lastIndexOf(product.quotedCurrency);

        headerView.setMultiStyleTitle(product.currencyPairCode, index);
    }

    @Override
    public void setSubTitle(String subTitle1, String subTitle2) {
        headerView.setSubTitle(subTitle1);
    }

    @Override
    public void showOrderTypesDialog(int currentOrderType) {
        // The current type goes in as an argument so the dialog can mark it with a checkmark.
        Bundle bundle = new Bundle();
        bundle.putInt("CURRENT_ORDER_TYPE", currentOrderType);
        OrderTypesDialog dialog = new OrderTypesDialog();
        dialog.setArguments(bundle);
        AppUtils.showDialog(dialog, getSupportFragmentManager());
        // The listener is assigned after the dialog is shown; the dialog reads it only when an
        // option is clicked.
        dialog.listener = new OrderTypeClickHandler(this, dialog);
        String currencyPair = this.currencyPair;
        AnalyticsTracker analytics = AnalyticsTracker.getInstance(dialog.getContext());
        analytics.trackScreen(analytics.currentScreen, "order_entry_spot_types_100", currencyPair);
    }

    @Override
    public void openMarginSettings(Product product) {
        // Market type 1 matches the margin entry of titleKeys. Here the settings carry order type
        // 0 and price 0.0, unlike the infinity and perpetual paths.
        product.setMarketType(1);
        TradeSettings setting = new TradeSettings(product, 0, 0.0);
        Intent intent = new Intent(this, MarginSettingActivity.class);
        intent.putExtra("order_setting", setting);
        startActivityForResult(intent, 1010);
    }

    @Override
    public void openInfinitySettings(Product product) {
        // Price and order type come from the current form; with no form yet they fall back to 0.0
        // and 4.
        double price;
        int orderType;
        if (orderFragment != null) {
            price = orderFragment.getPrice();
            orderType = orderFragment.getTradingType();
        } else {
            price = 0.0;
            orderType = 4;
        }

        product.setMarketType(2);
        TradeSettings setting = new TradeSettings(product, orderType, price);
        Intent intent = new Intent(this, MarginSettingActivity.class);
        intent.putExtra("order_setting", setting);
        // Request code 1010 is the one onActivityResult checks before applying returned settings.
        startActivityForResult(intent, 1010);
    }

    @Override
    public void openPerpetualSettings(Product product) {
        double price;
        int orderType;
        if (orderFragment != null) {
            price = orderFragment.getPrice();
            orderType = orderFragment.getTradingType();
        } else {
            price = 0.0;
            orderType = 4;
        }

        // Market type 3 matches the perpetual entry of titleKeys; otherwise this works the same as
        // openInfinitySettings.
        product.setMarketType(3);
        TradeSettings setting = new TradeSettings(product, orderType, price);
        Intent intent = new Intent(this, MarginSettingActivity.class);
        intent.putExtra("order_setting", setting);
        startActivityForResult(intent, 1010);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request 999 closes this screen; any other result is checked for
        // returned settings.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            finish();
        } else {
            OrderEntryPresenter presenter = this.presenter;
            if (presenter != null) {
                // Settings are applied only for a successful 1010 result with data, and only when
                // they report changes, so an untouched settings screen leaves the form alone.
                if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
                    TradeSettings setting = data.getParcelableExtra("order_setting");
                    if (setting.hasChanges()) {
                        presenter.view.applyOrderSetting(setting, presenter.orderData);
                    }
                }
            }
        }
        // super runs on both branches, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void applyOrderSetting(TradeSettings setting, OrderEntryData orderEntry) {
        // Does nothing when no form is shown. Settings go to the current form's fee calculator,
        // and the margin and non-margin branches differ only in where leverage is read from and
        // whether it is locked.
        if (orderFragment != null) {
            AbstractOrderPresenter presenter = orderFragment.createFeeCalculator();
            if (orderEntry.isMargin()) {
                // Margin leverage comes from marginLeverageLevel. The current quantity is then
                // passed back through changeQuantity under the new level, but only while the
                // calculator has a view.
                if (setting.isMarginLeverageChanged()) {
                    presenter.leverageLevel = setting.marginLeverageLevel;
                    if (presenter.view != null) {
                        presenter.changeQuantity(presenter.quantity);
                    }
                }
                if (setting.isDirectionChanged()) {
                    TradeOrder order = presenter.order;
                    if (order != null) {
                        order.orderDirection = setting.getOrderDirection();
                    }
                }
                if (setting.isFundingCurrencyChanged()) {
                    // Quote funding uses the product's quoted currency, otherwise the currency the
                    // settings name. A reset is applied only when the currency itself did not
                    // change.
                    presenter.setFundingCurrency(setting.isQuoteFunding() ? presenter.orderParams.product.quotedCurrency : setting.getFundingCurrency());
                } else if (setting.isFundingReset()) {
                    presenter.resetFundingCurrency();
                }
            } else {
                // A non-margin leverage change also sets leverageLocked before the new level is
                // stored.
                if (setting.isLeverageChanged()) {
                    presenter.leverageLocked = true;
                    presenter.leverageLevel = setting.getLeverage();
                    if (presenter.view != null) {
                        presenter.changeQuantity(presenter.quantity);
                    }
                }
                if (setting.isDirectionChanged()) {
                    TradeOrder order = presenter.order;
                    if (order != null) {
                        order.orderDirection = setting.getOrderDirection();
                    }
                }
                if (setting.isFundingCurrencyChanged()) {
                    presenter.setFundingCurrency(setting.isQuoteFunding() ? presenter.orderParams.product.quotedCurrency : setting.getFundingCurrency());
                } else if (setting.isFundingReset()) {
                    presenter.resetFundingCurrency();
                }
            }
        }
    }

    @Override
    public void logSessionEnd() {
        // Session end is reported under the trading type's screen name from titleKeys.
        trackEventWithParams("Session End", AppUtils.createScreenNameParams(titleKeys.get(tradingType)));
    }
}
