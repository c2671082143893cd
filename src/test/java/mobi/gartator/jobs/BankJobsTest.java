package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.State;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.mybank.addbank.AddBankActivity;
import mobi.gartator.ui.mybank.addbank.AddBankSuccessActivity;
import mobi.gartator.ui.mybank.au10tix.Au10TixActivity;
import mobi.gartator.ui.mybank.editbank.EditBankActivity;
import mobi.gartator.ui.mybank.getstarted.GetStartedAddBankActivity;
import mobi.gartator.ui.mybank.managebank.ManageBankActivity;
import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ImageUtils;

/** Bank jobs, reached from the fiat deposit of the wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The capture screen loads the camera SDK's native library (absent on the host): run instrumented, that load is a no-op.
@Config(instrumentedPackages = "mobi.gartator.ui.mybank.au10tix.Au10TixActivity", shadows = VerificationJobsTest.DeviceSurfaceView.class)
public class BankJobsTest extends JobTest {

    /** Wallet → Deposit → USD: the fiat deposit request. */
    private Activity fiatDeposit() throws Exception {
        Activity select = WalletJobsTest.tap(WalletJobsTest.wallet(server), R.id.deposit_button);
        WalletJobsTest.tapRow(select, R.id.recycler_view, 0);
        return AppRun.follow(select, 1500);
    }

    /** Adding a bank, its entry: with no bank, picking one leads to the add-bank introduction, then to the form. */
    @Test
    public void addBankStartsFromDepositWithoutBank() throws Exception {
        Activity intro = WalletJobsTest.tap(fiatDeposit(), R.id.open_bank_accounts_img);
        AppRun.png(intro, "add_bank_intro");
        assertTrue(intro instanceof GetStartedAddBankActivity);
        Activity form = WalletJobsTest.tap(intro, R.id.btn_get_started);
        AppRun.png(form, "add_bank");
        assertTrue(form instanceof AddBankActivity);
    }

    /** With one bank on file (and any added before): the deposit's bank picker lists each; its Manage opens the bank list. */
    private Activity manageBanks() throws Exception {
        server.addBank(SignIn.EMAIL, "Demo Trader", "Example Bank", "Main", "123456789");
        Activity fiat = fiatDeposit();
        fiat.findViewById(R.id.open_bank_accounts_img).performClick();
        AppRun.settle(1500);
        String picker = WalletJobsTest.dialogText(fiat, SelectBankDialog.class);
        WalletJobsTest.dialogPng(fiat, SelectBankDialog.class, "bank_picker");
        for (State.Bank b : server.state().banks) assertTrue(picker, picker.contains(b.bank + "\n" + b.accName + "\nBank account " + b.accNumber));
        ((SelectBankDialog) dialog(fiat, SelectBankDialog.class)).getDialog().findViewById(R.id.imv_open_manager).performClick();
        Activity manage = AppRun.follow(fiat, 1500);
        assertTrue(manage instanceof ManageBankActivity);
        return manage;
    }

    /** The first row of the bank list, after a layout pass. */
    private static View firstBank(Activity manage) {
        RecyclerView list = manage.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The bank picker lists the user's two banks; Manage opens the bank list; Remove (confirmed) deletes the first on the server. */
    @Test
    public void selectManageAndRemoveBank() throws Exception {
        server.addBank(SignIn.EMAIL, "Demo Trader", "Second Bank", "North", "987654321");
        Activity manage = manageBanks();
        AppRun.png(manage, "manage_banks");
        // The list loaded, no refresh indicator stays turning over its first row.
        assertTrue(!((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) manage.findViewById(R.id.swipe_layout)).isRefreshing());
        firstBank(manage).findViewById(R.id.ll_remove).performClick();
        AppRun.settle(500);
        // The caller names no confirm text: the dialog's own "Yes" stands on the button.
        TextView confirm = ((ConfirmDialog) dialog(manage, ConfirmDialog.class)).getView().findViewById(R.id.tv_confirm_dialog_positive);
        assertEquals(manage.getString(R.string.alert_confirmation_button_yes), confirm.getText().toString());
        confirm.performClick();
        assertTrue(AppRun.until(() -> server.banks(SignIn.EMAIL).equals("Example Bank 123456789\n"), 5000));
    }

    /** The add-bank form and its result: step by step, each naming what it asks; the statement photo comes back from the capture screen; no joint holder → the server holds the bank with its statement; the result offers another. */
    @Test
    public void addBankWithStatement() throws Exception {
        Activity intro = WalletJobsTest.tap(fiatDeposit(), R.id.open_bank_accounts_img);
        Activity form = WalletJobsTest.tap(intro, R.id.btn_get_started);
        int[] fields = {R.id.ed_bank_name, R.id.ed_bank_branch, R.id.ed_bank_swift, R.id.ed_bank_account_holder, R.id.ed_bank_account_number};
        String[] values = {"Example Bank", "Main", "EXAMSGSG", "Demo Trader", "123456789"};
        for (int i = 0; i < fields.length; i++) {
            assertTrue(AppRun.text(form), ((EditText) form.findViewById(fields[i])).getHint().length() > 0);
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
            AppRun.settle(200);
            form.findViewById(R.id.btn_confirm).performClick();
            AppRun.settle(400);
        }
        AppRun.png(form, "add_bank_statement");
        // Before a photo the step offers to take one; "Looks good" and "Try again" wait for it.
        assertTrue(AppRun.text(form), form.findViewById(R.id.imv_capture_bank).isShown() && !form.findViewById(R.id.tv_look_good).isShown());
        shadowOf(AppRun.app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        form.findViewById(R.id.imv_capture_bank).performClick();
        AppRun.settle(400);
        Intent capture = shadowOf(form).getNextStartedActivity();
        File photo = new File(form.getCacheDir(), "statement.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("au10tix_result", photo.getPath()));
        AppRun.settle(400);
        assertTrue(AppRun.text(form), form.findViewById(R.id.tv_try_again).isShown() && !form.findViewById(R.id.imv_capture_bank).isShown());
        AppRun.png(form, "add_bank_statement_review");
        form.findViewById(R.id.tv_look_good).performClick();
        AppRun.settle(400);
        // Step 6 asks whether the account is joint, Yes and No under their words; Next waits for the answer.
        assertTrue(AppRun.text(form), AppRun.text(form).contains("Is this a joint account?\nYes\nNo"));
        assertTrue(!form.findViewById(R.id.btn_confirm).isEnabled() && form.findViewById(R.id.layout_no).getHeight() > 0);
        form.findViewById(R.id.layout_no).performClick();
        AppRun.settle(300);
        AppRun.png(form, "add_bank_joint");
        Activity done = WalletJobsTest.tap(form, R.id.btn_confirm);
        AppRun.png(done, "add_bank_done");
        assertTrue(done instanceof AddBankSuccessActivity);
        assertEquals("Example Bank 123456789\n", server.banks(SignIn.EMAIL));
        assertEquals("bank_account[bank_statement]", server.state().banks.get(0).statement);
        // The result's button, under its word, starts the add-bank steps again.
        TextView another = done.findViewById(R.id.btn_add_other_account);
        assertEquals(done.getString(R.string.bank_add_success_button_add_other_account), another.getText().toString());
        assertTrue(WalletJobsTest.tap(done, R.id.btn_add_other_account) instanceof GetStartedAddBankActivity);
    }

    /** The bank list's row's Edit: the bank's form, filled in. */
    private Activity editForm() throws Exception {
        Activity manage = manageBanks();
        firstBank(manage).findViewById(R.id.ll_edit).performClick();
        Activity edit = AppRun.follow(manage, 1000);
        assertTrue(edit instanceof EditBankActivity);
        return edit;
    }

    /** The edit form scrolled to its end, where the joint holder's ID and the reason stand. */
    private static Activity scrolledDown(Activity edit) {
        ((android.widget.ScrollView) edit.findViewById(R.id.ll_joint_account).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        AppRun.settle(200);
        return edit;
    }

    /**
     * Edit on the bank list's row opens the bank's form filled in; a new name with a reason,
     * made joint, is refused until the joint holder's ID photo is taken; saved, it amends the bank
     * on the server (pending review), which serves the ID back to the joint account's form.
     */
    @Test
    public void editBank() throws Exception {
        Activity edit = editForm();
        EditText name = edit.findViewById(R.id.ed_bank_name);
        assertEquals("Example Bank", name.getText().toString());
        assertTrue(AppRun.text(edit), AppRun.text(edit).contains("Bank statement"));
        // The statement tile shows the statement the server holds, from the address it gives.
        assertTrue(AppRun.until(() -> ((ImageView) edit.findViewById(R.id.imv_bank_statement)).getDrawable() != null, 5000));
        AuthJobsTest.type(edit.getWindow().getDecorView(), R.id.ed_bank_name, "Example Bank Ltd");
        AuthJobsTest.type(edit.getWindow().getDecorView(), R.id.ed_bank_swift, "EXAMSGSG");
        AuthJobsTest.type(edit.getWindow().getDecorView(), R.id.ed_bank_reason, "Joint holder added");
        edit.findViewById(R.id.cb_joint_acc).performClick();
        AuthJobsTest.type(edit.getWindow().getDecorView(), R.id.ed_bank_joint_account_holder, "Grace Hopper");
        edit.findViewById(R.id.btn_save_change).performClick();
        AppRun.settle(300);
        assertTrue(notice(edit).contains(edit.getString(R.string.bank_edit_account_error_id_document_blank)));
        shadowOf(AppRun.app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        edit.findViewById(R.id.imv_take_id).performClick();
        AppRun.settle(400);
        Intent capture = shadowOf(edit).getNextStartedActivity();
        // The ID photo: a card-sized JPEG, which the form and later the server's copy show.
        File photo = new File(edit.getCacheDir(), "id.jpg");
        android.graphics.Bitmap card = android.graphics.Bitmap.createBitmap(90, 60, android.graphics.Bitmap.Config.ARGB_8888);
        card.eraseColor(0xFF4A90D9);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            card.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("au10tix_result", photo.getPath()));
        AppRun.settle(400);
        AppRun.png(scrolledDown(edit), "edit_bank");
        edit.findViewById(R.id.btn_save_change).performClick();
        assertTrue(AppRun.until(edit::isFinishing, 5000));
        State.Bank bank = server.state().banks.get(0);
        assertEquals("Example Bank Ltd 123456789\n", server.banks(SignIn.EMAIL));
        assertEquals("Joint holder added", bank.reason);
        assertEquals("pending", bank.status);
        assertEquals("Grace Hopper", bank.jointName);
        // The photo is the ID; the statement stays the one on file.
        assertEquals(okio.ByteString.of(Files.readAllBytes(photo.toPath())), bank.idDocumentFile);
        assertTrue(!bank.statementFile.equals(bank.idDocumentFile));
        // The list, reloaded on the result, opens the joint account's form: its holder and the ID the server serves.
        Activity manage = AppRun.follow(edit, 500);
        shadowOf(manage).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        AppRun.settle(1500);
        firstBank(manage).findViewById(R.id.ll_edit).performClick();
        Activity again = AppRun.follow(manage, 1000);
        assertEquals("Grace Hopper", ((EditText) again.findViewById(R.id.ed_bank_joint_account_holder)).getText().toString());
        assertTrue(AppRun.until(() -> ((ImageView) again.findViewById(R.id.imv_id_profile)).getDrawable() != null, 5000));
        AppRun.png(scrolledDown(again), "edit_bank_joint");
    }

    /** The notice a warning dialog shows, which is then closed. */
    private static String notice(Activity a) {
        String text = WalletJobsTest.dialogText(a, WarningDialog.class);
        ((DialogFragment) dialog(a, WarningDialog.class)).dismiss();
        AppRun.settle(200);
        return text;
    }

    /**
     * The statement photo from the edit form: the statement's capture screen (the camera gives no frames on the
     * host) picks from the gallery; a file too large, or no file, is refused with its notice; a good
     * one comes back to the form and goes with the amendment.
     */
    @Test
    public void statementPhotoFromGallery() throws Exception {
        Activity edit = editForm();
        shadowOf(AppRun.app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        edit.findViewById(R.id.imv_bank_statement).performClick();
        AppRun.settle(400);
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity camera = AppRun.launch(Au10TixActivity.class, capture);
        AppRun.png(camera, "bank_statement_capture");
        View gallery = camera.findViewById(R.id.imv_gallery);
        assertTrue("gallery shown", gallery.getGlobalVisibleRect(new android.graphics.Rect()));
        gallery.performClick();
        AppRun.settle(300);
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        File large = new File(camera.getCacheDir(), "large.jpg");
        try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
            file.setLength(ImageUtils.MAX_FILE_SIZE + 1);
        }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(large)));
        AppRun.settle(300);
        assertTrue(notice(camera).contains(camera.getString(R.string.notice_upload_file_error_helper_size)));
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent());
        AppRun.settle(300);
        assertTrue(notice(camera).contains(camera.getString(R.string.notice_kyc_error_getting_file)));
        File photo = new File(camera.getCacheDir(), "statement.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(camera.isFinishing());
        shadowOf(edit).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppRun.settle(300);
        ((EditText) edit.findViewById(R.id.ed_bank_swift)).setText("EXAMSGSG");
        ((EditText) edit.findViewById(R.id.ed_bank_reason)).setText("New statement");
        // The server forgets the statement it holds, so that only the one sent now counts.
        server.state().banks.get(0).statement = null;
        edit.findViewById(R.id.btn_save_change).performClick();
        assertTrue(AppRun.until(edit::isFinishing, 5000));
        assertEquals("bank_account[bank_statement]", server.state().banks.get(0).statement);
    }

    private static Fragment dialog(Activity a, Class<?> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
