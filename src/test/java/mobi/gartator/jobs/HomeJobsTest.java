package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.dashboard.DashboardActivity;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home, portfolio and menu jobs (jobs.md B), run from the program's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The start, then back from the welcome screen: the home screen under it. */
    static Activity home() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.onBackPressed();
        return AppRun.follow(welcome, 1500);
    }

    /** B1: the home screen shows its header and cards inside the scroll view. */
    @Test
    public void homeOverview() throws Exception {
        Activity home = home();
        String text = AppRun.text(home);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + text);
        AppRun.png(home, "home");
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(text, text.contains("Join us"));
    }

    /** B9: the ranking's 24h tab lists the markets by volume; a tap opens the market's dashboard. */
    @Test
    public void rankingOpensMarket() throws Exception {
        Activity home = SignIn.signIn(server);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + AppRun.text(home));
        AppRun.png(home, "home_signed_in");
        ((TabLayout) home.findViewById(R.id.filter_tab)).getTabAt(2).select();
        AppRun.settle(300);
        RecyclerView list = home.findViewById(R.id.market_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity dashboard = AppRun.follow(home, 2000);
        String text = AppRun.text(dashboard);
        System.out.println("== " + dashboard.getClass().getSimpleName() + "\n" + text);
        AppRun.png(dashboard, "dashboard");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(text, text.contains("BTC"));
    }

    /** B8: a market starred on the markets screen shows in the home watchlist; a tap opens its dashboard. */
    @Test
    public void watchlistOpensFavourite() throws Exception {
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(1500);
        ((TabLayout) main.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        markets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorites_icon).performClick();
        main.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(1500);
        String text = AppRun.text(main);
        System.out.println("== watchlist\n" + text);
        AppRun.png(main, "watchlist");
        assertTrue(text, text.contains("BTCUSD"));
        RecyclerView watchlist = main.findViewById(R.id.favorite_recycler_view);
        watchlist.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DashboardActivity.class, AppRun.follow(main, 2000).getClass());
    }
}
