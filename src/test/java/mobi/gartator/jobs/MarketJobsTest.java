package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.ui.dashboard.DashboardActivity;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.market.MarketActivity;
import mobi.gartator.ui.market.MarketFragment;
import mobi.gartator.ui.order.OrdersActivity;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.start.StartActivity;
import mobi.gartator.widgets.chart.depthchart.DepthChartLayout;
import mobi.gartator.widgets.chart.mainchart.Chart;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;
import mobi.gartator.widgets.viewGroup.TagLayout;

import unnamed.BollingerBandRenderer;
import unnamed.ChartData;
import unnamed.IndicatorChartView;
import unnamed.MaOverlayRenderer;
import unnamed.MacdChart;
import unnamed.StochRsiRenderer;
import unnamed.VolumeChartRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Markets and market dashboard jobs, run from the program's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketJobsTest extends JobTest {

    /** Signed in, the side menu's spot item: the markets screen. */
    private Activity markets() throws Exception {
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.menu_item_spot).performClick();
        return AppRun.follow(main, 1500);
    }

    /** The first USD market's dashboard, opened from the markets list. */
    private Activity dashboard() throws Exception {
        return dashboard(0);
    }

    /** The dashboard of the USD market at the list's position, opened from the markets list. */
    private Activity dashboard(int position) throws Exception {
        Activity markets = markets();
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        return open(markets, R.id.recycler_view, position);
    }

    /** The price info tab at the index, selected. */
    private static void priceInfoTab(Activity dashboard, int index) {
        ((TabLayout) dashboard.findViewById(R.id.switch_tab)).getTabAt(index).select();
        AppRun.settle(800);
    }

    /** The market at the list's position, tapped. */
    private static Activity open(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppRun.follow(screen, 2000);
    }

    /** Each listed row shows its volume's unit in full, inside the row. */
    private static void assertUnitsShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView unit = list.getChildAt(i).findViewById(R.id.tv_currency_postfix);
            Rect shown = new Rect();
            assertTrue(AppRun.text(list.getChildAt(i)), unit.getGlobalVisibleRect(shown)
                && shown.width() >= unit.getPaint().measureText(unit.getText().toString()));
        }
    }

    private static String show(Activity screen, String name) throws Exception {
        String text = AppRun.text(screen);
        System.out.println("== " + name + " " + screen.getClass().getSimpleName() + "\n" + text);
        AppRun.png(screen, name);
        return text;
    }

    /** The USD and BTC tabs list their markets; a tap opens the market's dashboard, its header's value in dollars as the list shows it. */
    @Test
    public void browseMarketsAndOpenDashboard() throws Exception {
        server.otherTrade(3, "buy", 2);
        Activity markets = markets();
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        String list = show(markets, "markets");
        assertTrue(list, list.contains("BTC"));
        // Each row's 24h volume in the volume currency, BTC: ETH/USD's 2 ETH at 2,000/30,000 BTC each.
        assertTrue(list, list.contains("ETH/USD\nVol\n0.13333333\nBTC\n"));
        // A BTC-quoted price in USD, at the socket's BTC rate: 0.0666 × 30,000.
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(2).select();
        AppRun.until(() -> AppRun.text(markets).contains("≈$1,998.00"), 3000);
        assertTrue(show(markets, "markets_btc"), AppRun.text(markets).contains("ETH/BTC\nVol\n0.00000000\nBTC\n₿0.06660000\n≈$1,998.00"));
        assertUnitsShown(markets.findViewById(R.id.recycler_view));
        // The socket asked for the remote config's rate limit in its query.
        assertEquals("15kb", server.socketRateLimit);
        Activity dashboard = open(markets, R.id.recycler_view, 0);
        String text = show(dashboard, "market_dashboard");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(text, text.contains("Order book"));
        assertEquals("≈$1,998.00", ((TextView) dashboard.findViewById(R.id.tv_home_currency_exchange)).getText().toString());
    }

    /** The markets list in search mode: the search box hides the currency tabs and lists the markets matching its text, each with its volume's unit. */
    @Test
    public void searchMarkets() throws Exception {
        Activity markets = markets();
        GartatorSearchView search = markets.findViewById(R.id.search_currencies);
        search.searchIcon.performClick();
        search.setQuery("xrp", false);
        AppRun.settle(500);
        String text = show(markets, "markets_search");
        assertEquals(View.GONE, markets.findViewById(R.id.currencies_tab_layout).getVisibility());
        assertEquals(1, ((RecyclerView) markets.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(text, text.contains("XRP/USD"));
        search.setQuery("btc", false);
        AppRun.settle(500);
        assertUnitsShown(markets.findViewById(R.id.recycler_view));
        search.setQuery("doge", false);
        AppRun.settle(300);
        assertTrue(show(markets, "markets_search_none"), AppRun.text(markets).contains("No results for \"doge\""));
    }

    /** The market list from the dashboard: its title opens the market picker; the market picked there is shown. */
    @Test
    public void changeMarketFromDashboard() throws Exception {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.multistyle_main_title_tv).performClick();
        AppRun.settle(300);
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(AppRun.app()).getNextStartedActivity();
        // Started for a result, as the system would: the picker knows its caller.
        ActivityController<MarketActivity> controller = Robolectric.buildActivity(MarketActivity.class, pick);
        shadowOf(controller.get()).setCallingActivity(dashboard.getComponentName());
        MarketActivity picker = controller.setup().get();
        AppRun.settle(1500);
        ((TabLayout) picker.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        show(picker, "market_picker");
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.settle(300);
        assertTrue(picker.isFinishing());
        shadowOf(dashboard).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle(1500);
        String text = show(dashboard, "picked_dashboard");
        assertTrue(text, text.contains("$2,000") && !text.contains("$30,000"));
    }

    /** Markets and a dashboard for a guest: closing the welcome screen shows home's ranking; the markets list opens a dashboard. */
    @Test
    public void guestBrowsesMarkets() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.findViewById(R.id.close_icon).performClick();
        Activity main = AppRun.follow(welcome, 1500);
        ((TabLayout) main.findViewById(R.id.filter_tab)).getTabAt(2).select();
        AppRun.settle(300);
        show(main, "guest_home");
        assertTrue(((RecyclerView) main.findViewById(R.id.market_list)).getAdapter().getItemCount() > 0);
        main.findViewById(R.id.menu_item_spot).performClick();
        Activity markets = AppRun.follow(main, 1500);
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        assertTrue(show(markets, "guest_markets"), AppRun.text(markets).contains("BTC"));
        Activity dashboard = open(markets, R.id.recycler_view, 0);
        String text = show(dashboard, "guest_dashboard");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(text, text.contains("Order book"));
        // For a guest: Buy opens the sign-in, with the market's order form to follow.
        dashboard.findViewById(R.id.buy_button).performClick();
        Activity signIn = AppRun.follow(dashboard, 1500);
        show(signIn, "guest_buy");
        assertEquals(mobi.gartator.ui.signin.SignInActivity.class, signIn.getClass());
        List<Intent> next = signIn.getIntent().getParcelableArrayListExtra("dest_screen");
        assertEquals(OrderEntryActivity.class.getName(), next.get(0).getComponent().getClassName());
    }

    /** The dashboard's chart loads the market's candles: no retry, no spinner. */
    @Test
    public void priceChart() throws Exception {
        Activity dashboard = dashboard();
        show(dashboard, "chart");
        assertEquals(View.GONE, dashboard.findViewById(R.id.loading_progress).getVisibility());
        assertTrue(dashboard.findViewById(R.id.tv_retry).getVisibility() != View.VISIBLE);
        dashboard.findViewById(R.id.time_button).performClick();
        AppRun.settle(300);
        TagLayout intervals = dashboard.findViewById(R.id.chart_time_interval_list);
        intervals.findViewWithTag(intervals.items.indexOf("1w")).performClick();
        AppRun.settle(1500);
        show(dashboard, "chart_week");
        assertEquals("1w", ((TextView) dashboard.findViewById(R.id.time_button)).getText().toString());
        // The server's latest candle starts at the week the app asked for.
        List<ChartData> candles = ((Chart) dashboard.findViewById(R.id.chart)).getChartData();
        assertEquals(0, candles.get(candles.size() - 1).time / 1000 % 604800);
        // Overlays: SMA, then Bollinger bands; both are drawn over the candles.
        Chart chart = dashboard.findViewById(R.id.chart);
        pickChartOption(dashboard, R.id.tv_overlay, R.id.chart_overlays_list, "SMA");
        pickChartOption(dashboard, R.id.tv_overlay, R.id.chart_overlays_list, "Bollinger bands");
        assertEquals("SMA / BOLL", ((TextView) dashboard.findViewById(R.id.tv_overlay)).getText().toString());
        List<?> overlays = chart.mainChart.getOverlays();
        assertTrue(String.valueOf(overlays), overlays.size() == 2 && overlays.get(0) instanceof MaOverlayRenderer
            && overlays.get(1) instanceof BollingerBandRenderer);
        // Their values at the latest candle are computed over the candle history (no n/a).
        int last = candles.size() - 1;
        float[] lowHigh = {Float.MAX_VALUE, -Float.MAX_VALUE};
        ((MaOverlayRenderer) overlays.get(0)).updateLowHigh(last, lowHigh);
        assertTrue(Arrays.toString(lowHigh), lowHigh[0] > 0 && lowHigh[1] < Float.MAX_VALUE);
        assertTrue(((BollingerBandRenderer) overlays.get(1)).getMiddleBuffer().get(last) > 0);
        // A third overlay joins them: three may be picked (max_overlays_picked).
        pickChartOption(dashboard, R.id.tv_overlay, R.id.chart_overlays_list, "EMA");
        assertEquals("SMA / EMA / BOLL", ((TextView) dashboard.findViewById(R.id.tv_overlay)).getText().toString());
        assertEquals(3, ((TagLayout) dashboard.findViewById(R.id.chart_overlays_list)).selectedLabels.size());
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, dashboard.findViewById(R.id.dashboard_chart_layout).getTop());
        show(dashboard, "chart_overlays");
        // Indicators: each pick shows its pane, with the values computed for MACD and Stoch RSI.
        pickChartOption(dashboard, R.id.tv_indicator, R.id.chart_indicator_list, "MACD");
        IndicatorChartView pane = chart.indicatorChart;
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertTrue(pane.getRenderer() instanceof MacdChart);
        assertEquals("12,26,9", pane.getConfig());
        assertEquals("MACD", ((TextView) dashboard.findViewById(R.id.tv_indicator)).getText().toString());
        show(dashboard, "chart_macd");
        ChartData latest = candles.get(last);
        assertTrue(latest.toString(), latest.getAskPrice() != 0 && latest.getMidPrice() != 0);
        pickChartOption(dashboard, R.id.tv_indicator, R.id.chart_indicator_list, "Volume");
        assertTrue(pane.getVisibility() == View.VISIBLE && pane.getRenderer() instanceof VolumeChartRenderer);
        pickChartOption(dashboard, R.id.tv_indicator, R.id.chart_indicator_list, "Stoch RSI");
        assertTrue(pane.getVisibility() == View.VISIBLE && pane.getRenderer() instanceof StochRsiRenderer);
        assertEquals("14", pane.getConfig());
        assertTrue(latest.toString(), latest.getBidPrice() > 0 && latest.getBidPrice() < 100);
        // In the "ellipsis" style a y-axis label that fits the chart is drawn whole.
        chart.mainChart.setMYAxisDisplayStyle("ellipsis");
        List<String> texts = AppRun.drawnText(chart.mainChart);
        assertTrue(String.valueOf(texts), !texts.isEmpty() && texts.stream().noneMatch(t -> t.contains("\u2026")));
    }

    /** As a line, the chart runs to the latest candle. */
    @Test
    public void lineChartReachesLatestCandle() throws Exception {
        Activity dashboard = dashboard();
        Chart chart = dashboard.findViewById(R.id.chart);
        pickChartOption(dashboard, R.id.tv_chart_style, R.id.chart_style_list, "Line");
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, dashboard.findViewById(R.id.dashboard_chart_layout).getTop());
        show(dashboard, "chart_line");
        List<ChartData> candles = chart.getChartData(), drawn = chart.mainChart.getRenderer().entries;
        assertEquals(candles.get(candles.size() - 1).index, drawn.get(drawn.size() - 1).index);
    }

    /** The chart on a new market, too few candles for its RSI: the Stoch RSI pane's flat line at 0 is drawn (a finite scale). */
    @Test
    public void flatChartIndicator() throws Exception {
        server.newMarket(1, 10);
        Activity dashboard = dashboard();
        pickChartOption(dashboard, R.id.tv_indicator, R.id.chart_indicator_list, "Stoch RSI");
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, dashboard.findViewById(R.id.dashboard_chart_layout).getTop());
        show(dashboard, "chart_flat_stoch_rsi");
        StochRsiRenderer pane = (StochRsiRenderer) ((Chart) dashboard.findViewById(R.id.chart)).indicatorChart.getRenderer();
        assertTrue(pane.getMin() + ".." + pane.getMax(), pane.getMin() == pane.getMax() && Float.isFinite(pane.getLineHeight()));
    }

    /** Opens a chart option panel from its button in the config bar and picks the option by its label. */
    private static void pickChartOption(Activity dashboard, int button, int listId, String label) {
        dashboard.findViewById(button).performClick();
        AppRun.settle(300);
        TagLayout list = dashboard.findViewById(listId);
        list.findViewWithTag(list.items.indexOf(label)).performClick();
        AppRun.settle(1000);
    }

    /** The order book lists the market's bid and ask levels from the server (ETH/USD: prices in cents, amounts in ETH's decimals). */
    @Test
    public void orderBook() throws Exception {
        Activity markets = markets();
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        Activity dashboard = open(markets, R.id.recycler_view, 1);
        priceInfoTab(dashboard, 0);
        String text = show(dashboard, "order_book");
        assertTrue(((RecyclerView) dashboard.findViewById(R.id.buy_list)).getAdapter().getItemCount() > 0);
        List<String> lines = Arrays.asList(text.split("\n"));
        assertTrue(text, lines.contains("1,999.95") && lines.contains("2,000.05") && lines.contains("1.00000000"));
        priceInfoTab(dashboard, 1);
        show(dashboard, "depth_chart");
        DepthChartLayout depth = dashboard.findViewById(R.id.depth_chart_layout);
        assertEquals(1999.95, depth.depthChart.getRenderer().getChartData().getBuyLadder().get(0).price, 1e-9);
        priceInfoTab(dashboard, 0);
        // A tap on a bid opens a buy order at its price.
        RecyclerView bids = dashboard.findViewById(R.id.buy_list);
        bids.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        Activity entry = AppRun.follow(dashboard, 1500);
        String form = show(entry, "ladder_order");
        assertEquals(OrderEntryActivity.class, entry.getClass());
        assertTrue(form, Arrays.asList(form.split("\n")).contains("1,999.95"));
    }

    /**
     * The order book where the market's precision isn't the dollar's cents: a tap on a bid fills the order
     * form's price at the market's precision, as the book shows it (BTC/JPY: whole yen; XRP/USD:
     * its tick's 4 decimals); the chart's prices (axis, tag, legends) take the same precision.
     */
    @Test
    public void yenLadderPriceTap() throws Exception {
        Activity markets = markets();
        TabLayout tabs = markets.findViewById(R.id.currencies_tab_layout);
        String[][] cases = {{"JPY", "0", "BTC/JPY", "4,499,995", "0"}, {"USD", "2", "XRP/USD", "0.4999", "4"}};
        for (String[] c : cases) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                View tab = tabs.getTabAt(i).getCustomView();
                if (tab != null && c[0].contentEquals(((TextView) tab.findViewById(R.id.currency_tv)).getText())) tabs.getTabAt(i).select();
            }
            AppRun.settle(500);
            Activity dashboard = open(markets, R.id.recycler_view, Integer.parseInt(c[1]));
            priceInfoTab(dashboard, 0);
            String book = show(dashboard, c[0].toLowerCase() + "_ladder");
            assertTrue(book, Arrays.asList(book.split("\n")).contains(c[3]));
            assertEquals(Integer.parseInt(c[4]), ((Chart) dashboard.findViewById(R.id.chart)).mainChart.getMValuePrecision());
            RecyclerView bids = dashboard.findViewById(R.id.buy_list);
            bids.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
            Activity entry = AppRun.follow(dashboard, 1500);
            String form = show(entry, c[0].toLowerCase() + "_ladder_order");
            assertTrue(form, form.contains(c[2]) && Arrays.asList(form.split("\n")).contains(c[3]));
        }
    }

    /** A trade on the market shows in the trade feed, its price at the market's tick (XRP/USD: 0.0001, finer than the cent). */
    @Test
    public void tradeFeed() throws Exception {
        server.setPrice(83, 0.4321);
        server.otherTrade(83, "buy", 25);
        Activity dashboard = dashboard(2);
        priceInfoTab(dashboard, 2);
        dashboard.findViewById(R.id.stickyScrollView).scrollTo(0, dashboard.findViewById(R.id.dashboard_chart_layout).getBottom());
        show(dashboard, "trade_feed");
        RecyclerView feed = dashboard.findViewById(R.id.trade_feed_rc);
        assertEquals(1, feed.getAdapter().getItemCount());
        String row = AppRun.text(feed.getChildAt(0));
        assertTrue(row, row.contains("25") && row.contains("0.4321"));
    }

    /** Buy on the dashboard opens the order entry for the market. */
    @Test
    public void buyFromDashboard() throws Exception {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.buy_button).performClick();
        Activity entry = AppRun.follow(dashboard, 1500);
        show(entry, "order_entry");
        assertEquals(OrderEntryActivity.class, entry.getClass());
    }

    /** Buy on a market the server has disabled tells that trading is unavailable; no order entry opens. */
    @Test
    public void disabledMarketRefusesTrade() throws Exception {
        server.disableProduct(1);
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.buy_button).performClick();
        Activity shown = AppRun.follow(dashboard, 1000);
        assertEquals(dashboard, shown);
        String text = WalletJobsTest.dialogText(dashboard, WarningDialog.class);
        assertTrue(text, text.contains("Trading unavailable"));
    }

    /**
     * The market by pair code: in the order manager, the pair code of a margin order on a market that offers
     * no margin (ETH/BTC) opens its dashboard, which warns that the product is unavailable.
     */
    @Test
    public void orderPairCodeOnUnofferedProduct() throws Exception {
        Activity home = SignIn.signIn(server);
        AppRun.placeOrder(37, "ETHBTC", "BTC", "limit", "buy", 0.1, 0.06, "margin", 2);
        home.startActivity(new Intent(home, OrdersActivity.class));
        Activity orders = AppRun.follow(home, 1500);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertTrue(AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        show(orders, "order_manager_margin");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.currently_pair_code).performClick();
        Activity dashboard = AppRun.follow(orders, 2000);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(AppRun.until(() -> WalletJobsTest.dialogText(dashboard, WarningDialog.class).contains("Product unavailable"), 5000));
        assertTrue(WalletJobsTest.dialogText(dashboard, WarningDialog.class).contains("ETHBTC"));
    }

    /** Without the spot trading permission a market tap asks for the permission; no dashboard opens. */
    @Test
    public void marketWithoutPermission() throws Exception {
        server.withholdFeature(SignIn.EMAIL, "trading_spot");
        Activity markets = markets();
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        Activity shown = open(markets, R.id.recycler_view, 0);
        assertEquals(markets, shown);
        String text = WalletJobsTest.dialogText(markets, WarningDialog.class);
        assertTrue(text, text.contains("Permission required"));
    }

    /** The stars on two USD markets put them in the favourites tab, which Markets opens on again after Home. */
    @Test
    public void favouriteMarket() throws Exception {
        Activity markets = markets();
        TabLayout tabs = markets.findViewById(R.id.currencies_tab_layout);
        tabs.getTabAt(1).select();
        AppRun.settle(500);
        RecyclerView list = markets.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorites_icon).performClick();
        AppRun.settle(500);
        tabs.getTabAt(0).select();
        AppRun.settle(800);
        String text = show(markets, "favourites");
        // The stand-in gives its BTC/USD perpetual the spot pair code, so that one joins too.
        assertTrue(list.getAdapter().getItemCount() >= 1);
        assertTrue(text, text.contains("BTC/USD") && !text.contains("ETH/USD"));
        tabs.getTabAt(1).select();
        AppRun.settle(500);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        String pair = ((TextView) second.findViewById(R.id.pair_currency)).getText().toString();
        second.findViewById(R.id.favorites_icon).performClick();
        AppRun.settle(500);
        // Markets, opened again from Home, lists both favourites on its first tab each time.
        for (int i = 0; i < 5; i++) {
            markets.findViewById(R.id.menu_item_home).performClick();
            AppRun.settle(1000);
            markets.findViewById(R.id.menu_item_spot).performClick();
            AppRun.settle(3000);
            text = AppRun.text(markets);
            assertTrue(text, text.contains("BTC/USD") && text.contains(pair) && !pair.equals("BTC/USD"));
        }
        show(markets, "favourites_reopened");
    }

    /**
     * Favourites with the user's currency answered after the markets and the favourites: no tab lists rows
     * before it (their amounts are in it); once it is in, the favourites are listed, volume in BTC.
     */
    @Test
    public void favouritesAwaitCurrency() throws Exception {
        server.otherTrade(3, "buy", 2);
        CountDownLatch currencies = server.hold("/currencies");
        Activity main = SignIn.signIn(server);
        // ETH/USD and ETH/BTC starred as the list's star stores them: the list to star them on waits for the currency.
        AppRun.app().routerHelper.saveBookmarkMarketList(Arrays.asList("ETHUSD", "ETHBTC"));
        main.findViewById(R.id.menu_item_spot).performClick();
        Activity markets = AppRun.follow(main, 1500);
        TabLayout tabs = markets.findViewById(R.id.currencies_tab_layout);
        RecyclerView list = markets.findViewById(R.id.recycler_view);
        for (int tab : new int[] {1, 5, 0}) {
            tabs.getTabAt(tab).select();
            AppRun.settle(500);
            assertEquals(0, list.getAdapter().getItemCount());
        }
        currencies.countDown();
        AppRun.settle(1500);
        String text = show(markets, "favourites_late_currency");
        assertTrue(text, text.contains("ETH/USD\nVol\n0.13333333\nBTC\n") && text.contains("ETH/BTC") && !text.contains("XRP/USD"));
        assertUnitsShown(list);
    }

    /** Favourites from the dashboard: its star puts the market in the markets list's favourites. */
    @Test
    public void favouriteFromDashboard() throws Exception {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.right_title_icon).performClick();
        AppRun.settle(500);
        dashboard.finish();
        Activity markets = AppRun.follow(dashboard, 800);
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(0).select();
        AppRun.settle(800);
        String text = show(markets, "dashboard_favourite");
        assertTrue(text, text.contains("BTC/USD") && !text.contains("ETH/USD"));
    }

    /**
     * The market type toggle opens the type picker; Spot, Margin, Perpetual, Margin, Spot each
     * list that type's markets (each filter from the whole list), and a margin market's dashboard
     * names its mode.
     */
    @Test
    public void switchMarketType() throws Exception {
        Activity markets = markets();
        String spot = pairs(markets);
        assertEquals("BTC/USD ETH/USD XRP/USD QASH/USD BTC/USD ", spot);
        pickType(markets, 1);
        assertEquals("Margin", ((TextView) markets.findViewById(R.id.market_type_toggle)).getText().toString());
        String margin = pairs(markets);
        show(markets, "markets_margin");
        assertEquals("BTC/USD ETH/USD XRP/USD QASH/USD ", margin);
        // Margin lists margin markets alone: the BTC tab's ETH/BTC (spot only) is gone.
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(2).select();
        AppRun.settle(800);
        String text = show(markets, "markets_margin_btc");
        assertTrue(text, !text.contains("ETH/BTC"));
        pickType(markets, 3);
        assertEquals("BTC/USD ", pairs(markets));
        show(markets, "markets_perpetual");
        pickType(markets, 1);
        assertEquals(margin, pairs(markets));
        pickType(markets, 0);
        assertEquals(spot, pairs(markets));
        show(markets, "markets_spot");
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(2).select();
        AppRun.settle(800);
        text = show(markets, "markets_spot_btc");
        assertTrue(text, text.contains("ETH/BTC"));
        // A margin market's dashboard names its mode under the pair: the default leverage, none stored.
        pickType(markets, 1);
        assertEquals(margin, pairs(markets));
        text = show(open(markets, R.id.recycler_view, 0), "margin_dashboard");
        assertTrue(text, text.contains("Margin 4x"));
    }

    /** The type toggle, then the type at the picker sheet's position. */
    private static void pickType(Activity markets, int position) {
        markets.findViewById(R.id.market_type_toggle).performClick();
        AppRun.settle(800);
        WalletJobsTest.assertSheetWithin(markets, mobi.gartator.ui.market.markettype.MarketTypeDialog.class);
        MarketFragment fragment = (MarketFragment) ((FragmentActivity) markets).getSupportFragmentManager()
            .findFragmentById(R.id.main_layout);
        RecyclerView types = fragment.getMarketTypeDialog().getView().findViewById(R.id.market_type_list);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle(1500);
    }

    /** The USD tab's rows: their pairs, each followed by a space. */
    private static String pairs(Activity markets) {
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(800);
        RecyclerView list = markets.findViewById(R.id.recycler_view);
        StringBuilder pairs = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            pairs.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pair_currency)).getText()).append(' ');
        }
        return pairs.toString();
    }
}
