package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Wallet jobs (jobs.md E), from the wallet tab of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The wallet tab, as the app opens it for a signed-in user (MainActivity, fragment type 10). */
    static Activity wallet(StubServer server) throws Exception {
        SignIn.signIn(server);
        Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    /** Lays a list out and taps its row. */
    static void tapRow(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a button and returns the screen on top afterwards. */
    static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return AppRun.follow(a, 1500);
    }

    /** The text of the dialog fragment of the given class shown over the activity. */
    static String dialogText(Activity a, Class<?> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                return viewText(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        return "";
    }

    private static String viewText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(viewText(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** E1: the wallet lists the user's accounts with their balances. */
    @Test
    public void viewWalletBalances() throws Exception {
        Activity main = wallet(server);
        String text = AppRun.text(main);
        AppRun.png(main, "wallet");
        assertTrue(text, text.contains("BTC\n1.00000000"));
        assertTrue(text, text.contains("USD\n10,000.00"));
    }

    /** E3, E4: a wallet row opens the account's detail; its history lists the funding of the account. */
    @Test
    public void accountDetailAndHistory() throws Exception {
        Activity main = wallet(server);
        tapRow(main, R.id.recycler_view, 0);
        Activity detail = AppRun.follow(main, 1500);
        AppRun.png(detail, "account_detail");
        assertTrue(detail instanceof AccountDetailActivity);
        assertTrue(AppRun.text(detail).startsWith("BTC"));
        Activity history = tap(detail, R.id.right_title_icon);
        AppRun.png(history, "account_history");
        assertTrue(history instanceof AccountHistoryActivity);
        assertTrue(AppRun.text(history), AppRun.text(history).contains("1.00"));
    }

    /** E6, E7: Deposit → pick BTC → the deposit sheet shows the account's address. */
    @Test
    public void depositCryptoShowsAddress() throws Exception {
        Activity select = tap(wallet(server), R.id.deposit_button);
        tapRow(select, R.id.recycler_view, 1);
        AppRun.settle(1500);
        String sheet = dialogText(select, DepositCryptoDialog.class);
        assertTrue(sheet, sheet.contains("BTC") && sheet.contains("btcaddr"));
    }

    /** E8, E9: Deposit → pick USD → amount and bank → review → confirm: the server holds the request; the transfer details follow. */
    @Test
    public void requestFiatDeposit() throws Exception {
        server.addBank(SignIn.EMAIL, "Demo Trader", "Example Bank", "Main", "123456789");
        Activity select = tap(wallet(server), R.id.deposit_button);
        tapRow(select, R.id.recycler_view, 0);
        Activity fiat = AppRun.follow(select, 1500);
        assertTrue(fiat instanceof DepositFiatActivity);
        ((EditText) fiat.findViewById(R.id.amount_value_input)).setText("250");
        AppRun.settle(300);
        fiat.findViewById(R.id.next_btn).performClick();
        AppRun.settle(800);
        AppRun.png(fiat, "deposit_fiat_review");
        assertTrue(AppRun.text(fiat), AppRun.text(fiat).contains("$250.00\nExample Bank - Main"));
        Activity details = tap(fiat, R.id.confirm_btn);
        assertEquals("USD 250.0 Example Bank pending\n", server.fundInfos(SignIn.EMAIL));
        details = tap(details, R.id.help_confirm_btn);
        AppRun.png(details, "deposit_fiat_detail");
        assertTrue(AppRun.text(details), AppRun.text(details).contains("Bank of Singapore"));
    }
}
