package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Collections;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;
import mobi.gartator.ui.signin.SignInActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest.FioDepositRequestActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** FIO jobs of the wallet: register and link a FIO address, request a payment, withdraw to one; at a phone's size (360×640 dp). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FioJobsTest extends JobTest {

    /** A user without a FIO address: the Deposit list's "Register a FIO address" banner opens FIO's deposit sheet; its "Register a FIO address" → a name → Register: the server holds name@domain for the user, the screen shows it. */
    @Test
    public void registerFioAddress() throws Exception {
        Activity select = wallet(false);
        select.findViewById(R.id.fio_register_banner).performClick();
        AppRun.settle(1500);
        sheetPng(select, "fio_sheet_register");
        assertTrue(sheetText(select), sheetText(select).startsWith("FIO\n") && sheetText(select).contains("Register a FIO address"));
        Activity reg = tapSheet(select, R.id.tv_register_fio_address);
        assertTrue(reg instanceof FioAddressRegisterActivity);
        ((EditText) reg.findViewById(R.id.address_input)).setText("demo");
        AppRun.settle(800);
        reg.findViewById(R.id.btn_register).performClick();
        AppRun.settle(1000);
        AppRun.png(reg, "fio_registered");
        assertEquals("demo@wallet", server.state().fio.get(demoId()));
        assertTrue(AppRun.text(reg), AppRun.text(reg).contains("demo@wallet\nManage FIO address"));
    }

    /** A registered address, BTC not linked: the sheet says so; Manage → tick BTC → Link: the server links BTC. */
    @Test
    public void linkFioAddress() throws Exception {
        server.state().fio.put(demoId(), "demo@wallet");
        Activity select = depositSheet(wallet(false));
        sheetPng(select, "fio_sheet_not_linked");
        assertTrue(sheetText(select), sheetText(select).contains("demo@wallet\nBTC is not linked\nLink now\nManage FIO address"));
        Activity manager = tapSheet(select, R.id.tv_link_fio_manager);
        assertTrue(manager instanceof FioAddressManagerActivity);
        View link = manager.findViewById(R.id.btn_link_fio_address);
        assertFalse(link.isEnabled());
        RecyclerView rv = layout(manager.findViewById(R.id.recycler_view));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        link.performClick();
        AppRun.settle(1000);
        AppRun.png(manager, "fio_manager");
        assertEquals(Collections.singletonList("BTC"), server.state().fioCurrencies.get(demoId()));
        assertTrue(AppRun.text(manager), AppRun.text(manager).contains("demo@wallet\nLink all\nBTC\nconfirmed\nETH"));
    }

    /** Linking from the sheet: "Link now" links the sheet's currency; the sheet then shows the address without the not-linked notice. */
    @Test
    public void linkNowFromDepositSheet() throws Exception {
        server.state().fio.put(demoId(), "demo@wallet");
        Activity select = depositSheet(wallet(false));
        tapSheet(select, R.id.tv_link_now);
        assertEquals(Collections.singletonList("BTC"), server.state().fioCurrencies.get(demoId()));
        assertTrue(sheetText(select), sheetText(select).contains("demo@wallet\nManage FIO address") && !sheetText(select).contains("not linked"));
    }

    /** A linked address: the sheet's "Request via FIO" → payer and amount → Confirm (an unknown payer gets the server's message): the server holds the request; the summary shows it. */
    @Test
    public void requestFioPayment() throws Exception {
        fioUser(SignIn.EMAIL, "demo@wallet");
        fioUser("friend@example.com", "friend@wallet");
        Activity form = tapSheet(depositSheet(wallet(false)), R.id.tv_fio_registered_send_request);
        assertTrue(form instanceof FioDepositRequestActivity);
        View send = form.findViewById(R.id.btn_action);
        assertFalse(send.isEnabled());
        ((EditText) form.findViewById(R.id.edt_request_to)).setText("nobody@wallet");
        ((EditText) form.findViewById(R.id.edt_request_amount)).setText("0.1");
        ((EditText) form.findViewById(R.id.edt_request_note)).setText("Lunch");
        assertTrue(send.isEnabled());
        send.performClick();
        String unknown = form.getString(R.string.be_error_fio_address_not_exists);
        AppRun.until(() -> WalletJobsTest.dialogText(form, WarningDialog.class).contains(unknown), 3000);
        assertTrue(WalletJobsTest.dialogText(form, WarningDialog.class), WalletJobsTest.dialogText(form, WarningDialog.class).contains(unknown));
        ((EditText) form.findViewById(R.id.edt_request_to)).setText("friend@wallet");
        AppRun.settle(300);
        AppRun.png(form, "fio_request_form");
        send.performClick();
        AppRun.settle(1000);
        AppRun.png(form, "fio_request_done");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("friend@wallet\n0.1BTC\nLunch\nDone"));
        State.FioRequest q = server.state().fioRequests.get(0);
        assertEquals("friend@wallet demo@wallet BTC 0.1 Lunch requested", q.payer + " " + q.payee + " " + q.currency + " " + q.amount + " " + q.memo + " " + q.status);
    }

    /** Withdraw → BTC → the FIO banner → a FIO address resolves to its owner's BTC address → 2FA, mailed token → amount → 2FA: the withdrawal goes to that address. */
    @Test
    public void withdrawToFioAddress() throws Exception {
        State.User friend = fioUser("friend@example.com", "friend@wallet");
        Activity select = wallet(true);
        layout(select.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity form = AppRun.follow(select, 1500);
        AppRun.png(form, "fio_withdraw_form");
        Activity verify = tap(form, R.id.fio_link_layout);
        Activity add = tap(verify, R.id.confirm_btn);
        ((EditText) add.findViewById(R.id.fio_address_input)).setText("nobody@wallet");
        add.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(1000);
        assertTrue(AppRun.text(add), AppRun.text(add).contains("Invalid FIO address"));
        ((EditText) add.findViewById(R.id.fio_address_input)).setText("friend@wallet");
        add.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(1000);
        ((EditText) add.findViewById(R.id.fio_2fa_input)).setText(server.currentAuthCode(SignIn.EMAIL));
        AppRun.settle(300);
        AppRun.png(add, "fio_withdraw_resolved");
        assertTrue(AppRun.text(add), AppRun.text(add).contains("friend@wallet\nBTC address\n" + server.state().account(friend, "BTC").address));
        add.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(1000);
        ((EditText) add.findViewById(R.id.confirmation_token_input)).setText(server.mailedToken(SignIn.EMAIL));
        form = tap(tap(add, R.id.confirm_btn), R.id.confirm_btn);
        assertTrue(AppRun.text(form), AppRun.text(form).contains(" - friend@wallet"));
        WalletJobsTest.typeOnKeypad(form, R.id.amount_edt, "0.5");
        AppRun.settle(800);
        form.findViewById(R.id.next_btn).performClick();
        AppRun.settle(800);
        WalletJobsTest.typeOnKeypad(form, R.id.auth_code_input, server.currentAuthCode(SignIn.EMAIL));
        AppRun.png(tap(form, R.id.confirm_btn), "fio_withdraw_done");
        State.Withdrawal w = server.state().withdrawals.get(0);
        assertEquals("BTC 0.5 pending " + server.state().account(friend, "BTC").address, w.currency + " " + w.amount + " " + w.state + " " + w.address);
    }

    // ------------------------------------------------------------------ helpers

    private int demoId() {
        return server.userByEmail(SignIn.EMAIL).id;
    }

    /** Gives the user (made if new) the FIO address, linked to BTC. */
    private State.User fioUser(String email, String fio) {
        State st = server.state();
        State.User u = st.userByEmail(email) != null ? st.userByEmail(email) : st.newUser(email, SignIn.PASSWORD);
        st.account(u, "BTC");
        st.fio.put(u.id, fio);
        st.fioCurrencies.put(u.id, new ArrayList<>(Collections.singletonList("BTC")));
        return u;
    }

    /** Signs in (with a 2FA code when asked for) and opens the wallet tab's Deposit or Withdraw, returning the currency list. */
    private Activity wallet(boolean withdraw) throws Exception {
        Activity main;
        if (withdraw) {
            main = WalletJobsTest.wallet2fa(server);
        } else {
            SignIn.signIn(server);
            Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
            main = AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
        }
        return tap(main, withdraw ? R.id.withdraw_button : R.id.deposit_button);
    }

    /** Picks BTC in the currency list: its deposit sheet opens over the list. */
    private static Activity depositSheet(Activity select) throws Exception {
        layout(select.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.settle(1500);
        return select;
    }

    private static Dialog sheet(Activity select) {
        for (Fragment f : ((FragmentActivity) select).getSupportFragmentManager().getFragments()) {
            if (f instanceof DepositCryptoDialog) return ((DepositCryptoDialog) f).getDialog();
        }
        throw new AssertionError("no deposit sheet");
    }

    /** Taps a view of the deposit sheet, each of whose buttons shows whole within the window as it opens, and returns the screen on top afterwards. */
    private static Activity tapSheet(Activity select, int id) throws Exception {
        View v = sheet(select).findViewById(id);
        WalletJobsTest.assertButtonsWithin(select, DepositCryptoDialog.class);
        sheetPng(select, "fio_sheet_" + select.getResources().getResourceEntryName(id));
        v.performClick();
        return AppRun.follow(select, 1500);
    }

    private static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return AppRun.follow(a, 1500);
    }

    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** A PNG of the window with the deposit sheet over the currency list. */
    private static void sheetPng(Activity select, String name) throws Exception {
        AppRun.png(select, sheet(select), name);
    }

    private static String sheetText(Activity select) {
        return viewText(sheet(select).getWindow().getDecorView());
    }

    private static String viewText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(viewText(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
