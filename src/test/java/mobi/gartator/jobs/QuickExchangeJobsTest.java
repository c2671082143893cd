package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.quickexchange.QuickExchangeActivity;
import mobi.gartator.ui.quickexchange.result.QuickExchangeSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.IntentNavigator;

/** Quick exchange jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickExchangeJobsTest extends JobTest {

    /** Signs in and opens Quick Exchange the way the app's screens do (IntentNavigator.openQuickExchange). */
    private Activity quickExchange() throws Exception {
        Activity main = SignIn.signIn(server);
        IntentNavigator.openQuickExchange(main, null);
        return AppRun.follow(main, 1500);
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    @Test
    public void openQuickExchange() throws Exception {
        Activity qex = quickExchange();
        show(qex, "qex");
        assertTrue(qex instanceof QuickExchangeActivity);
    }

    /** I2: on the Swap tab, typing an amount brings a live quote; "Exchange now" moves the balances. */
    @Test
    public void swap() throws Exception {
        Activity qex = quickExchange();
        ViewPager pages = qex.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        AppRun.settle(500);
        View swap = null; // the Swap page (the Buy crypto page has fields of the same ids)
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.ic_swap) != null) swap = pages.getChildAt(i);
        }
        ((EditText) swap.findViewById(R.id.exchange_edt)).setText("3000");
        // the typed amount is debounced for 500 ms (real time) before a quote is asked
        assertTrue(AppRun.until(() -> AppRun.text(qex).contains("1 USD ≈ 0.0000333"), 10_000));
        show(qex, "qex_swap");
        View exchange = swap.findViewById(R.id.exchange_now_btn);
        assertTrue(exchange.isEnabled());
        exchange.performClick();
        Activity done = AppRun.follow(qex, 1500);
        show(done, "qex_swap_done");
        assertTrue(done instanceof QuickExchangeSuccessActivity);
        State.User demo = server.userByEmail(SignIn.EMAIL);
        assertEquals(7000, server.state().account(demo, "USD").balance, 1e-6);
        assertEquals(1.1, server.state().account(demo, "BTC").balance, 1e-9);
    }
}
