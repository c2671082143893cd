package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.data.remote.api.ApiService;
import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment;
import mobi.gartator.ui.order.detail.OrderDetailDialog;
import mobi.gartator.ui.order.viewholder.OrderViewHolder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BannersAdapter;
import mobi.gartator.data.models.banner.BannerData;
import mobi.gartator.ui.setting.referral.ReferralSettingActivity;
import mobi.gartator.ui.home.balanceprofile.equity.EquityCardFragment;
import mobi.gartator.ui.home.balanceprofile.pnl.PnLCardFragment;
import mobi.gartator.ui.home.equity.EquityActivity;
import mobi.gartator.widgets.chart.equitychart.EquityChart;
import mobi.gartator.ui.home.balanceprofile.earn.EarnCardFragment;
import mobi.gartator.ui.home.pnl.PnLActivity;
import mobi.gartator.ui.home.pnl.PnLFragment;
import mobi.gartator.ui.home.pnl.share.PnLShareDialog;
import mobi.gartator.ui.dashboard.DashboardActivity;
import mobi.gartator.ui.home.portfolio.PortfolioActivity;
import mobi.gartator.ui.home.watchlist.WatchListFragment;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.signin.SignInActivity;
import mobi.gartator.ui.signup.NewSignUpActivity;
import mobi.gartator.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home, portfolio and menu jobs, run from the program's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends JobTest {

    /** The start, then back from the welcome screen: the home screen under it. */
    static Activity home() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.onBackPressed();
        return AppRun.follow(welcome, 1500);
    }

    /** The home screen shows its header above the scrolling page of cards; scrolled, the header shows the total balance. */
    @Test
    public void homeOverview() throws Exception {
        Activity home = home();
        String text = AppRun.text(home);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + text);
        AppRun.png(home, "home");
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(text, text.contains("Join us"));
        // The header's "Total balance" shows only with its value, which the page's scroll brings, in the greeting's place (no band under it).
        assertEquals(0f, home.findViewById(R.id.tv_total_account_title).getAlpha(), 0f);
        assertTrue(home.findViewById(R.id.tv_total_account_title).getTop() < home.findViewById(R.id.home_header_view).getBottom());
        // Signed in, the header stays above the page: scrolled past the balance card, the total and its value stand in the greeting's place.
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.scroll_view).scrollTo(0, main.findViewById(R.id.balance_profile_fragment).getBottom());
        AppRun.settle(300);
        AppRun.png(main, "home_scrolled");
        assertEquals(0f, main.findViewById(R.id.home_header_view).getAlpha(), 0f);
        assertTrue(main.findViewById(R.id.tv_total_account_title).getAlpha() >= 1f);
        assertEquals("$40,000.00", ((android.widget.TextView) main.findViewById(R.id.total_account)).getText().toString());
        int[] at = new int[2];
        main.findViewById(R.id.total_account).getLocationInWindow(at);
        assertTrue(at[1] > 0);
    }

    /** The ranking's 24h tab lists the markets by volume; a tap opens the market's dashboard. */
    @Test
    public void rankingOpensMarket() throws Exception {
        Activity home = SignIn.signIn(server);
        String text0 = AppRun.text(home);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + text0);
        AppRun.png(home, "home_signed_in");
        // Home signed in: with no margin position, no margin card is shown, and nothing reads NaN or Infinity.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_margin_snapshot)).getChildCount());
        assertFalse(text0, text0.contains("NaN") || text0.contains("Infinity"));
        ((TabLayout) home.findViewById(R.id.filter_tab)).getTabAt(2).select();
        AppRun.settle(300);
        RecyclerView list = home.findViewById(R.id.market_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity dashboard = AppRun.follow(home, 2000);
        String text = AppRun.text(dashboard);
        System.out.println("== " + dashboard.getClass().getSimpleName() + "\n" + text);
        AppRun.png(dashboard, "dashboard");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(text, text.contains("Order book"));
    }

    /**
     * A market starred on the markets screen shows in the home watchlist, its pair and price as
     * the markets list shows them; a tap opens its dashboard.
     */
    @Test
    public void watchlistOpensFavourite() throws Exception {
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(1500);
        ((TabLayout) main.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        View row = markets.findViewHolderForAdapterPosition(2).itemView;
        String pair = ((android.widget.TextView) row.findViewById(R.id.pair_currency)).getText().toString();
        String price = ((android.widget.TextView) row.findViewById(R.id.price_value)).getText().toString();
        row.findViewById(R.id.favorites_icon).performClick();
        main.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1500);
        String text = AppRun.text(main);
        System.out.println("== watchlist\n" + text);
        AppRun.png(main, "watchlist");
        assertTrue(text, text.contains(pair + "\n" + price + "\n") && pair.contains("/"));
        RecyclerView watchlist = main.findViewById(R.id.favorite_recycler_view);
        watchlist.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DashboardActivity.class, AppRun.follow(main, 2000).getClass());
    }

    /**
     * Margin markets starred on the markets screen in its margin mode, the perpetual one in its
     * perpetual mode; the watchlist's type toggle opens the type sheet, and its margin and perpetual
     * types list them. A star taken off there stays off.
     */
    @Test
    public void watchlistMarketType() throws Exception {
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(1500);
        String eth = star(main, 1, 1), xrp = star(main, 1, 2), perpetual = star(main, 3, 0);
        main.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1500);
        WatchListFragment watchlist = find(main, WatchListFragment.class);
        RecyclerView list = main.findViewById(R.id.favorite_recycler_view);
        pickMarketType(main, watchlist, 1);
        AppRun.png(main, "watchlist_margin");
        assertEquals(1, watchlist.presenter.marketType);
        assertEquals("Margin", watchlist.marketTypeToggleTv.getText().toString());
        assertTrue(!watchlist.marketTypeDialog.isAdded());
        String text = AppRun.text(list);
        assertTrue(text, text.contains(eth + "\n") && text.contains(xrp + "\n"));
        pickMarketType(main, watchlist, 3);
        AppRun.png(main, "watchlist_perpetual");
        text = AppRun.text(list);
        assertEquals("Perp", watchlist.marketTypeToggleTv.getText().toString());
        assertTrue(text, list.getAdapter().getItemCount() == 1 && text.contains(perpetual + "\n"));
        // The star taken off XRP in the margin watchlist: its row goes, and XRP stays off the markets
        // screen's margin favourites and the watchlist loaded again.
        pickMarketType(main, watchlist, 1);
        WalletJobsTest.row(main, R.id.favorite_recycler_view, WalletJobsTest.rowOf(main, R.id.favorite_recycler_view, xrp)).findViewById(R.id.iv_favorite).performClick();
        AppRun.settle(800);
        text = AppRun.text(list);
        assertTrue(text, text.contains(eth + "\n") && !text.contains(xrp));
        main.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(1500);
        text = AppRun.text(markets(main, 1, 0).getView().findViewById(R.id.recycler_view));
        AppRun.png(main, "markets_margin_favourites");
        assertTrue(text, text.contains(eth + "\n") && !text.contains(xrp));
        main.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1500);
        AppRun.png(main, "watchlist_unstarred");
        text = AppRun.text(list);
        assertTrue(text, text.contains(eth + "\n") && !text.contains(xrp));
    }

    /** The watchlist's type toggle, then the type at the sheet's position. */
    private static void pickMarketType(Activity main, WatchListFragment watchlist, int position) {
        watchlist.getView().findViewById(R.id.market_type_toggle).performClick();
        AppRun.settle(800);
        WalletJobsTest.assertSheetWithin(main, mobi.gartator.ui.market.markettype.MarketTypeDialog.class);
        RecyclerView types = watchlist.marketTypeDialog.getView().findViewById(R.id.market_type_list);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle(1500);
    }

    /** On the markets screen, its type picked at the sheet's position: the star of the USD tab's row; its pair. */
    private static String star(Activity main, int type, int row) {
        mobi.gartator.ui.market.MarketFragment markets = markets(main, type, 1);
        View item = ((RecyclerView) markets.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(row).itemView;
        item.findViewById(R.id.favorites_icon).performClick();
        AppRun.settle(300);
        return ((android.widget.TextView) item.findViewById(R.id.pair_currency)).getText().toString();
    }

    /** The markets screen, its type picked at the sheet's position, with the tab at the position open. */
    private static mobi.gartator.ui.market.MarketFragment markets(Activity main, int type, int tab) {
        mobi.gartator.ui.market.MarketFragment markets = find(main, mobi.gartator.ui.market.MarketFragment.class);
        markets.getView().findViewById(R.id.market_type_toggle).performClick();
        AppRun.settle(800);
        RecyclerView types = markets.getMarketTypeDialog().getView().findViewById(R.id.market_type_list);
        types.findViewHolderForAdapterPosition(type).itemView.performClick();
        AppRun.settle(1500);
        ((TabLayout) markets.getView().findViewById(R.id.currencies_tab_layout)).getTabAt(tab).select();
        AppRun.settle(500);
        return markets;
    }

    /** Signed in, the home portfolio card shows the demo user's total; a tap opens the portfolio. */
    @Test
    public void portfolio() throws Exception {
        Activity home = SignIn.signIn(server);
        String card = AppRun.text(home);
        AppRun.png(home, "home_portfolio");
        assertTrue(card, card.contains("40,000.00"));
        home.findViewById(R.id.portfolioView).performClick();
        Activity portfolio = AppRun.follow(home, 2000);
        String text = AppRun.text(portfolio);
        System.out.println("== portfolio\n" + text);
        AppRun.png(portfolio, "portfolio");
        assertEquals(PortfolioActivity.class, portfolio.getClass());
        assertTrue(text, text.contains("40,000.00"));
    }

    /** The side menu opened by its button: the words it shows (its picture written under name). */
    static String openMenu(Activity main, String name) throws Exception {
        main.findViewById(R.id.img_menu).performClick();
        AppRun.settle(800);
        AppRun.png(main, name);
        String text = AppRun.text(main.findViewById(R.id.nav_view_left));
        System.out.println("== " + name + "\n" + text);
        return text;
    }

    /** A guest's side menu shows Sign in, Join now, the theme switch and its rows by name (no chat, and no quick exchange or earn, features that a guest lacks); Balances sends the guest to sign-in, with the balances tab to follow. */
    @Test
    public void guestMenuBalancesAsksSignIn() throws Exception {
        Activity home = home();
        String menu = openMenu(home, "menu_guest");
        assertEquals("Sign in\nJoin now\nHome\nMarkets\nBalances\nTrade\nSettings\nSupport\n", menu);
        home.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
        AppRun.settle(300);
        home.findViewById(R.id.join_now_btn).performClick();
        assertEquals(NewSignUpActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
        AppRun.settle(300);
        home.findViewById(R.id.menu_item_balances).performClick();
        Activity next = AppRun.follow(home, 1500);
        assertEquals(SignInActivity.class, next.getClass());
        Intent destination = next.getIntent().<Intent>getParcelableArrayListExtra("dest_screen").get(0);
        assertEquals(10, destination.getIntExtra("fragment_type", -1));
        // As a guest: the theme switch beside the buttons stores the next theme.
        int before = AppRun.app().getStatusCode();
        assertTrue(home.findViewById(R.id.guest_change_theme_img).isShown());
        home.findViewById(R.id.guest_change_theme_img).performClick();
        assertEquals((before + 1) % 3, AppRun.app().getStatusCode());
    }

    /**
     * An order placed while home is shown arrives live in the orders tab, and shows again when
     * home loads with it open (back from Markets), its sub-cent price at the market's tick; its row
     * opens the order detail.
     */
    @Test
    public void ordersTab() throws Exception {
        Activity home = SignIn.signIn(server);
        AppRun.placeOrder(111, "QASHUSD", "USD", "limit", "buy", 200, 0.04871, "spot", 1);
        AppRun.settle(1500);
        home.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(1500);
        home.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1500);
        String orders = AppRun.text(home);
        System.out.println("== orders tab\n" + orders);
        assertTrue(orders, orders.contains("0.04871"));
        Fragment tab = find(home, OrdersHomeFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        ((OrderViewHolder) list.findViewHolderForAdapterPosition(0)).swipeLayout.performClick();
        AppRun.settle(800);
        assertTrue(tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderDetailDialog));
    }

    /** The theme icon in the side menu stores the next theme and recreates the main screen with the menu open. */
    @Test
    public void switchTheme() throws Exception {
        Activity main = SignIn.signIn(server);
        int before = AppRun.app().getStatusCode();
        main.findViewById(R.id.ic_theme).performClick();
        Activity again = AppRun.follow(main, 1500);
        AppRun.png(again, "theme_switched");
        assertEquals(MainActivity.class, again.getClass());
        assertTrue(main != again && main.isFinishing());
        assertTrue(again.getIntent().getBooleanExtra("opening_main_menu", false));
        assertEquals((before + 1) % 3, AppRun.app().getStatusCode());
    }

    /** Signed in, the side menu shows the user and every row by name (Trade opens its group), and each item shows its screen in the main activity. */
    @Test
    public void signedInMenuOpensScreens() throws Exception {
        MainActivity main = (MainActivity) SignIn.signIn(server);
        String menu = openMenu(main, "menu_signed_in");
        for (String word : new String[] {"Demo Trader", "User ID: 1", "Home", "Markets", "Balances", "Quick exchange", "Earn", "Trade", "Settings", "Support", "Chat"}) {
            assertTrue(word + " in\n" + menu, menu.contains(word));
        }
        assertFalse(menu, menu.contains("Sign in") || menu.contains("Spot"));
        assertTrue(main.findViewById(R.id.ic_theme).isShown());
        main.findViewById(R.id.menu_item_trade).performClick();
        AppRun.settle(800);
        menu = openMenu(main, "menu_trade");
        assertTrue(menu, menu.contains("Spot\nMargin\nInfinity\nPerpetual"));
        int[][] items = {{R.id.menu_item_markets, 3}, {R.id.menu_item_spot, 5}, {R.id.menu_item_margin, 6}, {R.id.menu_item_infinity, 7}, {R.id.menu_item_perpetual, 8},
                {R.id.menu_item_balances, 10}, {R.id.menu_item_settings, 11}, {R.id.menu_item_qex, 9}, {R.id.menu_item_earn, 13}, {R.id.menu_item_home, 2}};
        for (int[] item : items) {
            main.findViewById(item[0]).performClick();
            AppRun.settle(1500);
            Class<?> expected = AppUtils.createFragmentForType(item[1], null).getClass();
            System.out.println("== menu " + item[1] + " " + expected.getSimpleName() + "\n" + AppRun.text(main));
            assertEquals(item[1], main.fragmentType);
            assertTrue(expected.getSimpleName(), main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.getClass() == expected && f.isResumed()));
        }
        AppRun.png(main, "menu_earn");
        main.findViewById(R.id.menu_item_support).performClick();
        Intent support = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("Support", support.getStringExtra("screen_title"));
    }

    /** On a black-listed version, the device security report sent as the menu loads the user gives the failed check as its result, over a warning. */
    @Test
    public void blackListedSecurityReport() throws Exception {
        Activity main = SignIn.signIn(server);
        // The version black-listed in the remote config (after sign-in, as the app sets its defaults); the user leaves the app and comes back.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Map.of("android_black_list_versions", "[\"1.15.0.2\"]"));
        try {
            android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(main);
            system.callActivityOnStop(main);
            system.callActivityOnRestart(main);
            system.callActivityOnStart(main);
            system.callActivityOnResume(main);
            AppRun.settle(1500);
            String report = AnalyticsTracker.instance.events.stream().filter(e -> e.startsWith("security_info")).reduce((a, b) -> b).orElse("");
            assertTrue(report, report.contains("test_result=fail") && report.contains("result=warning"));
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Map.of("android_black_list_versions", "[]"));
        }
    }

    /** With BTC put to earn, the fourth home card shows the demo user's earn rewards from the server's earn data. */
    @Test
    public void earnCard() throws Exception {
        Activity home = SignIn.signIn(server);
        AppRun.app().appComponent.getApiService().subscribeEarn("BTC").blockingGet();
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        cards.setCurrentItem(cards.getCurrentItem() + 3, false);
        assertTrue(AppRun.until(() -> find(home, EarnCardFragment.class).getView().findViewById(R.id.earn_group).isShown(), 4000));
        home.findViewById(R.id.scroll_view).scrollTo(0, home.findViewById(R.id.balance_profile_fragment).getTop());
        AppRun.settle(300);
        AppRun.png(home, "home_earn_card");
        String text = AppRun.text(home);
        assertTrue(text, text.contains("$ 0") && text.contains("Aggregate balance 0"));
    }

    /** Before any earn: the fourth home card offers to start earning. */
    @Test
    public void earnCardWithoutEarn() throws Exception {
        Activity home = SignIn.signIn(server);
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        cards.setCurrentItem(cards.getCurrentItem() + 3, false);
        assertTrue(AppRun.until(() -> find(home, EarnCardFragment.class).getView().findViewById(R.id.no_subscribe_group).isShown(), 4000));
        AppRun.png(home, "home_earn_card_none");
    }

    /** The banners the remote config lists show on home (referral with the server's fee share, earn with its APY); the referral banner opens the referral screen. */
    @Test
    public void banners() throws Exception {
        Activity home = SignIn.signIn(server);
        // The remote config's banner list (the app sets its defaults as it comes to the foreground), then home shown again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Map.of("android_banner_list", "[\"buy_crypto\",\"referral\",\"earn\"]"));
        home.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(500);
        home.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(500);
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.findViewById(R.id.banner_view_pager)).getChildAt(0);
        BannersAdapter banners = (BannersAdapter) pages.getAdapter();
        assertTrue(AppRun.until(() -> banners.getItems().size() == 3, 3000));
        AppRun.settle(500);
        AppRun.png(home, "home_banners");
        String text = banners.getItems().stream().map(b -> b.getTitle() + ": " + b.getSubtitle()).collect(java.util.stream.Collectors.joining("\n"));
        System.out.println("== banners\n" + text);
        assertTrue(text, text.contains("4.5") && text.contains("Earn 20% commission"));
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.banner_view_pager);
        // The earn and referral banners came after the list showed: the pager shows the first banner, and each page its own.
        int start = pages.getAdapter().getItemCount() / 2 / 3 * 3;
        assertEquals(start, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) page(pager, banners, start + i);
        // Buy crypto opens the in-app browser on the buy-crypto page, which stays open.
        page(pager, banners, start + banner(banners, BannerData.BannerType.BuyCrypto)).performClick();
        Activity buy = AppRun.follow(home, 1500);
        assertEquals(mobi.gartator.ui.support.InAppBrowserActivity.class, buy.getClass());
        assertTrue(!buy.isFinishing() && buy.getString(R.string.iframe_buy_crypto_url).equals(buy.getIntent().getStringExtra("web_url")));
        buy.finish();
        home = AppRun.follow(buy, 300);
        // Home shown again loads the banners again; the referral banner, once it is back, opens the referral screen.
        assertTrue(AppRun.until(() -> banners.getItems().size() == 3, 3000));
        page(pager, banners, start + banner(banners, BannerData.BannerType.Referral)).performClick();
        assertEquals(ReferralSettingActivity.class, AppRun.follow(home, 1500).getClass());
    }

    /** The index of the banner of a type. */
    private static int banner(BannersAdapter banners, BannerData.BannerType type) {
        return banners.getItems().indexOf(banners.getItems().stream().filter(b -> b.getBannerType() == type).findFirst().get());
    }

    /** Turns the pager to a position and waits until its page shows the banner that the position stands for (the one its tap opens); returns the page. */
    private static View page(androidx.viewpager2.widget.ViewPager2 pager, BannersAdapter banners, int position) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pager.setCurrentItem(position, false);
        java.util.function.Supplier<String> title = () -> banners.getItems().get(position % banners.getItems().size()).getTitle();
        java.util.function.Supplier<String> shown = () -> {
            RecyclerView.ViewHolder h = pages.findViewHolderForAdapterPosition(position);
            return h == null ? null : ((android.widget.TextView) h.itemView.findViewById(R.id.tv_banner_title)).getText().toString();
        };
        assertTrue(title.get() + " shows " + shown.get(), AppRun.until(() -> title.get().equals(shown.get()), 3000));
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The equity card shows the demo user's equity that the report stand-in computes (its
     * deposits, 40,000 in all); a tap opens the equity screen with the same total, and the week
     * interval brings the chart back a week.
     */
    @Test
    public void equityChart() throws Exception {
        Activity home = SignIn.signIn(server);
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        cards.setCurrentItem(cards.getCurrentItem() + 1, false);
        assertTrue(AppRun.until(() -> shown(home, EquityCardFragment.class, R.id.equity_group), 5000));
        String card = ((android.widget.TextView) find(home, EquityCardFragment.class).getView().findViewById(R.id.total_equity_value)).getText().toString();
        assertTrue(card, card.contains("40,000.00"));
        find(home, EquityCardFragment.class).getView().findViewById(R.id.container_view).performClick();
        Activity equity = AppRun.follow(home, 2000);
        assertEquals(EquityActivity.class, equity.getClass());
        boolean total = AppRun.until(() -> AppRun.text(equity).contains("40,000.00"), 5000);
        AppRun.png(equity, "equity");
        assertTrue(AppRun.text(equity), total);
        // The chart, the interval row and the currency list take room on the screen.
        for (int id : new int[] {R.id.equity_chart, R.id.selection_layout, R.id.currency_rc}) {
            View part = equity.findViewById(id);
            assertTrue(equity.getResources().getResourceEntryName(id), part.getHeight() > 0 && part.getGlobalVisibleRect(new android.graphics.Rect()));
        }
        EquityChart chart = equity.findViewById(R.id.equity_chart);
        pick(equity.findViewById(R.id.selection_layout), equity.getString(R.string.home_equity_interval_1w));
        assertTrue(AppRun.until(() -> chart.getItems() != null && chart.getItems()[0].getTimestamp() < System.currentTimeMillis() / 1000 - 6 * 86400, 5000));
        // After a trade and its fee, the year's chart: a year ago nothing was held (+100%), and no currency's change is more.
        place("market", 0.1, 0, "spot", 1);
        pick(equity.findViewById(R.id.selection_layout), equity.getString(R.string.home_equity_interval_1y));
        assertTrue(AppRun.until(() -> chart.getItems() != null && chart.getItems()[0].getTimestamp() < System.currentTimeMillis() / 1000 - 300 * 86400, 5000));
        AppRun.settle(1000);
        AppRun.png(equity, "equity_1y");
        assertEquals(" (+100.00%)", ((android.widget.TextView) equity.findViewById(R.id.equity_change_percent)).getText().toString());
        assertFalse(AppRun.text(equity), java.util.regex.Pattern.compile("[0-9,]{4,}\\.[0-9]+%").matcher(AppRun.text(equity)).find());
    }

    /**
     * After a margin position closed at a profit, the P&L screen over a week shows the profit
     * less the fee (99.90 - 3.00) that the report stand-in computes as equity less funding. (The
     * card shows the day's chart that the app fetched and kept at sign-in, before the trade.)
     */
    @Test
    public void pnlChart() throws Exception {
        Activity home = SignIn.signIn(server);
        place("market", 0.1, 0, "margin", 5);
        server.setPrice(1, 31000);
        // Home shown again with the margin position open gives the margin card its account.
        home.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(500);
        home.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1000);
        String card = AppRun.text(home);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_margin_snapshot)).getChildCount());
        assertTrue(card, card.contains("Unrealized P&L (+") && !card.contains("NaN") && !card.contains("Infinity"));
        ApiService api = AppRun.app().appComponent.getApiService();
        api.closePositionWithIdentifier(Long.toString(server.state().trades.get(0).id)).blockingGet();
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        cards.setCurrentItem(cards.getCurrentItem() + 2, false);
        assertTrue(AppRun.until(() -> shown(home, PnLCardFragment.class, R.id.pnl_group), 5000));
        find(home, PnLCardFragment.class).getView().findViewById(R.id.container_view).performClick();
        Activity pnl = AppRun.follow(home, 2000);
        assertEquals(PnLActivity.class, pnl.getClass());
        pick(pnl.findViewById(R.id.interval_layout), pnl.getString(R.string.home_pnl_interval_1w));
        boolean profit = AppRun.until(() -> AppRun.text(pnl).contains("96.90"), 5000);
        AppRun.png(pnl, "pnl_chart");
        assertTrue(AppRun.text(pnl), profit);
        // In the "ellipsis" style a y-axis value that fits the chart is drawn whole.
        mobi.gartator.widgets.chart.pnlchart.PnLChart chart = pnl.findViewById(R.id.pnl_chart);
        chart.setPnlFormat("ellipsis");
        java.util.List<String> texts = AppRun.drawnText(chart);
        assertTrue(String.valueOf(texts), !texts.isEmpty() && texts.stream().noneMatch(t -> t.contains("\u2026")));
    }

    /** The home P&L card opens the P&L screen; its share button opens the snapshot share sheet. */
    @Test
    public void sharePnlSnapshot() throws Exception {
        Activity home = SignIn.signIn(server);
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        cards.setCurrentItem(cards.getCurrentItem() + 2, false);
        AppRun.settle(800);
        find(home, PnLCardFragment.class).getView().findViewById(R.id.container_view).performClick();
        Activity pnl = AppRun.follow(home, 2000);
        System.out.println("== " + pnl.getClass().getSimpleName() + "\n" + AppRun.text(pnl));
        AppRun.png(pnl, "pnl");
        assertEquals(PnLActivity.class, pnl.getClass());
        pnl.findViewById(R.id.btn_sharing).performClick();
        AppRun.settle(1500);
        PnLShareDialog share = find(pnl, PnLShareDialog.class);
        assertTrue(share != null && share.isResumed());
        // Shared to WhatsApp, the snapshot goes as a content Uri that the receiving app can read.
        share.getView().findViewById(R.id.tv_whatsapp_app).performClick();
        AppRun.settle(1500);
        android.net.Uri image = shadowOf(AppRun.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        try (java.io.InputStream in = pnl.getContentResolver().openInputStream(image)) { assertTrue(in.read() >= 0); }
        share.dismiss();
        // The header's info icon opens the cumulative P&L explanation as a bottom sheet.
        PnLFragment fragment = find(pnl, PnLFragment.class);
        ((mobi.gartator.widgets.viewGroup.GartatorHeader) pnl.findViewById(R.id.header_view)).leftIcon.performClick();
        AppRun.settle(500);
        assertTrue(fragment.getPnlInfoDialog().isResumed() && fragment.getPnlInfoDialog().bottomSheetBehavior != null);
        assertEquals("Cumulative P&L", ((android.widget.TextView) fragment.getPnlInfoDialog().getView().findViewById(R.id.title_tv)).getText().toString());
        WalletJobsTest.assertSheetWithin(pnl, unnamed.EquityInfoDialogFragment.class);
    }

    /** Taps the item of a selection row (the interval pickers) that shows the label. */
    private static void pick(ViewGroup row, String label) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((android.widget.TextView) row.getChildAt(i)).getText().toString().equals(label)) row.getChildAt(i).performClick();
        }
    }

    /** Whether a fragment of a type is on the screen with the view of that id shown. */
    private static boolean shown(Activity a, Class<? extends Fragment> type, int id) {
        Fragment f = find(a, type);
        return f != null && f.getView() != null && f.getView().findViewById(id).isShown();
    }

    /** The first fragment of a type on the screen, searched through child fragments. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(Activity a, Class<T> type) {
        java.util.Deque<Fragment> todo = new java.util.ArrayDeque<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.poll();
            if (type.isInstance(f)) return (T) f;
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Places a BTC/USD order with the app's own API client, as setup. */
    private static void place(String type, double qty, double price, String tradingType, int leverage) {
        AppRun.placeOrder(1, "BTCUSD", "USD", type, "buy", qty, price, tradingType, leverage);
    }
}
