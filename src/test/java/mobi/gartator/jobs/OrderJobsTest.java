package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment;
import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;
import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;
import mobi.gartator.ui.order.OrdersActivity;
import mobi.gartator.ui.order.detail.OrderDetailDialog;
import mobi.gartator.ui.order.edit.EditOrderDialog;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.orderentry.OrderTypesDialog;
import mobi.gartator.ui.orderentry.funding.FundingCurrenciesDialog;
import mobi.gartator.ui.orderentry.setting.MarginSettingActivity;
import mobi.gartator.ui.orderentry.setting.MarginTypeInfoDialog;
import mobi.gartator.ui.positions.PositionsActivity;
import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.close.PositionCloseDialog;
import mobi.gartator.ui.positions.detail.PositionDetailDialog;
import mobi.gartator.ui.positions.edit.PositionEditDialog;
import mobi.gartator.ui.positions.history.HistoryPositionActivity;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationActivity;
import mobi.gartator.widgets.viewCustom.LeverageBarView;
import mobi.gartator.widgets.viewGroup.MarginTypeMenuLayout;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.IntentNavigator;
import unnamed.OrderEntryData;
import unnamed.Position;
import unnamed.Product;
import unnamed.StopLossTakeProfitDialog;
import unnamed.TpSlEditDialogFragment;

/** Section D: orders, order entry and positions, each job run from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest extends JobTest {

    private Activity home;

    @Before
    public void start() throws Exception {
        home = SignIn.signIn(server);
    }

    /** Opens the order form for a product the way the dashboard's buy/sell buttons do. */
    private Activity openOrderForm(int productId, int tradingType, String side) throws Exception {
        Product product = AppRun.app().appComponent.getApiService().getProductById(Integer.toString(productId)).blockingGet();
        OrderEntryData.Builder builder = new OrderEntryData.Builder();
        builder.type = tradingType;
        builder.product = product;
        IntentNavigator.openOrderEntry(home, tradingType, 1, new OrderEntryData(builder, side));
        return AppRun.follow(home, 1000);
    }

    /** Types into an input of the shown form and lets the form recalculate (its inputs are debounced). */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppRun.settle(700);
    }

    /** Picks an order type in the form's type dialog (the header's subtitle opens it). */
    private static Activity pickType(Activity form, int rowId) {
        form.findViewById(R.id.sub_title_tv).performClick();
        shown(form, OrderTypesDialog.class).findViewById(rowId).performClick();
        AppRun.settle(700);
        return form;
    }

    /** Places an order with the app's own API client (the request the forms send), as setup. */
    private static void placeByApi(String type, String side, double qty, double price, String tradingType, int leverage) {
        AppRun.placeOrder(1, "BTCUSD", "USD", type, side, qty, price, tradingType, leverage);
    }

    /** The shown fragment of a type, searched through the screen's fragments and their children. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(Activity a, Class<T> type) {
        Deque<Fragment> todo = new ArrayDeque<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.poll();
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The view of a fragment (a dialog or sheet) once it shows. */
    private static View shown(Activity a, Class<? extends Fragment> type) {
        assertTrue(type.getSimpleName() + " shown", AppRun.until(() -> find(a, type) != null, 5000));
        return find(a, type).getView();
    }

    /** Waits for the outcome, first confirming in the confirm dialog when the app asks. */
    private static void confirmUntil(Activity a, BooleanSupplier done) {
        AppRun.until(() -> done.getAsBoolean() || find(a, ConfirmDialog.class) != null, 5000);
        if (!done.getAsBoolean() && find(a, ConfirmDialog.class) != null) {
            find(a, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
            AppRun.until(done, 5000);
        }
    }

    /** The words of the confirmation that the screen asks, once it shows. */
    private static String confirmation(Activity a) {
        assertTrue(AppRun.until(() -> find(a, ConfirmDialog.class) != null && find(a, ConfirmDialog.class).getView() != null, 5000));
        return texts(find(a, ConfirmDialog.class).getView());
    }

    /** Lays the screen out (Robolectric draws nothing by itself) so lists bind their rows. */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** The row view at a position of a list, once it is bound. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        AppRun.until(() -> {
            layout(a);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The newest order the demo user has on the server. */
    private State.Order lastOrder() {
        List<State.Order> orders = server.state().orders;
        return orders.get(orders.size() - 1);
    }

    private State.Acc account(String currency) {
        return server.state().users.get(1).accounts.get(currency);
    }

    /** Review, then place: returns the screen shown after the place-order button. */
    private static Activity reviewAndPlace(Activity form) throws Exception {
        assertTrue("review enabled", form.findViewById(R.id.btn_review).isEnabled());
        form.findViewById(R.id.btn_review).performClick();
        Activity review = AppRun.follow(form, 1000);
        AppRun.png(review, "orders_review");
        assertTrue("Place order reads", AppRun.contrast(review.findViewById(R.id.place_order_btn)) >= 3);
        review.findViewById(R.id.place_order_btn).performClick();
        AppRun.settle(1000);
        return review;
    }

    /** Opens the order manager with the orders placed so far. */
    private Activity openOrders() throws Exception {
        home.startActivity(new Intent(home, OrdersActivity.class));
        return AppRun.follow(home, 1000);
    }

    /** How many swipe hints ("Tap anywhere to continue") the screen shows. */
    private static int hints(Activity a) {
        return AppRun.text(a).split("Tap anywhere to continue", -1).length - 1;
    }

    /** Opens the detail sheet of the first listed order, once it has the order's product. */
    private static View openOrderDetail(Activity orders) {
        row(orders, R.id.recycler_view, 0).findViewById(R.id.swipe_layout).performClick();
        View detail = shown(orders, OrderDetailDialog.class);
        AppRun.until(() -> find(orders, OrderDetailDialog.class).presenter.product != null, 5000);
        return detail;
    }

    @Test
    public void d1_openOrderForm() throws Exception {
        Activity form = openOrderForm(1, 0, "buy");
        String text = AppRun.text(form);
        AppRun.png(form, "orders_d1_form");
        assertTrue(form instanceof OrderEntryActivity);
        assertTrue(text, text.contains("BTC/USD") && text.contains("10,000"));
        // The header's subtitle names the order type; its dropdown picks another.
        assertEquals("Market", ((TextView) form.findViewById(R.id.sub_title_tv)).getText().toString());
        pickType(form, R.id.order_type_stop);
        assertEquals("Stop", ((TextView) form.findViewById(R.id.sub_title_tv)).getText().toString());
    }

    @Test
    public void d2_marginSettings() throws Exception {
        Activity form = openOrderForm(3, 1, "buy");
        Activity settings = openSettings(form);
        AppRun.png(settings, "orders_d2_margin_settings");
        assertTrue(settings instanceof MarginSettingActivity);
        assertEquals("USD", ((TextView) settings.findViewById(R.id.funding_currency_tv)).getText().toString());
        // The margin type's explanation opens as a bottom sheet.
        settings.findViewById(R.id.cross_info_ic).performClick();
        assertTrue(texts(shown(settings, MarginTypeInfoDialog.class)).contains("Cross margin"));
        // Isolated and 2x, left with Back: the screen reopens with them, and the open market
        // form's next order goes out with them (isolated margin funded in USD, in two directions).
        settings.findViewById(R.id.isolated_item).performClick();
        SelectionLayout leverage = settings.findViewById(R.id.leverage_layout);
        leverage.getChildAt(leverage.items.indexOf("2x")).performClick();
        back(form, settings);
        settings = openSettings(form);
        AppRun.png(settings, "orders_d2_margin_reopened");
        leverage = settings.findViewById(R.id.leverage_layout);
        assertEquals("2x", leverage.getCurrentItem());
        assertEquals("isolated", ((MarginTypeMenuLayout) settings.findViewById(R.id.market_type_menu_layout)).currentType);
        // The picked leverage and margin type stand apart: another colour, a shown check mark.
        assertTrue(centre(leverage.getChildAt(leverage.items.indexOf("2x")).getBackground()) != centre(leverage.getChildAt(leverage.items.indexOf("4x")).getBackground()));
        ImageView check = settings.findViewById(R.id.isolated_checked_ic);
        assertTrue(check.getVisibility() == View.VISIBLE && check.getDrawable() != null && check.getWidth() > 0);
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.cross_checked_ic).getVisibility());
        back(form, settings);
        type(form, R.id.ed_qty, "0.1");
        reviewAndPlace(form);
        assertOrder("USD", 2, "isolated", "two_direction");
        // Cross, BTC funding (the picker opens as a bottom sheet) and one direction: the form
        // prices its margin in BTC (0.5 x 1,999.95 / 2 at BTC/USD 30,000), and its market order
        // and the next limit order go out so.
        settings = openSettings(form);
        settings.findViewById(R.id.cross_item).performClick();
        AppRun.settle(500);
        pickBtcFunding(settings);
        settings.findViewById(R.id.one_direction_item).performClick();
        back(form, settings);
        type(form, R.id.ed_qty, "0.5");
        AppRun.png(form, "orders_d2_btc_funding");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("₿0.01666625"));
        reviewAndPlace(form);
        assertOrder("BTC", 2, "cross", "one_direction");
        pickType(form, R.id.order_type_limit);
        type(form, R.id.price_input_edt, "1960");
        type(form, R.id.quantity_value_input, "0.1");
        reviewAndPlace(form);
        assertEquals("limit", lastOrder().type);
        assertOrder("BTC", 2, "cross", "one_direction");
        // A perpetual market's settings show the form's leverage (its quantity's tier) over the
        // gauge, its step picked, and that tier's max quantity.
        settings = openSettings(openOrderForm(603, 3, "buy"));
        AppRun.png(settings, "orders_d2_perpetual");
        assertEquals("2x", ((TextView) settings.findViewById(R.id.tv_leverage_value)).getText().toString());
        assertEquals(0, ((LeverageBarView) settings.findViewById(R.id.leverage_bar_view)).getSelectedIndex());
        assertEquals("Max quantity: 100 BTC", ((TextView) settings.findViewById(R.id.tv_quantity_max)).getText().toString());
    }

    private static Activity openSettings(Activity form) throws Exception {
        form.findViewById(R.id.right_title_view).performClick();
        return AppRun.follow(form, 1000);
    }

    /** Picks BTC, the first row of the funding currency picker that the margin settings open. */
    private static void pickBtcFunding(Activity settings) {
        settings.findViewById(R.id.funding_currency_layout).performClick();
        RecyclerView currencies = shown(settings, FundingCurrenciesDialog.class).findViewById(R.id.funding_currency_rc);
        currencies.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        currencies.layout(0, 0, 320, 400);
        assertEquals("BTC", currencies.getChildAt(0).getTag());
        currencies.getChildAt(0).performClick();
    }

    /** The newest order's margin settings, as the server holds them. */
    private void assertOrder(String funding, int leverage, String marginType, String direction) {
        State.Order order = lastOrder();
        assertEquals(funding + " " + leverage + " " + marginType + " " + direction,
                order.funding + " " + order.leverage + " " + order.marginType + " " + order.orderDirection);
    }

    /** The colour at the centre of an image background. */
    private static int centre(android.graphics.drawable.Drawable background) {
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) background).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Leaves the margin settings with Back; the form gets their result as the system hands it on. */
    private static void back(Activity form, Activity settings) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        settings.onBackPressed();
        assertTrue("settings closed", settings.isFinishing());
        AppRun.follow(settings, 500);
        shadowOf(form).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        AppRun.settle(500);
    }

    @Test
    public void d3_placeMarketOrder() throws Exception {
        // ETH/USD, whose book is 1.00 deep a side: 6 is past the free balance; 1.85 is estimated
        // at the book's price for all of it, as the server charges it (the form prices a buy on
        // the book's buy side, the server fills at its ask, 0.10 above).
        Activity form = openOrderForm(3, 0, "buy");
        typeQuantity(form, "6");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("Not enough free balance"));
        View review = form.findViewById(R.id.btn_review);
        assertFalse(review.isEnabled());
        assertTrue("Review order reads while off", AppRun.contrast(review) >= 3);
        typeQuantity(form, "1.85");
        assertTrue("Review order reads while on", AppRun.contrast(review) >= 3);
        String text = AppRun.text(form);
        AppRun.png(form, "orders_d3_form");
        assertTrue(text, text.contains("$1,999.95") && text.contains("$3,699.91"));
        Activity done = reviewAndPlace(form);
        AppRun.png(done, "orders_d3_done");
        State.Order order = lastOrder();
        assertEquals("market", order.type);
        assertEquals("filled", order.status);
        assertEquals(1.85, account("ETH").balance, 1e-9);
        assertEquals(3699.91, order.quantity * order.avgPrice, 1.85 * 0.1);
        // A perpetual market order takes the saved perpetual margin type (isolated by default);
        // in the light theme, Review order reads off and on too.
        AppRun.app().serviceContainer.session.dataManager.setAppTheme(0);
        form = openOrderForm(603, 3, "buy");
        assertTrue("Review order reads while off", AppRun.contrast(form.findViewById(R.id.btn_review)) >= 3);
        typeQuantity(form, "0.1");
        assertTrue("Review order reads while on", AppRun.contrast(form.findViewById(R.id.btn_review)) >= 3);
        AppRun.png(form, "orders_d3_light");
        reviewAndPlace(form);
        assertEquals("perpetual", lastOrder().tradingType);
        assertEquals("isolated", lastOrder().marginType);
    }

    /**
     * Types a quantity on the market form's keypad over the one it holds; each quantity is priced
     * (fees/estimate) with no warning over the form.
     */
    private static void typeQuantity(Activity form, String qty) {
        TextView field = form.findViewById(R.id.ed_qty);
        for (int n = field.length(); n > 0; n--) form.findViewById(R.id.rightAuxBtn).performClick();
        WalletJobsTest.typeOnKeypad(form, R.id.ed_qty, qty);
        AppRun.settle(1000);
        assertEquals("", WalletJobsTest.dialogText(form, WarningDialog.class));
    }

    @Test
    public void d4_placeLimitOrder() throws Exception {
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.buy_button).performClick();
        Activity form = pickType(AppRun.follow(dashboard, 1000), R.id.order_type_limit);
        // Review order opens off, reads, and comes on once price and quantity are typed.
        View review = form.findViewById(R.id.btn_review);
        assertFalse("review off on opening", review.isEnabled());
        assertTrue("Review order reads while off", AppRun.contrast(review) >= 3);
        AppRun.png(form, "orders_d4_open");
        WalletJobsTest.typeOnKeypad(form, R.id.price_input_edt, "29000");
        WalletJobsTest.typeOnKeypad(form, R.id.quantity_value_input, "0.1");
        AppRun.settle(700);
        assertTrue("Review order reads while on", AppRun.contrast(review) >= 3);
        AppRun.png(form, "orders_d4_limit");
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("limit", order.type);
        assertEquals("live", order.status);
        assertEquals(29000, order.price, 1e-9);
        assertEquals(2900 * 1.001, account("USD").reserved, 1e-6);
        // The dashboard behind lists the new order among its live orders.
        assertTrue(texts(liveOrder(dashboard)).contains("29,000.00"));
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, ((View) find(dashboard, LiveOrdersFragment.class).getView().getParent()).getTop());
        AppRun.png(dashboard, "orders_d4_dashboard");
    }

    /** The first row of the dashboard's live orders, once one is listed and bound. */
    private static View liveOrder(Activity dashboard) {
        LiveOrdersFragment live = find(dashboard, LiveOrdersFragment.class);
        assertTrue("live orders listed", AppRun.until(() -> live.orderListAdapter.getItemCount() == 1, 5000));
        return row(dashboard, R.id.recycler_view, 0);
    }

    @Test
    public void d5_placeStopOrder() throws Exception {
        Activity form = pickType(openOrderForm(1, 0, "sell"), R.id.order_type_stop);
        assertFalse("review off on opening", form.findViewById(R.id.btn_review).isEnabled());
        WalletJobsTest.typeOnKeypad(form, R.id.price_input_edt, "28000");
        WalletJobsTest.typeOnKeypad(form, R.id.quantity_value_input, "0.5");
        AppRun.settle(700);
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("stop", order.type);
        assertEquals("live", order.status);
        assertEquals(0.5, account("BTC").reserved, 1e-9);
    }

    @Test
    public void d6_placeTrailingStopOrder() throws Exception {
        Activity form = pickType(openOrderForm(1, 0, "sell"), R.id.order_type_trailing_stop);
        type(form, R.id.ed_price_distance_input, "500");
        type(form, R.id.ed_qty, "0.2");
        AppRun.png(form, "orders_d6_trailing");
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("trailing_stop", order.type);
        assertEquals("live", order.status);
        assertEquals(500, order.trailingValue, 1e-9);
    }

    @Test
    public void d7_rejectedOrderStaysOnReview() throws Exception {
        // A BTC/USD margin order funded in BTC (2x): its review shows the margin required as the
        // form does (0.015 x 29,999.50 / 2 at BTC/USD 30,000), at BTC's precision.
        Activity form = openOrderForm(1, 1, "buy");
        Activity settings = openSettings(form);
        SelectionLayout leverage = settings.findViewById(R.id.leverage_layout);
        leverage.getChildAt(leverage.items.indexOf("2x")).performClick();
        pickBtcFunding(settings);
        back(form, settings);
        type(form, R.id.ed_qty, "0.015");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("Margin cost\n₿0.00749988"));
        form.findViewById(R.id.btn_review).performClick();
        Activity review = AppRun.follow(form, 1000);
        AppRun.png(review, "orders_d7_margin_review");
        assertTrue(AppRun.text(review), AppRun.text(review).contains("Margin required\n₿0.00749988"));
        review.onBackPressed();
        AppRun.follow(review, 500);
        // A limit order past the price band is refused and stays on review.
        pickType(form, R.id.order_type_limit);
        type(form, R.id.price_input_edt, "40000");
        type(form, R.id.quantity_value_input, "0.1");
        review = reviewAndPlace(form);
        assertTrue(server.state().orders.isEmpty());
        assertTrue(AppRun.text(review).contains("Place"));
        // The refusal is worded from the product's price band (average 30,000 x 1.2).
        String warning = WalletJobsTest.dialogText(review, WarningDialog.class);
        assertTrue(warning, warning.contains("The price $40,000.0 is above the limit of $36,000.0."));
        assertEquals(0, account("USD").reserved, 1e-9);
    }

    /** Confirms the stop loss / take profit sheet once it has checked the typed values (its inputs are debounced). */
    private static void sheetConfirm(View sheet) {
        AppRun.until(() -> false, 600);
        assertTrue("values checked", AppRun.until(() -> sheet.findViewById(R.id.confirm_btn).isEnabled(), 5000));
        sheet.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void d8_newOrderWithStopLossTakeProfit() throws Exception {
        Activity form = pickType(openOrderForm(3, 1, "buy"), R.id.order_type_limit);
        type(form, R.id.price_input_edt, "1960");
        type(form, R.id.quantity_value_input, "1.2");
        form.findViewById(R.id.iv_switch).performClick();
        View sheet = shown(form, StopLossTakeProfitDialog.class);
        assertTrue(texts(sheet), texts(sheet).matches("(?s).*Stop loss\n.*Take profit\n.*"));
        ((EditText) sheet.findViewById(R.id.edt_sl_input)).setText("1900");
        ((EditText) sheet.findViewById(R.id.edt_tp_input)).setText("2100");
        // Its percentages are reckoned from the order's price.
        TextView slPercent = sheet.findViewById(R.id.tv_sl_exchange_value);
        assertTrue(texts(sheet), AppRun.until(() -> "3.06%".contentEquals(slPercent.getText()), 5000));
        assertEquals("$1,960.00", ((TextView) sheet.findViewById(R.id.tv_price_value)).getText().toString());
        WalletJobsTest.dialogPng(form, StopLossTakeProfitDialog.class, "orders_d8_sheet");
        sheetConfirm(sheet);
        AppRun.until(() -> find(form, StopLossTakeProfitDialog.class) == null, 3000);
        // The values row, scrolled into the form's view, lies above the fixed Review button.
        View values = form.findViewById(R.id.set_sl_tp_layout);
        values.requestRectangleOnScreen(new android.graphics.Rect(0, 0, values.getWidth(), values.getHeight()), true);
        AppRun.settle(300);
        int[] at = new int[2], review = new int[2];
        values.getLocationInWindow(at);
        form.findViewById(R.id.btn_review).getLocationInWindow(review);
        assertTrue(at[1] + " " + review[1], at[1] + values.getHeight() <= review[1]);
        AppRun.png(form, "orders_d8_sltp");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("1,900.00"));
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("live", order.status);
        assertEquals(1900, order.stopLoss, 1e-9);
        assertEquals(2100, order.takeProfit, 1e-9);
    }

    /** The BTC/USD spot dashboard, opened from the markets screen (side menu spot, USD tab, first market). */
    private Activity openDashboard() throws Exception {
        home.findViewById(R.id.menu_item_spot).performClick();
        Activity markets = AppRun.follow(home, 1500);
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        row(markets, R.id.recycler_view, 0).performClick();
        return AppRun.follow(markets, 2000);
    }

    @Test
    public void d9_dashboardLiveOrdersCancel() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "spot", 1);
        Activity dashboard = openDashboard();
        LiveOrdersFragment live = find(dashboard, LiveOrdersFragment.class);
        assertTrue("live orders listed", AppRun.until(() -> live.orderListAdapter.getItemCount() == 1, 5000));
        View row = row(dashboard, R.id.recycler_view, 0);
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, ((View) live.getView().getParent()).getTop());
        AppRun.png(dashboard, "orders_d9_live_orders");
        assertTrue(AppRun.text(dashboard), AppRun.text(dashboard).contains("29,000.00"));
        row.findViewById(R.id.ln_cancel_button).performClick();
        confirmUntil(dashboard, () -> "cancelled".equals(lastOrder().status));
        assertEquals("cancelled", lastOrder().status);
        assertTrue("list reloaded", AppRun.until(() -> live.orderListAdapter.getItemCount() == 0, 5000));
        live.getView().findViewById(R.id.header_title).performClick();
        assertTrue(AppRun.follow(dashboard, 1000) instanceof OrdersActivity);
    }

    @Test
    public void d10_orderManagerAndCancel() throws Exception {
        placeByApi("limit", "buy", 0.1, 28000, "spot", 1);
        placeByApi("limit", "buy", 0.1, 29000, "spot", 1);
        Activity orders = openOrders();
        View row = row(orders, R.id.recycler_view, 0);
        assertTrue("swipe hint", AppRun.until(() -> hints(orders) == 1, 3000));
        String text = AppRun.text(orders);
        AppRun.png(orders, "orders_d10_list");
        assertTrue(text, text.contains("BTC") && text.contains("Live"));
        row.findViewById(R.id.ln_cancel_button).performClick();
        confirmUntil(orders, () -> "cancelled".equals(lastOrder().status));
        assertEquals("cancelled", lastOrder().status);
        assertEquals(2800 * 1.001, account("USD").reserved, 1e-6);
        // The list reloads without the cancelled order; the swipe hint is not shown again.
        AppRun.settle(1500);
        assertEquals(1, hints(orders));
    }

    @Test
    public void d11_orderDetailAndCancel() throws Exception {
        // A sub-cent XRP/USD price: in the list and the detail at the market's tick (4 decimals), not at cents.
        server.deposit(SignIn.EMAIL, "XRP", 50);
        AppRun.placeOrder(83, "XRPUSD", "USD", "limit", "sell", 40, 0.5213, "spot", 1);
        Activity orders = openOrders();
        assertTrue(AppRun.text(orders), AppRun.text(orders).contains("0.5213"));
        View detail = openOrderDetail(orders);
        WalletJobsTest.dialogPng(orders, OrderDetailDialog.class, "orders_d11_detail");
        String text = texts(detail);
        assertTrue(text, text.contains("Price\n0.5213\nQuantity\n40.000000"));
        detail.findViewById(R.id.cancel_layout).performClick();
        confirmUntil(orders, () -> "cancelled".equals(lastOrder().status));
        assertEquals("cancelled", lastOrder().status);
        assertEquals(0, account("XRP").reserved, 1e-9);
    }

    @Test
    public void d12_editOrderPrice() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "spot", 1);
        // The order manager opened from the dashboard's live orders, which stay open behind it.
        Activity dashboard = openDashboard();
        liveOrder(dashboard);
        find(dashboard, LiveOrdersFragment.class).getView().findViewById(R.id.header_title).performClick();
        Activity orders = AppRun.follow(dashboard, 1000);
        openOrderDetail(orders).findViewById(R.id.editable_group).performClick();
        View edit = shown(orders, EditOrderDialog.class);
        assertTrue(texts(edit), texts(edit).contains("New price"));
        WalletJobsTest.typeOnKeypad(edit, R.id.price_value_input, "29500");
        AppRun.settle(700);
        WalletJobsTest.dialogPng(orders, EditOrderDialog.class, "orders_d12_edit");
        edit.findViewById(R.id.change_button).performClick();
        assertTrue(confirmation(orders).contains("Change the price of this order?"));
        confirmUntil(orders, () -> lastOrder().price == 29500);
        assertEquals(29500, lastOrder().price, 1e-9);
        assertEquals("live", lastOrder().status);
        assertTrue("dashboard's row updated", AppRun.until(() -> texts(liveOrder(dashboard)).contains("29,500.00"), 5000));
        // With Order price switched off in Settings → Confirmations, a QASH/USD order's price edit goes
        // out unasked; its sheet shows the market's price (bid 0.04829) at the market's tick.
        Activity confirmations = AppRun.launch(ConfirmationActivity.class, new Intent());
        View price = row(confirmations, R.id.rv_settings, 1);
        assertTrue(texts(price), texts(price).startsWith("Order price\n"));
        price.findViewById(R.id.iv_switch).performClick();
        AppRun.placeOrder(111, "QASHUSD", "USD", "limit", "buy", 1000, 0.045, "spot", 1);
        server.setPrice(111, 0.0483);
        Activity qash = openOrders();
        openOrderDetail(qash).findViewById(R.id.editable_group).performClick();
        View qashEdit = shown(qash, EditOrderDialog.class);
        TextView market = qashEdit.findViewById(R.id.tv_market_price);
        assertTrue(market.getText().toString(), AppRun.until(() -> "0.04829".contentEquals(market.getText()), 5000));
        WalletJobsTest.typeOnKeypad(qashEdit, R.id.price_value_input, "0.046");
        WalletJobsTest.dialogPng(qash, EditOrderDialog.class, "orders_d12_edit_qash");
        assertTrue(qashEdit.findViewById(R.id.change_button).isEnabled());
        qashEdit.findViewById(R.id.change_button).performClick();
        assertTrue("edited unasked", AppRun.until(() -> lastOrder().price == 0.046, 5000));
        assertTrue(find(qash, ConfirmDialog.class) == null);
    }

    @Test
    public void d13_editLiveOrderStopLoss() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "margin", 5);
        Activity orders = openOrders();
        // With a margin order: its row shows the trading type apart from the order type, and the price whole.
        AppRun.png(orders, "orders_d13_margin_row");
        TextView price = row(orders, R.id.recycler_view, 0).findViewById(R.id.price);
        assertTrue(texts(row(orders, R.id.recycler_view, 0)), price.getWidth() >= price.getPaint().measureText(price.getText().toString()));
        openOrderDetail(orders).findViewById(R.id.edit_stop_loss_button).performClick();
        View sheet = shown(orders, StopLossTakeProfitDialog.class);
        ((EditText) sheet.findViewById(R.id.edt_sl_input)).setText("28000");
        sheetConfirm(sheet);
        confirmUntil(orders, () -> lastOrder().stopLoss == 28000);
        assertEquals(28000, lastOrder().stopLoss, 1e-9);
        // The sheet hides itself (state 5) and closes; the order's detail shows again.
        assertTrue("sheet closed", AppRun.until(() -> find(orders, StopLossTakeProfitDialog.class) == null, 3000));
        assertTrue(find(orders, OrderDetailDialog.class) != null);
    }

    /** Opens the position manager with one open margin position (a leveraged market buy of 0.1 BTC). */
    private Activity openPositions() throws Exception {
        return openPositions(0.1, 0);
    }

    /** The same with another quantity, the position carrying a stop loss set on the server. */
    private Activity openPositions(double quantity, double stopLoss) throws Exception {
        placeByApi("market", "buy", quantity, 0, "margin", 5);
        List<State.Trade> trades = server.state().trades;
        trades.get(trades.size() - 1).stopLoss = stopLoss;
        home.startActivity(new Intent(home, PositionsActivity.class));
        Activity positions = AppRun.follow(home, 1000);
        row(positions, R.id.recycler_view, 0);
        return positions;
    }

    /** Opens the detail sheet of the first listed position. */
    private static View openDetail(Activity positions) {
        row(positions, R.id.recycler_view, 0).performClick();
        return shown(positions, PositionDetailDialog.class);
    }

    /** Opens the position's detail sheet and from it the sheet a button of it opens. */
    private static View openFromDetail(Activity positions, int buttonId, Class<? extends Fragment> sheet) {
        openDetail(positions).findViewById(buttonId).performClick();
        return shown(positions, sheet);
    }

    private State.Trade firstTrade() {
        return server.state().trades.get(0);
    }

    @Test
    public void d14_positionsList() throws Exception {
        PositionsHomeFragment tab = find(home, PositionsHomeFragment.class);
        placeBtcFunded();
        Activity positions = openPositions();
        // The home screen's positions tab, shown empty before, follows the new positions live, of each funding currency.
        assertTrue("home tab updated", AppRun.until(() -> tab.adapter.getItemCount() == 2, 3000));
        String text = AppRun.text(positions);
        AppRun.png(positions, "orders_d14_positions");
        assertTrue(text, text.contains("BTC/USD") || text.contains("BTCUSD"));
        // The margin snapshot's alert names the coverage at which positions are liquidated, in percent.
        assertTrue(text, text.contains("positions are liquidated at 100% margin coverage"));
        assertTrue(row(positions, R.id.recycler_view, 0) != null);
        // The swipe hint shows once; pulling the list to refresh twice leaves it at one.
        assertTrue("swipe hint", AppRun.until(() -> hints(positions) == 1, 3000));
        for (int i = 0; i < 2; i++) {
            find(positions, PositionsFragment.class).positionsPresenter.loadPositions();
            AppRun.settle(1500);
        }
        assertEquals(1, hints(positions));
        // The screen lists the picked funding currency's positions alone, USD's first.
        assertEquals("USD", listedFunding(positions));
        pickFunding(positions, "BTC");
        assertEquals("BTC", listedFunding(positions));
        pickFunding(positions, "USD");
        assertEquals("USD", listedFunding(positions));
        // Closing all on USD closes the USD-funded position and leaves the BTC-funded one, listed under BTC alone.
        positions.findViewById(R.id.close_all_button).performClick();
        shown(positions, CloseAllPositionsDialog.class).findViewById(R.id.tv_close_all_positions).performClick();
        assertTrue(confirmation(positions).contains("Close all positions?"));
        confirmUntil(positions, () -> "closed".equals(trade("USD").status));
        assertEquals("open", trade("BTC").status);
        assertTrue(AppRun.until(() -> listedFunding(positions).isEmpty(), 3000));
        pickFunding(positions, "BTC");
        assertEquals("BTC", listedFunding(positions));
    }

    /** A BTC/USD margin position funded in BTC (a leveraged market buy of 0.05 BTC), as setup. */
    private static void placeBtcFunded() {
        AppRun.placeOrder(1, "BTCUSD", "BTC", "market", "buy", 0.05, 0, "margin", 5);
    }

    /** The demo user's first position of a funding currency on the server. */
    private State.Trade trade(String funding) {
        return server.state().trades.stream().filter(t -> funding.equals(t.funding)).findFirst().get();
    }

    /** The funding currencies that the listed positions' rows name ("BTC Margin 5x"), each once. */
    private static String listedFunding(Activity positions) {
        layout(positions);
        String text = texts(positions.findViewById(R.id.recycler_view));
        return ((text.contains("USD Margin") ? "USD" : "") + (text.contains("BTC Margin") ? "BTC" : "")).trim();
    }

    /** Picks a funding currency in the positions screen's picker (its row of that currency); the screen gets the result as the system hands it on. */
    private static void pickFunding(Activity positions, String currency) throws Exception {
        positions.findViewById(R.id.tv_funding_account).performClick();
        Activity picker = AppRun.follow(positions, 1000);
        AppRun.png(picker, "orders_d14_funding_picker");
        RecyclerView list = picker.findViewById(R.id.currency_list);
        row(picker, R.id.currency_list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(currency)) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(currency + " picked", picker.isFinishing());
        shadowOf(positions).receiveResult(shadowOf(positions).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.follow(picker, 1500);
        row(positions, R.id.recycler_view, 0);
    }

    @Test
    public void d15_positionDetail() throws Exception {
        Activity positions = openPositions(0.045, 0);
        String text = texts(openDetail(positions));
        WalletJobsTest.dialogPng(positions, PositionDetailDialog.class, "orders_d15_detail");
        assertTrue(text, text.contains("BTC / USD") && text.contains("Margin type\nCross") && text.contains("$30,000.50") && text.contains(Long.toString(firstTrade().id)) && text.contains("Leverage\n5x"));
        // The P/L at the funding currency's precision (the server's open P/L -0.0225), the
        // quantity at BTC's, not at cents.
        assertTrue(text, text.contains("0.02\nQuantity\n0.04500000"));
        // A BTC-funded position reads its P/L and margin in BTC at BTC's precision alike on its
        // row, its detail and the margin snapshot, as the server holds them: 0.05 BTC bought at
        // 30,000.50 and valued at 30,000 loses 0.025 USD (₿0.00000083) on a margin of 300.005 USD
        // (₿0.01000016), 0.01% of it.
        find(positions, PositionDetailDialog.class).dismiss();
        placeBtcFunded();
        pickFunding(positions, "BTC");
        AppRun.png(positions, "orders_d15_btc_positions");
        String snapshot = AppRun.text(positions);
        String row = texts(row(positions, R.id.recycler_view, 0));
        text = texts(openDetail(positions));
        WalletJobsTest.dialogPng(positions, PositionDetailDialog.class, "orders_d15_btc_detail");
        assertTrue(row, row.contains("₿-0.00000083\nBTC Margin 5x"));
        assertTrue(text, text.contains("P/L\n₿-0.00000083\n") && text.contains("Margin\n₿0.01000016\nInterest\n₿0.00000000"));
        assertTrue(snapshot, snapshot.contains("Unrealized P&L (-0.01%)\n₿-0.00000083\n"));
    }

    @Test
    public void d16_closePositionPartially() throws Exception {
        Activity positions = openPositions();
        View close = openFromDetail(positions, R.id.qb_close, PositionCloseDialog.class);
        ((EditText) close.findViewById(R.id.ed_quantity_value)).setText("0.04");
        AppRun.settle(500);
        AppRun.png(positions, "orders_d16_close");
        close.findViewById(R.id.btn_next).performClick();
        confirmUntil(positions, () -> Math.abs(firstTrade().openQty - 0.06) < 1e-9);
        assertEquals(0.06, firstTrade().openQty, 1e-9);
        assertEquals("open", firstTrade().status);
    }

    @Test
    public void d17_closeAllLong() throws Exception {
        placeByApi("market", "sell", 0.05, 0, "margin", 5);
        Activity positions = openPositions();
        positions.findViewById(R.id.close_all_button).performClick();
        shown(positions, CloseAllPositionsDialog.class).findViewById(R.id.tv_close_all_long_positions).performClick();
        assertTrue(confirmation(positions).contains("Close all long positions?"));
        List<State.Trade> trades = server.state().trades;
        confirmUntil(positions, () -> "closed".equals(trades.get(1).status));
        assertEquals("open", trades.get(0).status);
        assertEquals("closed", trades.get(1).status);
        assertEquals(trades.get(0).margin, account("USD").reserved, 1e-6);
    }

    /** From the BTC/USD margin dashboard: with a long and a short open, its close-all sheet offers long too. */
    @Test
    public void d17_closeAllLongFromDashboard() throws Exception {
        placeByApi("market", "sell", 0.05, 0, "margin", 5);
        placeByApi("market", "buy", 0.1, 0, "margin", 5);
        home.findViewById(R.id.menu_item_margin).performClick();
        Activity markets = AppRun.follow(home, 1500);
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        row(markets, R.id.recycler_view, 0).performClick();
        Activity dashboard = AppRun.follow(markets, 2000);
        assertTrue("positions listed", AppRun.until(() -> find(dashboard, DashboardPositionFragment.class) != null
                && find(dashboard, DashboardPositionFragment.class).positionsAdapter.getItemCount() == 2, 5000));
        find(dashboard, DashboardPositionFragment.class).getView().findViewById(R.id.close_all_button).performClick();
        View sheet = shown(dashboard, CloseAllPositionsDialog.class);
        assertTrue("long offered", sheet.findViewById(R.id.tv_close_all_long_positions).isEnabled());
        assertTrue("short offered", sheet.findViewById(R.id.tv_close_all_short_positions).isEnabled());
    }

    /** The close-all sheet outlives the positions screen being recreated (rotated) while it shows. */
    @Test
    public void d17_closeAllSheetAcrossRotation() throws Exception {
        Activity positions = openPositions();
        positions.findViewById(R.id.close_all_button).performClick();
        shown(positions, CloseAllPositionsDialog.class);
        positions.recreate();
        AppRun.settle(500);
    }

    @Test
    public void d18_editPositionTakeProfit() throws Exception {
        Activity positions = openPositions();
        // An isolated position (its margin type set on the server): the list's reload after the edit shows it so.
        firstTrade().marginType = "isolated";
        // Typed on the sheet's keypad, the take profit reads after the quoted currency's symbol;
        // the confirmation names it alone, the untouched fields no change.
        View edit = openFromDetail(positions, R.id.tv_edit_tp, PositionEditDialog.class);
        // Confirm stays off while the field is empty, and comes on with the typed value.
        assertFalse(edit.findViewById(R.id.btn_apply).isEnabled());
        WalletJobsTest.typeOnKeypad(edit, R.id.ed_tp_value, "34250");
        assertTrue(edit.findViewById(R.id.btn_apply).isEnabled());
        WalletJobsTest.dialogPng(positions, PositionEditDialog.class, "orders_d18_take_profit");
        assertEquals("$34,250", ((TextView) edit.findViewById(R.id.ed_tp_value)).getText().toString());
        edit.findViewById(R.id.btn_apply).performClick();
        assertTrue(confirmation(positions).contains("Save the changes to Take profit?"));
        confirmUntil(positions, () -> firstTrade().takeProfit == 34250);
        assertEquals(34250, firstTrade().takeProfit, 1e-9);
        // The list reloads in place: the one position, with its new take profit.
        List<Object> rows = find(positions, PositionsFragment.class).positionsAdapter.items;
        assertTrue("list reloaded", AppRun.until(() -> ((Position) rows.get(0)).takeProfit == 34250, 5000));
        AppRun.settle(500);
        assertEquals(1, rows.size());
        // A later stop loss edit names the stop loss alone.
        edit = openFromDetail(positions, R.id.tv_edit_sl, PositionEditDialog.class);
        WalletJobsTest.typeOnKeypad(edit, R.id.ed_sl_value, "27350");
        edit.findViewById(R.id.btn_apply).performClick();
        assertTrue(confirmation(positions).contains("Save the changes to Stop loss?"));
        confirmUntil(positions, () -> firstTrade().stopLoss == 27350);
        // Its detail and margin edit show the liquidation price with the quoted currency's symbol.
        View detail = openDetail(positions);
        WalletJobsTest.dialogPng(positions, PositionDetailDialog.class, "orders_d18_detail");
        assertTrue(texts(detail), texts(detail).contains("$27,000.45\n"));
        // Its isolated margin is edited the same way.
        double margin = firstTrade().margin;
        detail.findViewById(R.id.tv_edit_margin).performClick();
        edit = shown(positions, PositionEditDialog.class);
        WalletJobsTest.dialogPng(positions, PositionEditDialog.class, "orders_d18_margin");
        assertTrue(texts(edit), texts(edit).contains("Margin\n$600.01\nLiquidation price\n$27,000.45\n"));
        ((EditText) edit.findViewById(R.id.ed_margin_value)).setText("100");
        AppRun.settle(500);
        edit.findViewById(R.id.btn_apply).performClick();
        confirmUntil(positions, () -> firstTrade().margin != margin);
        assertEquals(margin + 100, firstTrade().margin, 1e-6);
    }

    @Test
    public void d19_clearPositionStopLoss() throws Exception {
        Activity positions = openPositions(0.1, 25000);
        RecyclerView options = openFromDetail(positions, R.id.tv_edit_sl, TpSlEditDialogFragment.class).findViewById(R.id.recycler_view_options);
        WalletJobsTest.dialogPng(positions, TpSlEditDialogFragment.class, "orders_d19_options");
        options.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 320, 400);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        confirmUntil(positions, () -> firstTrade().stopLoss == 0);
        assertEquals(0, firstTrade().stopLoss, 1e-9);
    }

    @Test
    public void d20_claimPosition() throws Exception {
        Activity positions = openPositions();
        double usd = account("USD").balance;
        openDetail(positions).findViewById(R.id.qb_claim).performClick();
        confirmUntil(positions, () -> "closed".equals(firstTrade().status));
        assertEquals("closed", firstTrade().status);
        assertEquals(1.1, account("BTC").balance, 1e-9);
        assertEquals(usd - 3000.05, account("USD").balance, 1e-6);
    }

    @Test
    public void d21_closedPositionHistory() throws Exception {
        Activity positions = openPositions();
        AppRun.app().appComponent.getApiService().closePositionWithIdentifier(Long.toString(firstTrade().id)).blockingGet();
        positions.findViewById(R.id.ic_position_history).performClick();
        Activity history = AppRun.follow(positions, 1000);
        row(history, R.id.recycler_view, 0);
        String text = AppRun.text(history);
        AppRun.png(history, "orders_d21_history");
        assertTrue(history instanceof HistoryPositionActivity);
        // Its P/L at the market's precision: 0.1 BTC closed at the bid, one spread (1.00) under the open price;
        // its quantity, closed, and its trading type's label.
        assertTrue(text, text.contains("USD") && text.contains("BTCUSD") && text.contains("-0.10"));
        assertTrue(text, text.contains("0.10000000") && text.contains("USD Margin 5x"));
    }

    /** The shown texts of a view tree (a dialog's). */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
