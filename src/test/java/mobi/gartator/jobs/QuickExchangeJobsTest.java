package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.deposit.SelectAccountActivity;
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

    /** The main screen that quickExchange() signed in to. */
    private Activity main;

    /** Signs in and opens Quick Exchange the way the app's screens do (IntentNavigator.openQuickExchange). */
    private Activity quickExchange() throws Exception {
        main = SignIn.signIn(server);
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

    /** The Buy crypto or the Swap tab's page (the two pages have fields of the same ids). */
    private static View tab(Activity qex, boolean swap) {
        ViewPager pages = qex.findViewById(R.id.view_pager);
        pages.setCurrentItem(swap ? 1 : 0);
        AppRun.settle(500);
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ((pages.getChildAt(i).findViewById(R.id.ic_swap) != null) == swap) page = pages.getChildAt(i);
        }
        return page;
    }

    /** Picks a currency in the chooser that a tab's currency button opens, as the system hands the pick back. */
    private static void pick(Activity qex, View page, int chooser, String code) throws Exception {
        page.findViewById(chooser).performClick();
        AppRun.settle(300);
        Intent intent = shadowOf(qex).getNextStartedActivityForResult().intent;
        shadowOf(AppRun.app()).getNextStartedActivity();
        Activity picker = AppRun.launch(SelectAccountActivity.class, intent);
        AppRun.settle(1000);
        show(picker, "qex_pick_" + code);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (code.equals(((TextView) list.getChildAt(i).findViewById(R.id.currency)).getText().toString())) list.getChildAt(i).performClick();
        }
        AppRun.settle(1000);
        assertTrue(code + " listed", picker.isFinishing());
        shadowOf(qex).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle(1500);
    }

    /**
     * Types the amount to pay on a tab and waits for the live quote (its rate) to enable the tab's
     * button; the typed amount stays. Gives the button.
     */
    private static TextView quote(Activity qex, View page, String amount, String rate, String picture) throws Exception {
        EditText pay = page.findViewById(R.id.exchange_edt);
        WalletJobsTest.typeOnKeypad(page, R.id.exchange_edt, amount);
        // the typed amount is debounced for 500 ms (real time) before a quote is asked
        TextView button = page.findViewById(R.id.exchange_now_btn);
        boolean swap = page.findViewById(R.id.ic_swap) != null;
        assertEquals(qex.getString(swap ? R.string.quick_exchange_swap_title : R.string.quick_exchange_buy_crypto_title), button.getText().toString());
        assertTrue(AppRun.text(qex), AppRun.until(() -> AppRun.text(qex).contains(rate) && button.isEnabled(), 10_000));
        AppRun.settle(1500);
        assertEquals(amount, pay.getText().toString());
        View scroll = (View) page.findViewById(R.id.rate_tv).getParent().getParent(); // scrolled to the quote's rate, as a user would
        scroll.scrollTo(0, page.findViewById(R.id.rate_tv).getBottom());
        show(qex, picture);
        // the quote's rate and amounts come rounded to each currency's precision
        assertFalse(AppRun.text(qex), AppRun.text(qex).matches("(?s).*\\d\\.\\d{9}.*"));
        return button;
    }

    /** The colour that a button's fill is drawn in, left of its word. */
    private static int fill(View button) {
        Bitmap picture = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(picture));
        return picture.getPixel(picture.getWidth() / 20, picture.getHeight() / 2);
    }

    /**
     * On the Buy crypto tab (USD by card for BTC), typing an amount brings a live quote; another
     * crypto picked then waits for its own, and Buy opens the card payment screen, whose page gets
     * the widget with that quote. The page (Robolectric runs no JavaScript; the test speaks for it)
     * reports the paid step through the app's bridge: "buy more" closes the screen with OK for a new
     * amount.
     */
    @Test
    public void buyCryptoByCard() throws Exception {
        server.deposit(SignIn.EMAIL, "XRP", 30);
        Activity qex = quickExchange();
        View page = tab(qex, false);
        pick(qex, page, R.id.change_receive_view, "XRP");
        TextView buy = quote(qex, page, "100", "1 USD ≈ 2 XRP", "qex_card");
        // the amount to receive, and the XRP balance (30 held) with it
        assertEquals("200.0", ((TextView) page.findViewById(R.id.receive_edt)).getText().toString());
        assertEquals("XRP230.000000", ((TextView) page.findViewById(R.id.estimated_balance_tv)).getText().toString());
        // Another crypto picked after the amount: the fields clear, and Buy waits for ETH's own quote, which the payment page gets.
        pick(qex, page, R.id.change_receive_view, "ETH");
        assertEquals("", ((TextView) page.findViewById(R.id.receive_edt)).getText().toString());
        assertFalse(buy.isEnabled());
        int off = fill(buy);
        buy = quote(qex, page, "60", "1 USD ≈ 0.0005 ETH", "qex_card_eth");
        assertNotEquals("Buy looks enabled", off, fill(buy));
        assertEquals("0.03", ((TextView) page.findViewById(R.id.receive_edt)).getText().toString());
        Activity pay = pay(qex, buy, "60");
        WebView web = pay.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method handleData = bridge.getClass().getDeclaredMethod("handleData", String.class);
        handleData.setAccessible(true);
        handleData.invoke(bridge, "{\"event\":\"step_transition\",\"data\":{\"old_step\":\"funding\",\"new_step\":\"success\","
                + "\"meta\":{\"transaction_id\":\"t1\",\"status\":\"completed\",\"funding_settlement\":{\"currency\":\"USD\",\"quantity\":\"60\"},"
                + "\"payout_settlement\":{\"currency\":\"ETH\",\"quantity\":\"0.03\"}}}}");
        AppRun.settle(100);
        View more = pay.findViewById(R.id.buy_more_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        show(pay, "qex_card_paid");
        more.performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Buy more on the same pair: the paid quote is not followed again; both fields stay empty and Buy waits for a new amount.
        shadowOf(qex).receiveResult(shadowOf(qex).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        AppRun.settle(1500);
        show(qex, "qex_card_more");
        assertEquals("", ((TextView) page.findViewById(R.id.exchange_edt)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.receive_edt)).getText().toString());
        assertFalse(buy.isEnabled());
        // An amount to receive typed key by key stays, is quoted (0.045 ETH for 90 USD), and the payment page gets that quote.
        WalletJobsTest.typeOnKeypad(page, R.id.receive_edt, "0.045");
        assertTrue(AppRun.text(qex), AppRun.until(buy::isEnabled, 10_000));
        AppRun.settle(1500);
        assertEquals("0.045", ((TextView) page.findViewById(R.id.receive_edt)).getText().toString());
        assertEquals("90.0", ((TextView) page.findViewById(R.id.exchange_edt)).getText().toString());
        show(qex, "qex_card_receive");
        pay = pay(qex, buy, "0\\.045");
        // The page fails to load, as the WebView reports it (the error, then the page finished): the error and Reload stay.
        web = pay.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onReceivedError(web, new MiscJobsTest.MainFrame(), new MiscJobsTest.LoadError());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRun.text(pay), AppRun.text(pay).contains("(net::ERR_CONNECTION_REFUSED)\nReload"));
    }

    /** Buy: the card payment screen, whose page gets the widget with the quote of the typed amount (not the Swap tab's). */
    private static Activity pay(Activity qex, TextView buy, String amount) throws Exception {
        buy.performClick();
        Activity pay = AppRun.follow(qex, 1500);
        assertTrue(pay instanceof WebViewCardPaymentActivity);
        WebView web = pay.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(pay.getString(R.string.iframe_buy_crypto_url), url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppRun.settle(100);
        String widget = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(widget, widget.startsWith("window.initializeWidget(") && widget.matches("(?s).*dealable_quantity\\W+" + amount + "[^\\w.].*"));
        return pay;
    }

    /**
     * On the Swap tab a user holding ETH picks ETH to pay and XRP to receive (the choosers list
     * the user's accounts); with no amount the rate shows and Swap is off; a deleted amount leaves
     * the balance held under the receive field; the typed amount stays
     * while the live quote comes; "Exchange now" moves the balances, which the tab then shows as
     * the server holds them, also when reopened; "Exchange more" closes the result. An amount typed
     * in the receive field is swapped as quoted too.
     */
    @Test
    public void swap() throws Exception {
        server.deposit(SignIn.EMAIL, "ETH", 1.2);
        Activity qex = quickExchange();
        View page = tab(qex, true);
        pick(qex, page, R.id.change_exchange_view, "ETH");
        pick(qex, page, R.id.change_receive_view, "XRP");
        // No amount yet: the rate shows, and Swap is off and looks it.
        TextView swap = page.findViewById(R.id.exchange_now_btn);
        assertTrue(AppRun.text(qex), AppRun.until(() -> AppRun.text(qex).contains("1 ETH ≈ 4000 XRP"), 5000));
        assertFalse(swap.isEnabled());
        int off = fill(swap);
        show(qex, "qex_swap_empty");
        // More than the free balance: the notice stands under the pay field, in the window.
        WalletJobsTest.typeOnKeypad(page, R.id.exchange_edt, "5");
        View notice = page.findViewById(R.id.available_balance_view_error);
        assertTrue(AppRun.until(() -> notice.getVisibility() == View.VISIBLE, 5000));
        show(qex, "qex_swap_short");
        assertTrue(notice.getGlobalVisibleRect(new android.graphics.Rect()));
        // The line under the receive field counts the quote's 20,000 XRP; the keypad's delete key
        // takes the 5 back, and the line shows the XRP held (none) again.
        TextView held = page.findViewById(R.id.estimated_balance_tv);
        assertTrue(held.getText().toString(), AppRun.until(() -> held.getText().toString().equals("XRP20,000.000000"), 5000));
        page.findViewById(R.id.rightAuxBtn).performClick();
        assertEquals("XRP0.000000", held.getText().toString());
        ((View) page.findViewById(R.id.rate_tv).getParent().getParent()).scrollTo(0, page.findViewById(R.id.rate_tv).getBottom());
        show(qex, "qex_swap_deleted");
        quote(qex, page, "0.5", "1 ETH ≈ 4000 XRP", "qex_swap");
        assertNotEquals("Swap looks enabled", off, fill(swap));
        swap.performClick();
        Activity done = AppRun.follow(qex, 1500);
        show(done, "qex_swap_done");
        assertTrue(done instanceof QuickExchangeSuccessActivity);
        assertFalse(AppRun.text(done), AppRun.text(done).matches("(?s).*\\d\\.\\d{9}.*"));
        assertAmounts(done, "ETH 0.5", "XRP 2000");
        State.User demo = server.userByEmail(SignIn.EMAIL);
        assertEquals(0.7, server.state().account(demo, "ETH").balance, 1e-9);
        assertEquals(2000, server.state().account(demo, "XRP").balance, 1e-9);
        TextView more = done.findViewById(R.id.exchange_more_btn);
        assertEquals(done.getString(R.string.quick_exchange_swap_success_button_exchange_more), more.getText().toString());
        more.performClick();
        assertTrue(done.isFinishing());
        shadowOf(qex).receiveResult(shadowOf(qex).getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppRun.settle(1500);
        assertBalances(page, "Ξ0.70000000", "XRP2,000.000000");
        qex.finish();
        IntentNavigator.openQuickExchange(main, null);
        Activity again = AppRun.follow(main, 1500);
        assertBalances(tab(again, true), "Ξ0.70000000", "XRP2,000.000000");
        show(again, "qex_swap_reopened");
        // From the receive field: the amount typed there stays, the quote prices it, and the swap
        // moves exactly the quoted amounts, also where the price is paid in BTC's 8 places, under 0.001.
        swapFromReceive(again, "USD", "ETH", "0.35", "700");
        swapFromReceive(again, "BTC", "XRP", "46", "0.00076667");
    }

    /** Swaps pay for receive by the amount typed in the receive field, which the quote prices at quoted to pay. */
    private void swapFromReceive(Activity qex, String pay, String receive, String amount, String quoted) throws Exception {
        View page = tab(qex, true);
        pick(qex, page, R.id.change_exchange_view, pay);
        pick(qex, page, R.id.change_receive_view, receive);
        WalletJobsTest.typeOnKeypad(page, R.id.receive_edt, amount);
        TextView swap = page.findViewById(R.id.exchange_now_btn), payField = page.findViewById(R.id.exchange_edt);
        assertTrue(AppRun.text(qex), AppRun.until(() -> swap.isEnabled() && Double.parseDouble("0" + payField.getText().toString().replaceAll("[^0-9.]", "")) == Double.parseDouble(quoted), 10_000));
        AppRun.settle(1500);
        assertEquals(amount, ((TextView) page.findViewById(R.id.receive_edt)).getText().toString().replaceAll("[^0-9.]", ""));
        ((View) page.findViewById(R.id.rate_tv).getParent().getParent()).scrollTo(0, page.findViewById(R.id.rate_tv).getBottom());
        show(qex, "qex_swap_receive_" + receive);
        State.User demo = server.userByEmail(SignIn.EMAIL);
        double payHeld = server.state().account(demo, pay).balance, receiveHeld = server.state().account(demo, receive).balance;
        swap.performClick();
        Activity done = AppRun.follow(qex, 1500);
        assertTrue(AppRun.text(done), done instanceof QuickExchangeSuccessActivity);
        show(done, "qex_swap_receive_done_" + receive);
        // the result shows the amounts paid and received, as quoted
        assertAmounts(done, pay + " " + quoted, receive + " " + amount);
        assertEquals(payHeld - Double.parseDouble(quoted), server.state().account(demo, pay).balance, 1e-9);
        assertEquals(receiveHeld + Double.parseDouble(amount), server.state().account(demo, receive).balance, 1e-9);
        done.findViewById(R.id.exchange_more_btn).performClick();
        shadowOf(qex).receiveResult(shadowOf(qex).getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppRun.settle(1500);
    }

    private static void assertAmounts(Activity done, String paid, String received) {
        assertEquals(paid, ((TextView) done.findViewById(R.id.exchanged_currency_amount_tv)).getText().toString());
        assertEquals(received, ((TextView) done.findViewById(R.id.received_currency_amount_tv)).getText().toString());
    }

    private static void assertBalances(View swapPage, String pay, String receive) {
        assertEquals(pay, ((TextView) swapPage.findViewById(R.id.available_balance_tv)).getText().toString());
        assertEquals(receive, ((TextView) swapPage.findViewById(R.id.estimated_balance_tv)).getText().toString());
    }
}
