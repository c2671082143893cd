package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Markets and market dashboard jobs (jobs.md C), run from the program's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Signed in, the side menu's spot item: the markets screen. */
    private Activity markets() throws Exception {
        Activity main = SignIn.signIn(server);
        main.findViewById(R.id.menu_item_spot).performClick();
        return AppRun.follow(main, 1500);
    }

    /** The market at the list's position, tapped. */
    private static Activity open(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppRun.follow(screen, 2000);
    }

    private static String show(Activity screen, String name) throws Exception {
        String text = AppRun.text(screen);
        System.out.println("== " + name + " " + screen.getClass().getSimpleName() + "\n" + text);
        AppRun.png(screen, name);
        return text;
    }

    /** C1 + C4: the USD tab lists the USD markets; a tap opens the market's dashboard. */
    @Test
    public void browseMarketsAndOpenDashboard() throws Exception {
        Activity markets = markets();
        ((TabLayout) markets.findViewById(R.id.currencies_tab_layout)).getTabAt(1).select();
        AppRun.settle(500);
        String list = show(markets, "markets");
        assertTrue(list, list.contains("BTC"));
        Activity dashboard = open(markets, R.id.recycler_view, 0);
        String text = show(dashboard, "market_dashboard");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(text, text.contains("Order book"));
    }
}
