package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.data.remote.api.ApiService;
import mobi.gartator.stub.State;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.order.OrdersActivity;
import mobi.gartator.ui.order.detail.OrderDetailDialog;
import mobi.gartator.ui.order.edit.EditOrderDialog;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.orderentry.OrderTypesDialog;
import mobi.gartator.ui.orderentry.setting.MarginSettingActivity;
import mobi.gartator.ui.positions.PositionsActivity;
import mobi.gartator.ui.positions.close.PositionCloseDialog;
import mobi.gartator.ui.positions.detail.PositionDetailDialog;
import mobi.gartator.ui.positions.edit.PositionEditDialog;
import mobi.gartator.ui.positions.history.HistoryPositionActivity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.IntentNavigator;
import unnamed.MarketOrder;
import unnamed.OrderEntryData;
import unnamed.ParcelableItem;
import unnamed.Product;
import unnamed.StopLossTakeProfitDialog;
import unnamed.TpSlEditDialogFragment;
import unnamed.TradeOrder;

/** Section D: orders, order entry and positions, each job run from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    private StubServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        home = SignIn.signIn(server);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Opens the order form for a product the way the dashboard's buy/sell buttons do (C8). */
    private Activity openOrderForm(int productId, int tradingType, String side) throws Exception {
        Product product = AppRun.app().appComponent.getApiService().getProductById(Integer.toString(productId)).blockingGet();
        OrderEntryData.Builder builder = new OrderEntryData.Builder();
        builder.type = tradingType;
        builder.product = product;
        IntentNavigator.openOrderEntry(home, tradingType, 1, new OrderEntryData(builder, side));
        return AppRun.follow(home, 1500);
    }

    /** Types into an input of the shown form and lets the form recalculate. */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppRun.settle(800);
    }

    /** Picks an order type in the form's type dialog (the header's subtitle opens it). */
    private static Activity pickType(Activity form, int rowId) {
        form.findViewById(R.id.sub_title_tv).performClick();
        AppRun.settle(500);
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTypesDialog) {
                f.getView().findViewById(rowId).performClick();
            }
        }
        AppRun.settle(1500);
        return form;
    }

    /** Places an order with the app's own API client (the request the forms send), as setup. */
    private static void placeByApi(String type, String side, double qty, double price, String tradingType, int leverage) {
        TradeOrder.TradeOrderBuilder b = new TradeOrder.TradeOrderBuilder();
        b.productId = 1;
        b.currencyPairCode = "BTCUSD";
        b.orderType = type;
        b.side = side;
        b.quantity = qty;
        b.price = price;
        b.tradingType = tradingType;
        b.leverageLevel = leverage;
        b.fundingCurrency = "USD";
        ApiService api = AppRun.app().appComponent.getApiService();
        if ("market".equals(type)) {
            api.createMarketOrder(new MarketOrder(b)).blockingGet();
        } else {
            api.createLimitOrder(new ParcelableItem(b)).blockingGet();
        }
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

    /** Clicks the positive button of the confirm dialog shown on the screen. */
    private static void confirm(Activity a) {
        find(a, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        AppRun.settle(1500);
    }

    /** The row view at a position of a list, after a layout pass. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        AppRun.settle(1000);
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The newest order the demo user has on the server. */
    private State.Order lastOrder() {
        List<State.Order> orders = server.state().orders;
        return orders.get(orders.size() - 1);
    }

    /** Review, then place: returns the screen shown after the place-order button. */
    private static Activity reviewAndPlace(Activity form) throws Exception {
        assertTrue("review enabled", form.findViewById(R.id.btn_review).isEnabled());
        form.findViewById(R.id.btn_review).performClick();
        Activity review = AppRun.follow(form, 1500);
        AppRun.png(review, "orders_review");
        review.findViewById(R.id.place_order_btn).performClick();
        AppRun.settle(1500);
        return review;
    }

    @Test
    public void d1_openOrderForm() throws Exception {
        Activity form = openOrderForm(1, 0, "buy");
        String text = AppRun.text(form);
        AppRun.png(form, "orders_d1_form");
        assertTrue(form instanceof OrderEntryActivity);
        assertTrue(text, text.contains("BTC/USD") && text.contains("10,000"));
    }

    @Test
    public void d2_marginSettings() throws Exception {
        Activity form = openOrderForm(1, 1, "buy");
        form.findViewById(R.id.right_title_view).performClick();
        Activity settings = AppRun.follow(form, 1500);
        AppRun.png(settings, "orders_d2_margin_settings");
        assertTrue(settings instanceof MarginSettingActivity);
        assertEquals("USD", ((TextView) settings.findViewById(R.id.funding_currency_tv)).getText().toString());
    }

    @Test
    public void d3_placeMarketOrder() throws Exception {
        Activity form = openOrderForm(1, 0, "buy");
        type(form, R.id.ed_qty, "0.1");
        Activity done = reviewAndPlace(form);
        AppRun.png(done, "orders_d3_done");
        State.Order order = lastOrder();
        assertEquals("market", order.type);
        assertEquals("filled", order.status);
        assertEquals(1.1, server.state().users.get(1).accounts.get("BTC").balance, 1e-9);
    }

    @Test
    public void d4_placeLimitOrder() throws Exception {
        Activity form = pickType(openOrderForm(1, 0, "buy"), R.id.order_type_limit);
        type(form, R.id.price_input_edt, "29000");
        type(form, R.id.quantity_value_input, "0.1");
        AppRun.png(form, "orders_d4_limit");
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("limit", order.type);
        assertEquals("live", order.status);
        assertEquals(29000, order.price, 1e-9);
        assertEquals(2900 * 1.001, server.state().users.get(1).accounts.get("USD").reserved, 1e-6);
    }

    @Test
    public void d5_placeStopOrder() throws Exception {
        Activity form = pickType(openOrderForm(1, 0, "sell"), R.id.order_type_stop);
        type(form, R.id.price_input_edt, "28000");
        type(form, R.id.quantity_value_input, "0.5");
        reviewAndPlace(form);
        State.Order order = lastOrder();
        assertEquals("stop", order.type);
        assertEquals("live", order.status);
        assertEquals(0.5, server.state().users.get(1).accounts.get("BTC").reserved, 1e-9);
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
        Activity form = pickType(openOrderForm(1, 0, "buy"), R.id.order_type_limit);
        type(form, R.id.price_input_edt, "40000");
        type(form, R.id.quantity_value_input, "0.1");
        Activity review = reviewAndPlace(form);
        assertTrue(server.state().orders.isEmpty());
        assertTrue(AppRun.text(review).contains("Place"));
        assertEquals(0, server.state().users.get(1).accounts.get("USD").reserved, 1e-9);
    }

    @Test
    public void d10_orderManagerAndCancel() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "spot", 1);
        home.startActivity(new Intent(home, OrdersActivity.class));
        Activity orders = AppRun.follow(home, 1500);
        row(orders, R.id.recycler_view, 0);
        String text = AppRun.text(orders);
        AppRun.png(orders, "orders_d10_list");
        assertTrue(text, text.contains("BTC") && text.contains("Live"));
        row(orders, R.id.recycler_view, 0).findViewById(R.id.ln_cancel_button).performClick();
        AppRun.settle(500);
        confirm(orders);
        assertEquals("cancelled", lastOrder().status);
        assertEquals(0, server.state().users.get(1).accounts.get("USD").reserved, 1e-9);
    }

    @Test
    public void d11_orderDetailAndCancel() throws Exception {
        placeByApi("limit", "sell", 0.2, 31000, "spot", 1);
        home.startActivity(new Intent(home, OrdersActivity.class));
        Activity orders = AppRun.follow(home, 1500);
        row(orders, R.id.recycler_view, 0).findViewById(R.id.swipe_layout).performClick();
        AppRun.settle(1000);
        OrderDetailDialog detail = find(orders, OrderDetailDialog.class);
        String text = AppRun.text(orders) + "\n" + texts(detail.getView());
        assertTrue(text, text.contains("31,000"));
        detail.getView().findViewById(R.id.cancel_layout).performClick();
        AppRun.settle(500);
        confirm(orders);
        assertEquals("cancelled", lastOrder().status);
        assertEquals(0, server.state().users.get(1).accounts.get("BTC").reserved, 1e-9);
    }

    @Test
    public void d12_editOrderPrice() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "spot", 1);
        home.startActivity(new Intent(home, OrdersActivity.class));
        Activity orders = AppRun.follow(home, 1500);
        row(orders, R.id.recycler_view, 0).findViewById(R.id.swipe_layout).performClick();
        AppRun.settle(1000);
        find(orders, OrderDetailDialog.class).getView().findViewById(R.id.editable_group).performClick();
        AppRun.settle(1000);
        View edit = find(orders, EditOrderDialog.class).getView();
        ((EditText) edit.findViewById(R.id.price_value_input)).setText("29500");
        AppRun.settle(800);
        edit.findViewById(R.id.change_button).performClick();
        AppRun.settle(500);
        confirm(orders);
        assertEquals(29500, lastOrder().price, 1e-9);
        assertEquals("live", lastOrder().status);
    }

    @Test
    public void d13_editLiveOrderStopLoss() throws Exception {
        placeByApi("limit", "buy", 0.1, 29000, "margin", 5);
        home.startActivity(new Intent(home, OrdersActivity.class));
        Activity orders = AppRun.follow(home, 1500);
        row(orders, R.id.recycler_view, 0).findViewById(R.id.swipe_layout).performClick();
        AppRun.settle(1000);
        find(orders, OrderDetailDialog.class).getView().findViewById(R.id.edit_stop_loss_button).performClick();
        AppRun.settle(1000);
        View sheet = find(orders, StopLossTakeProfitDialog.class).getView();
        ((EditText) sheet.findViewById(R.id.edt_sl_input)).setText("28000");
        AppRun.settle(800);
        sheet.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(800);
        if (find(orders, ConfirmDialog.class) != null) {
            confirm(orders);
        }
        assertEquals(28000, lastOrder().stopLoss, 1e-9);
    }

    /** Opens the position manager with one open margin position (a leveraged market buy). */
    private Activity openPositions() throws Exception {
        return openPositions(0);
    }

    /** The same, the position carrying a stop loss set on the server. */
    private Activity openPositions(double stopLoss) throws Exception {
        placeByApi("market", "buy", 0.1, 0, "margin", 5);
        List<State.Trade> trades = server.state().trades;
        trades.get(trades.size() - 1).stopLoss = stopLoss;
        home.startActivity(new Intent(home, PositionsActivity.class));
        Activity positions = AppRun.follow(home, 1500);
        row(positions, R.id.recycler_view, 0);
        return positions;
    }

    @Test
    public void d14_positionsList() throws Exception {
        Activity positions = openPositions();
        String text = AppRun.text(positions);
        AppRun.png(positions, "orders_d14_positions");
        assertTrue(text, text.contains("BTC/USD") || text.contains("BTCUSD"));
        assertTrue(row(positions, R.id.recycler_view, 0) != null);
    }

    /** Opens the detail sheet of the first listed position. */
    private View openDetail(Activity positions) {
        row(positions, R.id.recycler_view, 0).performClick();
        AppRun.settle(1000);
        return find(positions, PositionDetailDialog.class).getView();
    }

    @Test
    public void d15_positionDetail() throws Exception {
        Activity positions = openPositions();
        View detail = openDetail(positions);
        String text = texts(detail);
        assertTrue(text, text.contains("BTC / USD") && text.contains("Cross") && text.contains("30,001") && text.contains("1010"));
    }

    @Test
    public void d16_closePositionPartially() throws Exception {
        Activity positions = openPositions();
        openDetail(positions).findViewById(R.id.qb_close).performClick();
        AppRun.settle(1000);
        View close = find(positions, PositionCloseDialog.class).getView();
        ((EditText) close.findViewById(R.id.ed_quantity_value)).setText("0.04");
        AppRun.settle(500);
        AppRun.png(positions, "orders_d16_close");
        close.findViewById(R.id.btn_next).performClick();
        AppRun.settle(500);
        confirm(positions);
        State.Trade trade = server.state().trades.get(0);
        assertEquals(0.06, trade.openQty, 1e-9);
        assertEquals("open", trade.status);
    }

    @Test
    public void d17_closeAllLong() throws Exception {
        placeByApi("market", "sell", 0.05, 0, "margin", 5);
        Activity positions = openPositions();
        positions.findViewById(R.id.close_all_button).performClick();
        AppRun.settle(1000);
        find(positions, CloseAllPositionsDialog.class).getView().findViewById(R.id.tv_close_all_long_positions).performClick();
        AppRun.settle(500);
        confirm(positions);
        List<State.Trade> trades = server.state().trades;
        assertEquals("open", trades.get(0).status);
        assertEquals("closed", trades.get(1).status);
        assertEquals(trades.get(0).margin, server.state().users.get(1).accounts.get("USD").reserved, 1e-6);
    }

    /** Applies the position edit sheet, confirming the change when the app asks. */
    private void apply(Activity positions) {
        find(positions, PositionEditDialog.class).getView().findViewById(R.id.btn_apply).performClick();
        AppRun.settle(800);
        if (find(positions, ConfirmDialog.class) != null) {
            confirm(positions);
        }
    }

    @Test
    public void d18_editPositionTakeProfit() throws Exception {
        Activity positions = openPositions();
        openDetail(positions).findViewById(R.id.tv_edit_tp).performClick();
        AppRun.settle(1000);
        ((EditText) find(positions, PositionEditDialog.class).getView().findViewById(R.id.ed_tp_value)).setText("35000");
        AppRun.settle(500);
        apply(positions);
        assertEquals(35000, server.state().trades.get(0).takeProfit, 1e-9);
    }

    @Test
    public void d19_clearPositionStopLoss() throws Exception {
        Activity positions = openPositions(25000);
        openDetail(positions).findViewById(R.id.tv_edit_sl).performClick();
        AppRun.settle(1000);
        RecyclerView options = find(positions, TpSlEditDialogFragment.class).getView().findViewById(R.id.recycler_view_options);
        options.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 320, 400);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.settle(1000);
        if (find(positions, ConfirmDialog.class) != null) {
            confirm(positions);
        }
        assertEquals(0, server.state().trades.get(0).stopLoss, 1e-9);
    }

    @Test
    public void d20_claimPosition() throws Exception {
        Activity positions = openPositions();
        double usd = server.state().users.get(1).accounts.get("USD").balance;
        openDetail(positions).findViewById(R.id.qb_claim).performClick();
        AppRun.settle(800);
        if (find(positions, ConfirmDialog.class) != null) {
            confirm(positions);
        }
        assertEquals("closed", server.state().trades.get(0).status);
        assertEquals(1.1, server.state().users.get(1).accounts.get("BTC").balance, 1e-9);
        assertEquals(usd - 3000.05, server.state().users.get(1).accounts.get("USD").balance, 1e-6);
    }

    @Test
    public void d21_closedPositionHistory() throws Exception {
        Activity positions = openPositions();
        AppRun.app().appComponent.getApiService().closePositionWithIdentifier(Long.toString(server.state().trades.get(0).id)).blockingGet();
        positions.findViewById(R.id.ic_position_history).performClick();
        Activity history = AppRun.follow(positions, 1500);
        row(history, R.id.recycler_view, 0);
        String text = AppRun.text(history);
        AppRun.png(history, "orders_d21_history");
        assertTrue(history instanceof HistoryPositionActivity);
        assertTrue(text, text.contains("USD") && text.contains("BTCUSD"));
    }

    /** The shown texts of a view tree (a dialog's). */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
