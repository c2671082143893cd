package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.stub.State;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.signin.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.IntentNavigator;
import unnamed.OrderEntryData;
import unnamed.Product;

/** Section D: orders, order entry and positions, each job run from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        signIn();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Interim: signs the demo user in through the sign-in screen (until AppRun.signIn lands). */
    private void signIn() throws Exception {
        Activity a = AppRun.launch(SignInActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.email_input_view)).setText("demo@example.com");
        ((EditText) a.findViewById(R.id.password_input_view)).setText("Passw0rd!");
        a.findViewById(R.id.sign_in_btn).performClick();
        AppRun.settle(1500);
        unnamed.SessionManager.getInstance(a).setLoggedIn(true);
        a.finish();
    }

    /** Opens the order form for a product the way the dashboard's buy/sell buttons do (C8). */
    private Activity openOrderForm(int productId, int tradingType, String side) throws Exception {
        Product product = AppRun.app().appComponent.getApiService().getProductById(Integer.toString(productId)).blockingGet();
        OrderEntryData.Builder builder = new OrderEntryData.Builder();
        builder.type = tradingType;
        builder.product = product;
        IntentNavigator.openOrderEntry(AppRun.app(), tradingType, 1, new OrderEntryData(builder, side));
        return AppRun.follow(new Activity(), 1500);
    }

    /** Types into an input of the shown form and lets the form recalculate. */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppRun.settle(800);
    }

    /** Review, then place: returns the screen shown after the place-order button. */
    private static Activity reviewAndPlace(Activity form) throws Exception {
        assertTrue("review enabled", form.findViewById(R.id.btn_review).isEnabled());
        form.findViewById(R.id.btn_review).performClick();
        Activity review = AppRun.follow(form, 1500);
        System.out.println("== " + review.getClass().getSimpleName() + "\n" + AppRun.text(review));
        review.findViewById(R.id.place_order_btn).performClick();
        AppRun.settle(1500);
        return review;
    }

    @Test
    public void d1_openOrderForm() throws Exception {
        Activity form = openOrderForm(1, 0, "buy");
        String text = AppRun.text(form);
        System.out.println("== " + form.getClass().getSimpleName() + "\n" + text);
        AppRun.png(form, "orders_d1_form");
        assertTrue(form instanceof OrderEntryActivity);
        assertTrue(text, text.contains("BTC/USD") && text.contains("10,000"));
    }

    @Test
    public void d3_placeMarketOrder() throws Exception {
        Activity form = openOrderForm(1, 0, "buy");
        type(form, R.id.ed_qty, "0.1");
        System.out.println("== form\n" + AppRun.text(form));
        Activity done = reviewAndPlace(form);
        System.out.println("== done\n" + AppRun.text(done));
        AppRun.png(done, "orders_d3_done");
        State.Order order = server.state().orders.get(0);
        assertEquals("market", order.type);
        assertEquals("filled", order.status);
        assertEquals(1.1, server.state().users.get(1).accounts.get("BTC").balance, 1e-9);
    }
}
