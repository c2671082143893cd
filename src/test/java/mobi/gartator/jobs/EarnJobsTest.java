package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity;
import mobi.gartator.ui.deposit.SelectAccountActivity;
import mobi.gartator.ui.earn.deposit.EarnDepositActivity;
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.quickexchange.QuickExchangeActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;

import unnamed.EarnAssetListDialog;
import unnamed.EarnDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Earn jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnJobsTest extends JobTest {

    @Before
    public void signIn() throws Exception {
        SignIn.signIn(server);
    }

    /** The Earn tab of the main screen (fragment type 13), as the app's own earn intent opens it. */
    private static Activity dashboard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_type", 13);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    /** The row of the earn asset list at a position, after a layout pass. */
    private static View asset(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_earn_assets);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    /** The earn dashboard, nothing subscribed yet: the offered assets and the highest APY among them (QASH, 8%). */
    @Test
    public void earnDashboard() throws Exception {
        Activity main = dashboard();
        show(main, "earn_dashboard");
        String text = AppRun.text(main);
        assertTrue(text.contains("BTC"));
        assertTrue(text, text.contains(String.format(main.getString(R.string.earn_earn_crypto_subtitle_save_and_earn), 8.0)));
    }

    /** Dashboard → the subscribe icon of the first asset (BTC, the demo user holds 1). */
    private static Activity subscribeScreen() throws Exception {
        Activity main = dashboard();
        asset(main, 0).findViewById(R.id.icon_subscribe).performClick();
        return AppRun.follow(main, 1500);
    }

    /** Subscribes the first asset (BTC), agreeing to the terms the screen shows first. */
    private static Activity subscribed() throws Exception {
        Activity subscribe = subscribeScreen();
        assertTrue(subscribe instanceof EarnSubscribeActivity);
        ViewFlipper pages = subscribe.findViewById(R.id.view_flipper);
        if (pages.getDisplayedChild() == 0) {
            subscribe.findViewById(R.id.btn_subscribe_agree_term).performClick();
            AppRun.settle(1000);
        }
        assertEquals(2, pages.getDisplayedChild());
        return subscribe;
    }

    private double reserved(String currency) {
        return server.userByEmail(SignIn.EMAIL).accounts.get(currency).reserved;
    }

    @Test
    public void subscribeOneAsset() throws Exception {
        Activity subscribe = subscribed();
        show(subscribe, "earn_subscribed");
        assertTrue(AppRun.text(subscribe).contains("You are earning on BTC"));
        assertEquals(1.0, reserved("BTC"), 1e-9);
        assertEquals(0.0, reserved("ETH"), 1e-9);
        subscribe.findViewById(R.id.btn_subscribe_confirmation_done).performClick();
        assertTrue(subscribe.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).getResultCode());
        // With a subscription: the dashboard, opened again, shows the earning balance; a row opens the asset's detail sheet.
        Activity main = dashboard();
        show(main, "earn_dashboard_subscribed");
        String text = AppRun.text(main);
        assertTrue(text, text.contains(main.getString(R.string.earn_overview_earning_balance_tooltip_title)));
        asset(main, 0).performClick();
        AppRun.settle(500);
        String detail = WalletJobsTest.dialogText(main, EarnDetailFragment.class);
        WalletJobsTest.dialogPng(main, EarnDetailFragment.class, "earn_detail");
        // The whole sheet lies within the window.
        View sheet = WalletJobsTest.dialogView(main, EarnDetailFragment.class).findViewById(R.id.earn_detail_layout);
        assertTrue(sheet.getTop() + " " + sheet.getBottom(), sheet.getTop() >= 0 && sheet.getBottom() <= ((View) sheet.getParent()).getHeight());
        assertTrue(detail, detail.contains("BTC\nAPY\n4.5%\nEarn from\n") && detail.contains("Earning balance\n₿ 1") && detail.contains("Pending rewards\n"));
    }

    @Test
    public void subscribeAllAssets() throws Exception {
        server.deposit(SignIn.EMAIL, "ETH", 2);
        Activity subscribe = subscribed();
        subscribe.findViewById(R.id.checkbox_subscribe_earn_all).performClick();
        assertTrue(AppRun.until(() -> reserved("ETH") == 2.0, 5000));
        // Unticked, the box subscribes nothing more: the screen closes.
        subscribe.findViewById(R.id.checkbox_subscribe_earn_all).performClick();
        assertTrue(subscribe.isFinishing());
    }

    @Test
    public void unsubscribe() throws Exception {
        Activity subscribe = subscribed();
        subscribe.findViewById(R.id.btn_subscribe_confirmation_cancel).performClick();
        assertTrue(AppRun.until(() -> reserved("BTC") == 0.0, 5000));
    }

    /** The calculator: the projected yield for a year, a month and a week; an amount over the maximum; start earning from the calculator. */
    @Test
    public void earnCalculator() throws Exception {
        Activity main = dashboard();
        main.findViewById(R.id.btn_calculate_rewards).performClick();
        Activity calculator = AppRun.follow(main, 1500);
        assertTrue(calculator instanceof EarnCalculatorActivity);
        // The asset picker, a sheet within the window, lists the earn assets.
        calculator.findViewById(R.id.layout_asset).performClick();
        WalletJobsTest.assertSheetWithin(calculator, EarnAssetListDialog.class);
        assertTrue(WalletJobsTest.dialogText(calculator, EarnAssetListDialog.class).contains("ETH\nAPY 5.0%"));
        ((EarnCalculatorActivity) calculator).getAssetListFragment().dismiss();
        EditText amount = calculator.findViewById(R.id.ed_input_amount);
        amount.requestFocus();
        amount.setText("1");
        calculator.findViewById(R.id.tv_1_year).performClick();
        AppRun.settle(1500);
        show(calculator, "earn_calculator");
        // The amount reads on its field, focused and not, and in red over the maximum.
        assertTrue(AppRun.contrast(amount) >= 3);
        double year = earned(calculator);
        assertTrue(year > 0);
        String earned = ((TextView) calculator.findViewById(R.id.tv_earn_amount)).getText().toString();
        assertTrue(earned, earned.startsWith("₿ "));
        // A month earns about a twelfth of a year, a week about a fifty-second.
        calculator.findViewById(R.id.tv_1_month).performClick();
        assertEquals(year / 12, earned(calculator), year / 100);
        calculator.findViewById(R.id.tv_1_week).performClick();
        assertEquals(year / 52, earned(calculator), year / 100);
        // More than the most the asset takes: the maximum is shown, then the amount becomes it.
        View maximum = calculator.findViewById(R.id.input_amount_maximum_error);
        amount.setText("1000000");
        assertTrue(AppRun.until(() -> maximum.getVisibility() == View.VISIBLE, 3000));
        assertTrue(AppRun.contrast(amount) >= 3);
        assertEquals("The maximum is 33.33333333 BTC.", ((TextView) calculator.findViewById(R.id.tv_maximum_error)).getText().toString());
        assertTrue(AppRun.until(() -> maximum.getVisibility() == View.GONE, 5000));
        assertTrue(Double.parseDouble(amount.getText().toString().replace(",", "")) < 1000000);
        calculator.onBackPressed();
        assertTrue(!amount.hasFocus() && AppRun.contrast(amount) >= 3);
        // Start earning: the subscribe screen, opened from here, subscribes the asset.
        calculator.findViewById(R.id.btn_start_earning).performClick();
        assertTrue(AppRun.follow(calculator, 1500) instanceof EarnSubscribeActivity);
        assertTrue(AppRun.until(() -> reserved("BTC") == 1.0, 5000));
    }

    private static double earned(Activity calculator) {
        String earned = ((TextView) calculator.findViewById(R.id.tv_earn_amount)).getText().toString();
        return Double.parseDouble(earned.replaceAll("[^0-9.]", ""));
    }

    @Test
    public void depositToStartEarning() throws Exception {
        Activity main = dashboard();
        asset(main, 1).findViewById(R.id.icon_subscribe).performClick();
        Activity deposit = AppRun.follow(main, 1500);
        show(deposit, "earn_deposit");
        assertTrue(deposit instanceof EarnDepositActivity);
        deposit.findViewById(R.id.btn_buy_visa).performClick();
        assertEquals(QuickExchangeActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
        deposit.findViewById(R.id.btn_deposit).performClick();
        Activity next = AppRun.follow(deposit, 1500);
        assertTrue(next instanceof SelectAccountActivity);
        show(next, "earn_deposit_list");
        // the user's accounts are listed with the funding currencies: XRP's opens its deposit sheet
        RecyclerView list = next.findViewById(R.id.recycler_view);
        View xrp = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("XRP".equals(((TextView) list.getChildAt(i).findViewById(R.id.currency)).getText().toString())) xrp = list.getChildAt(i);
        }
        assertTrue(AppRun.text(next), xrp != null);
        xrp.performClick();
        AppRun.settle(1500);
        assertTrue(((FragmentActivity) next).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DepositCryptoDialog));
    }
}
