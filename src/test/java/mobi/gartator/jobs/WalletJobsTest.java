package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Map;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.TrampolineActivity;
import mobi.gartator.ui.qr_scan.QRScanActivity;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;
import mobi.gartator.ui.signin.SignInActivity;
import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositCryptoMoreInfoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.WarningDepositDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.WithdrawConfirmActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage.ManageAddressActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressDialog;
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddCryptoAddressDialog;
import unnamed.BaseBottomSheetDialog;
import unnamed.CurrencyDisabledDialog;
import unnamed.LockedBalanceDetailFragment;

/** Wallet jobs, from the wallet tab of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends JobTest {

    /** The wallet tab, as the app opens it for a signed-in user (MainActivity, fragment type 10). */
    static Activity wallet(StubServer server) throws Exception {
        SignIn.signIn(server);
        Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    /** The wallet tab of the signed-in user who has two-factor sign-in (needed to withdraw). */
    static Activity wallet2fa(StubServer server) throws Exception {
        server.enableTwoFactor(SignIn.EMAIL);
        SignInActivity signIn = (SignInActivity) SignIn.submit(SignIn.EMAIL, SignIn.PASSWORD);
        View step = signIn.currentFragment.getView();
        ((EditText) step.findViewById(R.id.input_2fa_view)).setText(server.currentAuthCode(SignIn.EMAIL));
        step.findViewById(R.id.sign_in_btn).performClick();
        Activity top = AppRun.follow(signIn, 1500);
        if (top instanceof SetPasscodeActivity) {
            SignIn.enterPasscode(top, SignIn.PASSCODE);
            SignIn.enterPasscode(top, SignIn.PASSCODE);
            AppRun.follow(top, 800);
        }
        Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    /** Lays a list out and taps its row. */
    static void tapRow(Activity a, int list, int position) {
        row(a, list, position).performClick();
    }

    /** The position of the list's row that starts with the currency's code. */
    static int rowOf(Activity a, int list, String currency) {
        RecyclerView rv = layOut(a.findViewById(list), 1080);
        int at = 0;
        while (!viewText(rv.findViewHolderForAdapterPosition(at).itemView).startsWith(currency)) at++;
        return at;
    }

    /** A list's row after a layout pass. */
    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        return layOut(rv, 1080).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layOut(RecyclerView rv, int width) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, width, rv.getMeasuredHeight());
        return rv;
    }

    /** The bottom sheet of the given class is shown and has taken its sheet behaviour (its container sits in a CoordinatorLayout). */
    private static void assertSheetOpen(Activity a, Class<?> type) {
        assertTrue(type.getSimpleName(), AppRun.until(() -> {
            BaseBottomSheetDialog sheet = (BaseBottomSheetDialog) find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing() && sheet.bottomSheetBehavior != null;
        }, 3000));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the field and types the text on the app's keypad, key by key; the keypad lies whole within the window. */
    static void typeOnKeypad(Activity a, int field, String text) {
        typeOnKeypad(a.getWindow().getDecorView(), field, text);
    }

    /** The same within a part of the screen that has its own field and keypad (a pager's page, a sheet); the field reads the typed digits (grouped, after a symbol, as it may show them). */
    static void typeOnKeypad(View screen, int field, String text) {
        screen.findViewById(field).performClick();
        AppRun.settle(400);
        ViewGroup pad = screen.findViewById(screen.findViewById(R.id.keyboard_layout) != null ? R.id.keyboard_layout : R.id.number_keyboard_layout);
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        int window = screen.getRootView().getHeight();
        assertTrue("keypad at " + at[1] + "+" + pad.getHeight() + " of " + window, pad.isShown() && pad.getHeight() > 0 && at[1] >= 0 && at[1] + pad.getHeight() <= window);
        for (char c : text.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(c))) key.performClick();
            }
        }
        assertEquals(text, ((TextView) screen.findViewById(field)).getText().toString().replaceAll("[^0-9.]", ""));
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

    /** The window of the dialog fragment of the given class shown over the activity. */
    static View dialogView(Activity a, Class<?> type) {
        return ((DialogFragment) fragment(a, type)).getDialog().getWindow().getDecorView();
    }

    /** The bottom sheet of the given class, opened and laid out again, lies whole within its window. */
    static void assertSheetWithin(Activity a, Class<?> type) {
        assertSheetOpen(a, type);
        BaseBottomSheetDialog sheet = (BaseBottomSheetDialog) fragment(a, type);
        View box = sheet.getDialog().getWindow().getDecorView().findViewById(sheet.getContainerId());
        box.requestLayout();
        AppRun.settle(500);
        assertTrue(type.getSimpleName() + " " + box.getTop() + " " + box.getBottom(), box.getTop() >= 0 && box.getBottom() <= ((View) box.getParent()).getHeight());
    }

    /** Each button of the bottom sheet of the given class, as it opens (not dragged up), shows whole within its window. */
    static void assertButtonsWithin(Activity a, Class<?> type) {
        AppRun.settle(500);
        for (View v : dialogView(a, type).getTouchables()) {
            android.graphics.Rect r = new android.graphics.Rect();
            assertTrue(type.getSimpleName() + " " + v + " " + r, v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.width() == v.getWidth());
        }
    }

    /** A PNG of the screen with the bottom sheet of the given class drawn up over it (dimmed, as its window does). */
    static void dialogPng(Activity a, Class<?> type, String name) throws Exception {
        ((BaseBottomSheetDialog) fragment(a, type)).bottomSheetBehavior.setState(3);
        AppRun.settle(500);
        AppRun.png(a, ((DialogFragment) fragment(a, type)).getDialog(), name);
    }

    private static String viewText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(viewText(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The wallet lists the user's accounts with their balances; the estimated balance counts them all (BTC at 31,000 USD); "Total locked" lists what an open order and a pending BTC withdrawal hold (remote config naming the one category the code names, "others"). */
    @Test
    public void viewWalletBalances() throws Exception {
        server.setPrice(1, 31000);
        SignIn.signIn(server);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("android_reserved_balance_config", "{\"config_map\":{\"others\":{\"name\":\"others\",\"showing_type\":\"total\"}}}"));
        AppRun.placeOrder(1, "BTCUSD", null, "limit", "buy", 0.05, 30000, "spot", null);
        State.Withdrawal withdrawal = new State.Withdrawal();
        synchronized (server.state()) {
            withdrawal.id = server.state().nextId();
            withdrawal.userId = server.userByEmail(SignIn.EMAIL).id;
            withdrawal.kind = "crypto";
            withdrawal.currency = "BTC";
            withdrawal.state = "pending";
            withdrawal.amount = 0.15;
            server.state().withdrawals.add(withdrawal);
            server.state().account(server.userByEmail(SignIn.EMAIL), "BTC").reserved += withdrawal.amount;
        }
        Activity main = AppRun.follow(AppRun.launch(MainActivity.class, new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10)), 1500);
        String text = AppRun.text(main);
        AppRun.png(main, "wallet");
        assertTrue(text, text.contains("BTC\n1.00000000"));
        assertTrue(text, text.contains("USD\n10,000.00"));
        assertTrue(text, text.contains("Estimated balance\n$41,000.00"));
        RecyclerView cards = main.findViewById(R.id.balance_recycler_view);
        int locked = ((LinearLayoutManager) layOut(cards, 1080).getLayoutManager()).findFirstVisibleItemPosition() + 2;
        cards.scrollToPosition(locked);
        View card = layOut(cards, 1080).findViewHolderForAdapterPosition(locked).itemView;
        assertTrue(viewText(card), viewText(card).contains("Total locked"));
        card.performClick();
        assertSheetOpen(main, LockedBalanceDetailFragment.class);
        AppRun.until(() -> dialogText(main, LockedBalanceDetailFragment.class).contains("Others"), 3000);
        dialogPng(main, LockedBalanceDetailFragment.class, "wallet_locked");
        double reserved = server.state().account(server.userByEmail(SignIn.EMAIL), "USD").reserved;
        String total = String.format(java.util.Locale.US, "$%,.2f", reserved + withdrawal.amount * 31000);
        String sheet = dialogText(main, LockedBalanceDetailFragment.class);
        assertTrue(viewText(card), reserved > 1500 && viewText(card).contains(total));
        assertTrue(sheet, sheet.contains("Total locked\nOthers\n" + total));
    }

    /** Signed in, with the given locked-balance config and an open BTC/USD sell order: the first wallet row's account detail. */
    private Activity accountDetailWithSellOrder(String reservedBalanceConfig) throws Exception {
        SignIn.signIn(server);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("android_reserved_balance_config", reservedBalanceConfig));
        AppRun.placeOrder(1, "BTCUSD", null, "limit", "sell", 0.15, 32000, "spot", null);
        Activity main = AppRun.follow(AppRun.launch(MainActivity.class, new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10)), 1500);
        tapRow(main, R.id.recycler_view, 0);
        Activity detail = AppRun.follow(main, 1500);
        return detail;
    }

    /** A wallet row opens the account's detail, whose locked balance (an open sell order) opens its categories; its history lists the funding of the account, a row its details. */
    @Test
    public void accountDetailAndHistory() throws Exception {
        Activity detail = accountDetailWithSellOrder("{\"config_map\":{\"Trade\":{\"name\":\"Trade\",\"showing_type\":\"total\"},\"Order\":{\"name\":\"Order\",\"showing_type\":\"total\"}}}");
        AppRun.png(detail, "account_detail");
        assertTrue(detail instanceof AccountDetailActivity);
        assertTrue(AppRun.text(detail).startsWith("BTC"));
        detail.findViewById(R.id.tv_balance_locked).performClick();
        assertSheetOpen(detail, LockedBalanceDetailFragment.class);
        AppRun.until(() -> dialogText(detail, LockedBalanceDetailFragment.class).contains("Orders"), 3000);
        dialogPng(detail, LockedBalanceDetailFragment.class, "account_locked");
        String locked = dialogText(detail, LockedBalanceDetailFragment.class);
        assertTrue(locked, locked.contains("Locked BTC\nPositions\nNo balance\nOrders (1)\n₿0.15"));
        ((DialogFragment) fragment(detail, LockedBalanceDetailFragment.class)).dismiss();
        Activity history = tap(detail, R.id.right_title_icon);
        AppRun.png(history, "account_history");
        assertTrue(history instanceof AccountHistoryActivity);
        assertTrue(AppRun.text(history), AppRun.text(history).contains("1.00") && !AppRun.text(history).contains("null"));
        tapRow(history, R.id.recycler_view, 0);
        assertSheetOpen(history, AccountHistoryDetailDialog.class);
        dialogPng(history, AccountHistoryDetailDialog.class, "account_history_detail");
        String rows = dialogText(history, AccountHistoryDetailDialog.class);
        assertTrue(rows, rows.contains("Net amount\n₿1.00000000"));
    }

    /** A history of 26 fundings, scrolled to the end of its first page, loads the rest: the last row is the oldest funding. */
    @Test
    public void accountHistoryNextPage() throws Exception {
        SignIn.signIn(server);
        for (int amount = 2; amount <= 26; amount++) server.deposit(SignIn.EMAIL, "BTC", amount);
        Activity main = AppRun.follow(AppRun.launch(MainActivity.class, new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10)), 1500);
        tapRow(main, R.id.recycler_view, rowOf(main, R.id.recycler_view, "BTC"));
        Activity history = tap(AppRun.follow(main, 1500), R.id.right_title_icon);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 20, 3000));
        list.scrollToPosition(19);
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 26, 3000));
        list.scrollToPosition(25);
        AppRun.settle(500);
        assertTrue(viewText(list.findViewHolderForAdapterPosition(25).itemView), viewText(list.findViewHolderForAdapterPosition(25).itemView).contains("₿1.00000000"));
    }

    /** Every locked category the remote config marks hide_empty is left out of the sheet while it holds nothing. */
    @Test
    public void lockedBalanceHidesEmptyCategories() throws Exception {
        Activity detail = accountDetailWithSellOrder("{\"config_map\":{\"Trade\":{\"name\":\"Trade\",\"showing_type\":\"hide_empty\"},\"others\":{\"name\":\"others\",\"showing_type\":\"hide_empty\"},\"Order\":{\"name\":\"Order\",\"showing_type\":\"total\"}}}");
        detail.findViewById(R.id.tv_balance_locked).performClick();
        assertSheetOpen(detail, LockedBalanceDetailFragment.class);
        AppRun.until(() -> dialogText(detail, LockedBalanceDetailFragment.class).contains("Orders"), 3000);
        String locked = dialogText(detail, LockedBalanceDetailFragment.class);
        assertTrue(locked, locked.contains("Locked BTC\nOrders (1)\n₿0.15") && !locked.contains("No balance"));
    }

    /** Deposit → pick BTC → the deposit sheet opens (at a phone's size) with each button within the window and shows the account's address; the XRP account's Deposit sheet names its tag (Destination tag) and shows it and the address, each with its QR code on request. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void depositCryptoShowsAddress() throws Exception {
        server.deposit(SignIn.EMAIL, "XRP", 100);
        Activity main = wallet(server);
        Activity select = tap(main, R.id.deposit_button);
        tapRow(select, R.id.recycler_view, 1);
        AppRun.until(() -> dialogText(select, DepositCryptoDialog.class).contains("btcaddr"), 3000);
        String sheet = dialogText(select, DepositCryptoDialog.class);
        assertTrue(sheet, sheet.contains("BTC") && sheet.contains("btcaddr"));
        assertButtonsWithin(select, DepositCryptoDialog.class);
        ((DialogFragment) fragment(select, DepositCryptoDialog.class)).getDialog().findViewById(R.id.more_info_iv).performClick();
        assertSheetOpen(select, DepositCryptoMoreInfoDialog.class);
        tapRow(main, R.id.recycler_view, rowOf(main, R.id.recycler_view, "XRP"));
        Activity detail = tap(AppRun.follow(main, 1500), R.id.deposit_button);
        AppRun.until(() -> dialogText(detail, DepositCryptoDialog.class).contains("xrpaddr"), 3000);
        assertButtonsWithin(detail, DepositCryptoDialog.class);
        dialogPng(detail, DepositCryptoDialog.class, "deposit_xrp");
        sheet = dialogText(detail, DepositCryptoDialog.class);
        assertTrue(sheet, sheet.contains("XRP") && sheet.contains("Remember to include the sub-address Destination tag when you deposit XRP."));
        String[] address = server.state().account(server.state().userByEmail(SignIn.EMAIL), "XRP").address.split(",");
        assertTrue(sheet, sheet.contains(address[1] + "\nShow QR code") && sheet.contains("Deposit address\n" + address[0] + "\nShow QR code"));
        // The address's QR code takes the fields' place; Hide brings them back.
        android.app.Dialog xrpSheet = ((DialogFragment) fragment(detail, DepositCryptoDialog.class)).getDialog();
        int flags = ((android.widget.TextView) xrpSheet.findViewById(R.id.tv_show_address_qr_code)).getPaintFlags();
        assertEquals("the link is underlined, not struck through", android.graphics.Paint.UNDERLINE_TEXT_FLAG, flags & (android.graphics.Paint.UNDERLINE_TEXT_FLAG | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG));
        xrpSheet.findViewById(R.id.tv_show_address_qr_code).performClick();
        dialogPng(detail, DepositCryptoDialog.class, "deposit_xrp_qr");
        assertTrue(dialogText(detail, DepositCryptoDialog.class).contains("Deposit address\nHide QR code"));
        xrpSheet.findViewById(R.id.tv_hide_qr_code).performClick();
        assertEquals(View.VISIBLE, xrpSheet.findViewById(R.id.crypto_edge_case_layout).getVisibility());
    }

    /** For an account with no address yet: Deposit → BTC → the deposit warning → Proceed: the server makes the address and the sheet shows it. */
    @Test
    public void depositCryptoMakesAddress() throws Exception {
        State.Acc btc = server.state().account(server.state().userByEmail(SignIn.EMAIL), "BTC");
        btc.address = null;
        Activity select = tap(wallet(server), R.id.deposit_button);
        tapRow(select, R.id.recycler_view, 1);
        assertSheetOpen(select, WarningDepositDialog.class);
        ((DialogFragment) find(((FragmentActivity) select).getSupportFragmentManager().getFragments(), WarningDepositDialog.class)).getDialog().findViewById(R.id.btn_deposit_warning_dialog_ok).performClick();
        AppRun.until(() -> btc.address != null && dialogText(select, DepositCryptoDialog.class).contains(btc.address), 3000);
        assertTrue(dialogText(select, DepositCryptoDialog.class), btc.address != null && dialogText(select, DepositCryptoDialog.class).contains(btc.address));
    }

    /** The deposit's gate: Deposit → a crypto the server takes no deposits for → the disabled-currency sheet (its help link worded) instead of an address. */
    @Test
    public void depositDisabledCrypto() throws Exception {
        server.state().currencies.get("BTC").depositsSuspended = true;
        Activity select = tap(wallet(server), R.id.deposit_button);
        tapRow(select, R.id.recycler_view, 1);
        assertSheetWithin(select, CurrencyDisabledDialog.class);
        dialogPng(select, CurrencyDisabledDialog.class, "currency_disabled");
        assertTrue(dialogText(select, CurrencyDisabledDialog.class), dialogText(select, CurrencyDisabledDialog.class).contains("BTC\nDeposit disabled\nContact support"));
    }

    /** Deposit → pick USD → amount and bank → review → confirm: the server holds the request; the transfer details follow. */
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
        // The account to pay into: its number and holder under the bank's name.
        assertTrue(AppRun.text(details), AppRun.text(details).contains("Bank of Singapore\n0012345678\nExample Exchange Pte Ltd"));
    }

    /** Withdraw → USD → amount, bank (its withdrawal and bank fees shown) → Next → 2FA code → Confirm: the server holds a pending withdrawal; the account's request list cancels it. */
    @Test
    public void withdrawFiatThenCancel() throws Exception {
        long bank = server.addBank(SignIn.EMAIL, "Demo Trader", "Example Bank", "Main", "123456789");
        for (State.Bank b : server.state().banks) if (b.id == bank) b.address = "1 Bank Street";
        Activity main = wallet2fa(server);
        Activity select = tap(main, R.id.withdraw_button);
        tapRow(select, R.id.recycler_view, 0);
        Activity form = AppRun.follow(select, 1500);
        typeOnKeypad(form, R.id.amount_edt, "100");
        AppRun.until(() -> AppRun.text(form).contains("Bank fee\n2.00 USD"), 3000);
        AppRun.png(form, "withdraw_fiat");
        assertTrue(AppRun.text(form), AppRun.text(form).contains("Example Bank - Demo Trader\n10,000.00 USD\n7.00 USD\nFee\n5.00 USD\nBank fee\n2.00 USD"));
        // The header names the currency beside its back icon.
        GartatorHeader header = form.findViewById(R.id.header_view);
        assertTrue(header.getTitle().equals("USD") && header.leftIcon.isShown());
        form.findViewById(R.id.next_btn).performClick();
        AppRun.settle(500);
        typeOnKeypad(form, R.id.auth_code_input, server.currentAuthCode(SignIn.EMAIL));
        AppRun.png(form, "withdraw_fiat_code");
        AppRun.png(tap(form, R.id.confirm_btn), "withdraw_fiat_done");
        assertEquals("fiat USD 100.0 pending", withdrawals());
        tapRow(main, R.id.recycler_view, 4); // BTC, ETH, FIO, QASH, USD
        Activity detail = AppRun.follow(main, 1500);
        AppRun.png(detail, "account_detail_usd");
        tapRow(detail, R.id.recycler_view, 0);
        AppRun.until(() -> dialogText(detail, TransactionRequestDetailDialog.class).contains("Example Bank"), 3000);
        String sheet = dialogText(detail, TransactionRequestDetailDialog.class);
        assertTrue(sheet, sheet.contains("Withdraw\nUSD\nPending") && sheet.contains("Bank name\nExample Bank"));
        ((DialogFragment) fragment(detail, TransactionRequestDetailDialog.class)).getDialog().findViewById(R.id.cancel_request_button).performClick();
        AppRun.settle(500);
        ((ConfirmDialog) fragment(detail, ConfirmDialog.class)).getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        AppRun.until(() -> withdrawals().endsWith("cancelled"), 3000);
        assertEquals("fiat USD 100.0 cancelled", withdrawals());
    }

    /** Withdraw → BTC with no saved address → add one (a wrong 2FA code and a bad address refused with the server's words; then scanned from its QR code, 2FA code, then the mailed token) → use it → amount → 2FA code: the server holds the crypto withdrawal; the mailed link confirms it. */
    @Test
    public void addAddressThenWithdrawCrypto() throws Exception {
        Activity select = tap(wallet2fa(server), R.id.withdraw_button);
        tapRow(select, R.id.recycler_view, 1);
        Activity verify = tap(AppRun.follow(select, 1500), R.id.address_edt);
        Activity add = tap(verify, R.id.confirm_btn);
        add.findViewById(R.id.label_input).performClick();
        ((EditText) add.findViewById(R.id.label_input)).setText("Cold");
        add.findViewById(R.id.address_input).performClick();
        ((EditText) add.findViewById(R.id.address_input)).setText("bc1-too-short");
        // The server checks the code first, then the address; each refusal shows as a notice in its words.
        for (String code : new String[]{"000000", server.currentAuthCode(SignIn.EMAIL)}) {
            for (int i = 0; i < 6; i++) add.findViewById(R.id.rightAuxBtn).performClick(); // the keypad's delete key clears the code typed before
            typeOnKeypad(add, R.id.auth_code_input, code);
            add.findViewById(R.id.confirm_btn).performClick();
            String refusal = code.equals("000000") ? "The two-factor code is incorrect." : "This address is not valid for the currency.";
            assertTrue(refusal, AppRun.until(() -> dialogText(add, WarningDialog.class).contains(refusal), 3000));
            AppRun.png(add, ((DialogFragment) fragment(add, WarningDialog.class)).getDialog(), "add_address_refused_" + (code.equals("000000") ? "code" : "address"));
            dialogView(add, WarningDialog.class).findViewById(R.id.btn_warning_dialog_ok).performClick();
            AppRun.settle(300);
        }
        assertTrue(server.state().addresses.isEmpty());
        // A notice linking the help centre twice makes both links tappable.
        String help = "<a href='" + add.getString(R.string.help_center_webpage) + "'>";
        unnamed.AppUtils.showWarningOrPermissionDialog(add, "See the " + help + "help centre</a> or " + help + "contact support</a>.");
        AppRun.settle(300);
        android.text.Spanned notice = (android.text.Spanned) ((TextView) dialogView(add, WarningDialog.class).findViewById(R.id.tv_warning_dialog_message)).getText();
        assertEquals(2, notice.getSpans(0, notice.length(), android.text.style.ClickableSpan.class).length);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.scan_barcode_code_img).performClick();
        AppRun.settle(300);
        Intent scan = shadowOf(add).getNextStartedActivity();
        AppRun.png(add, "add_address_scan");
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "bitcoin:bc1qexampleaddress0000000"));
        assertEquals("bc1qexampleaddress0000000", ((EditText) add.findViewById(R.id.address_input)).getText().toString());
        add.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(1000);
        ErrorEditText token = add.findViewById(R.id.confirmation_token_input);
        token.setText("000000");
        add.findViewById(R.id.confirm_btn).performClick();
        AppRun.settle(1000);
        assertTrue(token.errorPopup.messageView.getText().toString(), token.errorPopup.isShowing() && token.errorPopup.messageView.getText().toString().equals("Invalid token"));
        token.setText(server.mailedToken(SignIn.EMAIL));
        Activity added = tap(add, R.id.confirm_btn);
        AppRun.png(added, "add_address_done");
        assertTrue(AppRun.text(added), AppRun.text(added).contains("Your BTC address was added"));
        Activity form = tap(added, R.id.confirm_btn);
        assertTrue(AppRun.text(form), AppRun.text(form).startsWith("BTC") && AppRun.text(form).contains("Cold - bc1qexampleaddress0000000"));
        typeOnKeypad(form, R.id.amount_edt, "0.5");
        AppRun.settle(800);
        AppRun.png(form, "withdraw_crypto");
        form.findViewById(R.id.next_btn).performClick();
        AppRun.settle(800);
        typeOnKeypad(form, R.id.auth_code_input, server.currentAuthCode(SignIn.EMAIL));
        AppRun.png(tap(form, R.id.confirm_btn), "withdraw_crypto_done");
        assertEquals("crypto BTC 0.5 pending", withdrawals());
        Uri link = Uri.parse("https://app.prod.example/crypto_withdrawals/confirm?token=" + server.mailedToken(SignIn.EMAIL));
        Activity confirm = AppRun.follow(AppRun.launch(TrampolineActivity.class, new Intent(Intent.ACTION_VIEW, link)), 1500);
        AppRun.png(confirm, "withdraw_confirmed");
        assertTrue(AppRun.text(confirm), confirm instanceof WithdrawConfirmActivity && AppRun.text(confirm).contains("Submitted\nConfirmed"));
        assertTrue(server.state().withdrawals.get(0).emailConfirmed);
    }

    /** A withdrawal of XRP to a saved address: the form names its tag; Next with the tag empty warns (Cancel stays on the form, Confirm goes on without a tag); a withdrawal with a tag carries it to the server. */
    @Test
    public void withdrawXrpWithTag() throws Exception {
        server.deposit(SignIn.EMAIL, "XRP", 100);
        server.addCryptoAddress(SignIn.EMAIL, "XRP", "rExampleXrpAddress000000000", "Ledger");
        Activity main = wallet2fa(server);
        for (String tag : new String[]{"", "123456"}) {
            Activity select = tap(main, R.id.withdraw_button);
            tapRow(select, R.id.recycler_view, rowOf(select, R.id.recycler_view, "XRP"));
            Activity form = AppRun.follow(select, 1500);
            assertEquals("Destination tag", String.valueOf(((TextInputLayout) form.findViewById(R.id.sub_address_input_layout)).getHint()));
            typeOnKeypad(form, R.id.amount_edt, "30");
            form.findViewById(R.id.sub_address_edt).performClick();
            ((EditText) form.findViewById(R.id.sub_address_edt)).setText(tag);
            AppRun.settle(800);
            AppRun.png(form, "withdraw_xrp");
            // With the tag empty, Next warns: Cancel stays on the form; Next again and Confirm go on without a tag.
            for (int button : tag.isEmpty() ? new int[]{R.id.btn_warning_dialog_cancel, R.id.btn_warning_dialog_ok} : new int[0]) {
                form.findViewById(R.id.next_btn).performClick();
                AppRun.settle(500);
                assertTrue(dialogText(form, WarningDialog.class), dialogText(form, WarningDialog.class).contains("Destination tag\nThe Destination tag is empty."));
                AppRun.png(form, ((DialogFragment) fragment(form, WarningDialog.class)).getDialog(), "withdraw_xrp_no_tag");
                dialogView(form, WarningDialog.class).findViewById(button).performClick();
                AppRun.settle(800);
                assertEquals(button == R.id.btn_warning_dialog_ok ? 1 : 0, ((ViewFlipper) form.findViewById(R.id.view_flipper)).getDisplayedChild());
            }
            if (!tag.isEmpty()) form.findViewById(R.id.next_btn).performClick();
            AppRun.settle(800);
            typeOnKeypad(form, R.id.auth_code_input, server.currentAuthCode(SignIn.EMAIL));
            tap(form, R.id.confirm_btn);
        }
        assertEquals("crypto XRP 30.0 pending\ncrypto XRP 30.0 pending", withdrawals());
        assertEquals(null, server.state().withdrawals.get(0).tag);
        assertEquals("123456", server.state().withdrawals.get(1).tag);
    }

    /** Withdraw → BTC → the address sheet → Manage: the saved addresses; Edit relabels one, Delete (confirmed) removes another, on the server too. */
    @Test
    public void manageSavedAddresses() throws Exception {
        server.addCryptoAddress(SignIn.EMAIL, "BTC", "bc1qexampleaddress0000000", "Cold");
        server.addCryptoAddress(SignIn.EMAIL, "BTC", "bc1qexampleaddress1111111", "Hot");
        Activity select = tap(wallet2fa(server), R.id.withdraw_button);
        tapRow(select, R.id.recycler_view, 1);
        Activity form = AppRun.follow(select, 1500);
        form.findViewById(R.id.address_edt).performClick();
        assertSheetOpen(form, SelectAddressDialog.class);
        String sheet = dialogText(form, SelectAddressDialog.class);
        dialogPng(form, SelectAddressDialog.class, "address_picker");
        assertTrue(sheet, sheet.contains("Select BTC address") && sheet.contains("Cold\nbc1qexampleaddress0000000") && sheet.contains("Hot\nbc1qexampleaddress1111111"));
        ((DialogFragment) fragment(form, SelectAddressDialog.class)).getDialog().findViewById(R.id.imv_open_manager).performClick();
        Activity manage = AppRun.follow(form, 1500);
        AppRun.png(manage, "manage_addresses");
        assertTrue(AppRun.text(manage), manage instanceof ManageAddressActivity && AppRun.text(manage).contains("Cold\nbc1qexampleaddress0000000"));
        row(manage, R.id.address_list, 0).findViewById(R.id.btn_edit_address).performClick();
        assertSheetOpen(manage, AddCryptoAddressDialog.class);
        View edit = ((DialogFragment) fragment(manage, AddCryptoAddressDialog.class)).getDialog().findViewById(R.id.label_edit_container);
        ((EditText) edit.findViewById(R.id.label_input)).setText("");
        edit.findViewById(R.id.submit_btn).performClick();
        String noLabel = manage.getString(R.string.be_error_invalid_label);
        AppRun.until(() -> dialogText(manage, WarningDialog.class).contains(noLabel), 3000);
        assertTrue(dialogText(manage, WarningDialog.class), dialogText(manage, WarningDialog.class).contains(noLabel));
        ((EditText) edit.findViewById(R.id.label_input)).setText("Vault");
        edit.findViewById(R.id.submit_btn).performClick();
        AppRun.until(() -> AppRun.text(manage).contains("Vault"), 3000);
        row(manage, R.id.address_list, 1).findViewById(R.id.btn_delete_address).performClick();
        AppRun.settle(500);
        ((ConfirmDialog) fragment(manage, ConfirmDialog.class)).getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        AppRun.until(() -> !AppRun.text(manage).contains("Hot"), 3000);
        assertEquals(1, server.state().addresses.size());
        assertEquals("Vault", server.state().addresses.get(0).label);
        assertTrue(AppRun.text(manage), AppRun.text(manage).contains("Vault") && !AppRun.text(manage).contains("Hot"));
    }

    /** The server's withdrawals, "kind currency amount state" each. */
    private String withdrawals() {
        StringBuilder out = new StringBuilder();
        for (State.Withdrawal w : server.state().withdrawals) out.append(out.length() > 0 ? "\n" : "").append(w.kind).append(' ').append(w.currency).append(' ').append(w.amount).append(' ').append(w.state);
        return out.toString();
    }

    private static Fragment fragment(Activity a, Class<?> type) {
        Fragment found = find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
        if (found != null) return found;
        throw new AssertionError("no " + type.getSimpleName());
    }
}
