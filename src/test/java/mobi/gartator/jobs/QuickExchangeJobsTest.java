package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;

import androidx.viewpager.widget.ViewPager;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.quickexchange.QuickExchangeActivity;
import mobi.gartator.ui.quickexchange.iframe.WebViewCardPaymentActivity;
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

    /**
     * On the Buy crypto or the Swap tab, types the amount to pay, waits for the live quote to
     * enable the tab's button and taps it; gives the screen that opens.
     */
    private Activity tapAtQuote(boolean swap, String amount, String picture) throws Exception {
        Activity qex = quickExchange();
        ViewPager pages = qex.findViewById(R.id.view_pager);
        pages.setCurrentItem(swap ? 1 : 0);
        AppRun.settle(500);
        View page = null; // the tab's page (the two pages have fields of the same ids)
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ((pages.getChildAt(i).findViewById(R.id.ic_swap) != null) == swap) page = pages.getChildAt(i);
        }
        ((EditText) page.findViewById(R.id.exchange_edt)).setText(amount);
        // the typed amount is debounced for 500 ms (real time) before a quote is asked
        TextView button = page.findViewById(R.id.exchange_now_btn);
        assertEquals(qex.getString(swap ? R.string.quick_exchange_swap_title : R.string.quick_exchange_buy_crypto_title), button.getText().toString());
        assertTrue(AppRun.until(() -> AppRun.text(qex).contains("1 USD ≈ 0.0000333") && button.isEnabled(), 10_000));
        show(qex, picture);
        // the quote's rate and amounts come rounded to each currency's precision
        assertFalse(AppRun.text(qex), AppRun.text(qex).matches("(?s).*\\d\\.\\d{9}.*"));
        button.performClick();
        return AppRun.follow(qex, 1500);
    }

    /**
     * I3: on the Buy crypto tab (USD by card for BTC), typing an amount brings a live quote; Buy
     * opens the card payment screen, whose page gets the widget with the quote. The page (Robolectric
     * runs no JavaScript; the test speaks for it) reports the paid step through the app's bridge:
     * "buy more" closes the screen with OK for a new quote.
     */
    @Test
    public void buyCryptoByCard() throws Exception {
        Activity pay = tapAtQuote(false, "100", "qex_card");
        assertTrue(pay instanceof WebViewCardPaymentActivity);
        WebView web = pay.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(pay.getString(R.string.iframe_buy_crypto_url), url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppRun.settle(100);
        String widget = shadowOf(web).getLastEvaluatedJavascript();
        // the widget's quote is the one of the typed amount, not the Swap tab's
        assertTrue(widget, widget.startsWith("window.initializeWidget(") && widget.matches("(?s).*dealable_quantity\\W+100\\.0\\W.*"));
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method handleData = bridge.getClass().getDeclaredMethod("handleData", String.class);
        handleData.setAccessible(true);
        handleData.invoke(bridge, "{\"event\":\"step_transition\",\"data\":{\"old_step\":\"funding\",\"new_step\":\"success\","
                + "\"meta\":{\"transaction_id\":\"t1\",\"status\":\"completed\",\"funding_settlement\":{\"currency\":\"USD\",\"quantity\":\"100\"},"
                + "\"payout_settlement\":{\"currency\":\"BTC\",\"quantity\":\"0.00333\"}}}}");
        AppRun.settle(100);
        View more = pay.findViewById(R.id.buy_more_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        show(pay, "qex_card_paid");
        more.performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    /** I2: on the Swap tab, typing an amount brings a live quote; "Exchange now" moves the balances; "Exchange more" closes the result. */
    @Test
    public void swap() throws Exception {
        Activity done = tapAtQuote(true, "1800", "qex_swap");
        show(done, "qex_swap_done");
        assertTrue(done instanceof QuickExchangeSuccessActivity);
        assertFalse(AppRun.text(done), AppRun.text(done).matches("(?s).*\\d\\.\\d{9}.*"));
        State.User demo = server.userByEmail(SignIn.EMAIL);
        assertEquals(8200, server.state().account(demo, "USD").balance, 1e-6);
        assertEquals(1.06, server.state().account(demo, "BTC").balance, 1e-9);
        TextView more = done.findViewById(R.id.exchange_more_btn);
        assertEquals(done.getString(R.string.quick_exchange_swap_success_button_exchange_more), more.getText().toString());
        more.performClick();
        assertTrue(done.isFinishing());
    }
}
