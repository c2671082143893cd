/*
 * Drives the sign-in, sign-up, passcode, two-factor, policy and sign-out flows through the app's
 * real screens under Robolectric, against the stub server `server`. Tests reach screens through
 * AppRun.launch and AppRun.follow or the SignIn helper, tap views, and let the main looper run
 * with AppRun.settle. They then check the top screen, the server's state, or the app's
 * serviceContainer and routerHelper. The helpers show, error, dialogText, texts and type print
 * screens, read error popups and dialogs, and mimic typing. Every sign-out check goes through
 * assertSignedOut, which waits for the server to drop the demo user's sessions before it reads
 * what the app has stored.
 */
package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import com.google.firebase.messaging.RemoteMessage;

import mobi.gartator.notification.LiquidFirebaseMessagingService;
import mobi.gartator.stub.State;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.biometric.BiometricSetupActivity;
import mobi.gartator.ui.dialog.privacypolicy.PrivacyPolicyDialog;
import mobi.gartator.ui.forgotpassword.ForgotPasswordActivity;
import mobi.gartator.ui.forgotpassword.ResetPasswordSuccessfullyActivity;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;
import mobi.gartator.ui.enable2fa.Enable2FASuccessActivity;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.passcode.PasscodeActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;
import mobi.gartator.ui.signin.SignInActivity;
import mobi.gartator.ui.signin.enter2fa.SignIn2FaFragment;
import mobi.gartator.ui.signup.NewSignUpActivity;
import mobi.gartator.ui.signup.confirmemail.SignUpEmailConfirmActivity;
import mobi.gartator.ui.start.StartActivity;
import mobi.gartator.ui.welcome.WelcomeActivity;
import mobi.gartator.widgets.ErrorEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Section A jobs: start, welcome, sign-in, sign-up, passcode and the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthJobsTest extends JobTest {

    /** INTERNET is a normal permission the manifest asks for: granted at install (the analytics reset on sign-out checks it). */
    @Before
    public void grantInternet() {
        // The grant is made on the application's shadow before each test, so every flow, including
        // any that signs out, finds INTERNET already granted.
        shadowOf(AppRun.app()).grantPermissions(android.Manifest.permission.INTERNET);
    }

    /**
     * Prints the screen's class name and visible text and writes a screenshot under the given
     * name. It returns the same activity so it can wrap a follow call inline.
     */
    private static Activity show(Activity a, String name) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        AppRun.png(a, name);
        return a;
    }

    /** The message an ErrorEditText shows in its popup, or "" when none is shown. */
    private static String error(View root, int id) {
        ErrorEditText field = root.findViewById(id);
        // The text is read only while the popup is showing, so a hidden popup counts as no error.
        // Callers then compare the result with "" or test isEmpty.
        return field.errorPopup.isShowing() ? field.errorPopup.messageView.getText().toString() : "";
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        // This is the most recently created dialog even after it has been dismissed, which is why
        // the wrong-password test can still check isShowing on it after tapping OK.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        // The walk starts at the decor view so the title, message and button labels all end up in
        // one string, one per line.
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // This is a pre-order walk. Buttons and EditTexts are TextViews too, so their labels and
        // input are included, and an empty text still adds a bare newline.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void startShowsWelcomeWhichOpensSignInAndSignUp() throws Exception {
        Activity welcome = show(AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500), "auth_welcome");
        assertEquals(WelcomeActivity.class, welcome.getClass());
        welcome.findViewById(R.id.sign_up_btn).performClick();
        // follow returns the new top screen. Because welcome is not finishing, the sign-up screen
        // was opened over it rather than in its place.
        assertEquals(NewSignUpActivity.class, AppRun.follow(welcome, 500).getClass());
        assertFalse(welcome.isFinishing());
        welcome.findViewById(R.id.close_icon).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        // SignIn.signIn has already skipped the two-factor offer and set the passcode, so
        // MainActivity appears only after both steps are done.
        Activity top = SignIn.signIn(server);
        assertEquals(MainActivity.class, top.getClass());
        assertTrue(AppRun.app().serviceContainer.isLoggedIn());
    }

    /** Sign-in and its two-factor step from a gated action: a guest's Balances asks to sign in; with the code, the app goes on to the balances tab. */
    @Test
    public void signInWithTwoFactorCode() throws Exception {
        // The server now requires a code from this user, so the password alone does not start a
        // session.
        server.enableTwoFactor(SignIn.EMAIL);
        Activity home = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        // The first screen after start is the welcome screen, as the first test asserts. Backing
        // out of it as a guest leads to the screen that holds the balances menu item.
        home.onBackPressed();
        home = AppRun.follow(home, 1500);
        home.findViewById(R.id.menu_item_balances).performClick();
        SignInActivity signIn = (SignInActivity) AppRun.follow(home, 1500);
        type(signIn.getWindow().getDecorView(), R.id.email_input_view, SignIn.EMAIL);
        type(signIn.getWindow().getDecorView(), R.id.password_input_view, SignIn.PASSWORD);
        signIn.findViewById(R.id.sign_in_btn).performClick();
        // After the password is accepted, SignInActivity stays on top and swaps in the code step
        // as a fragment instead of opening a new screen.
        AppRun.settle(1500);
        assertTrue(signIn.currentFragment instanceof SignIn2FaFragment);
        show(signIn, "auth_2fa");
        View step = signIn.currentFragment.getView();
        ((EditText) step.findViewById(R.id.input_2fa_view)).setText("000000");
        step.findViewById(R.id.sign_in_btn).performClick();
        AppRun.settle(800);
        // The rejected code creates no session in the app; the server's message appears on the
        // code field instead.
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        assertEquals(signIn.getString(R.string.be_error_invalid_auth_code), error(step, R.id.input_2fa_view));
        ((EditText) step.findViewById(R.id.input_2fa_view)).setText(server.currentAuthCode(SignIn.EMAIL));
        step.findViewById(R.id.sign_in_btn).performClick();
        // Signed in: the new session asks for a passcode first (over the balances tab).
        Activity set = AppRun.follow(signIn, 1500);
        assertEquals(SetPasscodeActivity.class, set.getClass());
        assertTrue(AppRun.app().serviceContainer.isLoggedIn());
        SignIn.enterPasscode(set, SignIn.PASSCODE);
        SignIn.enterPasscode(set, SignIn.PASSCODE);
        MainActivity main = (MainActivity) AppRun.follow(set, 800);
        // A visible WalletFragment shows that the action that asked for sign-in was carried on
        // after the passcode was set.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof mobi.gartator.ui.wallet.WalletFragment && f.isVisible()));
    }

    @Test
    public void emailWithoutAtIsRejectedBeforeAnyRequest() throws Exception {
        // The address check runs on the client, so the form stays on SignInActivity with the
        // message on the email field.
        Activity form = SignIn.submit("demo.example.com", SignIn.PASSWORD);
        show(form, "auth_signin_form");
        assertEquals(SignInActivity.class, form.getClass());
        assertEquals(form.getString(R.string.sign_up_error_email_without_at), error(form.getWindow().getDecorView(), R.id.email_input_view));
        // The keyboard's Done on a blank password (the button stays disabled) is refused on that field.
        type(form.getWindow().getDecorView(), R.id.email_input_view, SignIn.EMAIL);
        EditText password = form.findViewById(R.id.password_input_view);
        password.setText(" ");
        // onEditorAction with IME_ACTION_DONE stands in for the keyboard's Done key. The blank " "
        // is treated as an empty field.
        password.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppRun.settle(300);
        assertEquals(form.getString(R.string.sign_up_error_empty_field), error(form.getWindow().getDecorView(), R.id.password_input_view));
        // An empty session map shows that neither refused attempt reached the server's sign-in.
        assertTrue(server.state().sessions.isEmpty());
    }

    /** A tap into the field (it takes the focus), then the text typed. */
    static void type(View root, int id, String text) {
        // The root can be any view that contains the id, or the field itself, because a view's
        // findViewById matches its own id. The click and focus come before setText, so any
        // listener that reacts to focus sees the field focused before its text changes.
        EditText field = root.findViewById(id);
        field.performClick();
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void forgotPasswordThenResetWithMailedToken() throws Exception {
        // With two-factor on, the forgot-password form asks for a code next to the email.
        server.enableTwoFactor(SignIn.EMAIL);
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.findViewById(R.id.sign_in_btn).performClick();
        Activity signIn = AppRun.follow(welcome, 800);
        signIn.findViewById(R.id.forgot_password_button).performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppRun.follow(signIn, 800);
        // The view of the pager's first page, which holds the email and code fields; the second
        // get() unwraps the entry the adapter stored.
        View page0 = forgot.pagerAdapter.registeredFragments.get(0).get().getView();
        type(page0, R.id.email_edt, SignIn.EMAIL);
        // The keyboard's Done with no 2FA code (the button stays disabled) is refused on that field.
        ((EditText) page0.findViewById(R.id.auth_code_edt)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppRun.settle(300);
        assertEquals(forgot.getString(R.string.sign_up_error_empty_field), error(page0, R.id.auth_code_edt));
        type(page0, R.id.auth_code_edt, server.currentAuthCode(SignIn.EMAIL));
        show(forgot, "auth_forgot");
        page0.findViewById(R.id.send_token_button).performClick();
        AppRun.settle(800);
        // Sending the token succeeds only with a valid code, and the pager then moves to page 1,
        // where the token and new password are entered.
        assertEquals(1, forgot.mViewPager.getCurrentItem());
        View page1 = forgot.pagerAdapter.registeredFragments.get(1).get().getView();
        // The token the stub server recorded as mailed to the address, read back instead of from a
        // mailbox.
        type(page1, R.id.reset_token_edt, server.mailedToken(SignIn.EMAIL));
        type(page1, R.id.auth_code_edt, server.currentAuthCode(SignIn.EMAIL));
        // A password the validator refuses is shown on its field and nothing is sent.
        type(page1, R.id.new_password_edt, "abc");
        page1.findViewById(R.id.change_password_btn).performClick();
        AppRun.settle(300);
        assertFalse(error(page1, R.id.new_password_edt).isEmpty());
        // The server still holds the old password, which confirms that the refused attempt sent
        // nothing.
        assertEquals(SignIn.PASSWORD, server.userByEmail(SignIn.EMAIL).password);
        type(page1, R.id.new_password_edt, "N3wPassw0rd!");
        show(forgot, "auth_reset");
        page1.findViewById(R.id.change_password_btn).performClick();
        Activity done = show(AppRun.follow(forgot, 800), "auth_reset_done");
        assertEquals(ResetPasswordSuccessfullyActivity.class, done.getClass());
        done.findViewById(R.id.sign_in_btn).performClick();
        Activity again = AppRun.follow(done, 800);
        type(again.getWindow().getDecorView(), R.id.email_input_view, SignIn.EMAIL);
        type(again.getWindow().getDecorView(), R.id.password_input_view, "N3wPassw0rd!");
        again.findViewById(R.id.sign_in_btn).performClick();
        AppRun.settle(800);
        // Reaching the code step with the new password, rather than a password error, shows that
        // the reset took effect; two-factor is still on.
        assertTrue(((SignInActivity) again).currentFragment instanceof SignIn2FaFragment);
    }

    @Test
    public void signUpInStepsThenConfirmEmail() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.findViewById(R.id.sign_up_btn).performClick();
        Activity signUp = AppRun.follow(welcome, 800);
        View root = signUp.getWindow().getDecorView();
        show(signUp, "auth_signup_country");
        // The country step is filled in already, so its row in steps is empty and only Next is
        // pressed.
        assertTrue(((TextView) root.findViewById(R.id.country_input)).getText().toString().contains("Singapore"));
        // Each row is one sign-up step, listing view id (as text) and value pairs. An empty row
        // only presses Next: the first is the preset country, the last is the terms page shown
        // after the names step.
        String[][] steps = {
            {},
            {"" + R.id.email_input, "new@example.com"},
            {"" + R.id.password_input, "S3cretPass", "" + R.id.confirm_password_input, "S3cretPass"},
            {"" + R.id.first_name_input, "Ada", "" + R.id.last_name_input, "Lovelace"},
            {},
        };
        for (String[] step : steps) {
            // This compares by reference, so the password rule checks run once, on the password
            // step, before its valid values are typed.
            if (step == steps[2]) {
                // A password that breaks the rules shows them as it is typed; Next refuses it on its field.
                type(root, R.id.password_input, "weak");
                AppRun.settle(300);
                assertTrue(show(signUp, "auth_signup_password_rules").findViewById(R.id.tv_validate_limit).isShown());
                root.findViewById(R.id.btn_action).performClick();
                AppRun.settle(300);
                assertFalse(error(root, R.id.password_input).isEmpty());
                // A confirmation that differs is refused on its field; the step stays.
                type(root, R.id.password_input, "S3cretPass");
                // The confirmation is one character short of the password.
                type(root, R.id.confirm_password_input, "S3cretPas");
                root.findViewById(R.id.btn_action).performClick();
                AppRun.settle(300);
                assertEquals(signUp.getString(R.string.sign_up_error_password_not_match), error(root, R.id.confirm_password_input));
            }
            // Rows hold ids as strings, so each one is parsed back before typing. An empty row
            // types nothing.
            for (int i = 0; i < step.length; i += 2) type(root, Integer.parseInt(step[i]), step[i + 1]);
            root.findViewById(R.id.btn_action).performClick();
            AppRun.settle(300);
            // Once Next is pressed on the names step, the terms page is showing, so the screenshot
            // is taken here.
            if (step == steps[3]) show(signUp, "auth_signup_terms");
        }
        Activity confirm = show(AppRun.follow(signUp, 800), "auth_confirm_email");
        assertEquals(SignUpEmailConfirmActivity.class, confirm.getClass());
        // The sentence reads in one colour and ends with the address, whose highlight covers exactly it.
        android.text.Spanned sentence = (android.text.Spanned) ((TextView) confirm.findViewById(R.id.tv_check_email_label)).getText();
        android.text.style.ForegroundColorSpan[] colours = sentence.getSpans(0, sentence.length(), android.text.style.ForegroundColorSpan.class);
        int at = sentence.toString().indexOf("new@example.com");
        assertEquals(2, colours.length);
        // The four span bounds are joined into one string so a failure shows all of them together.
        // For example, with the address starting at index 40, the expected text is "0-40 40-"
        // followed by the length.
        assertEquals("0-" + at + " " + at + "-" + sentence.length(), sentence.getSpanStart(colours[0]) + "-" + sentence.getSpanEnd(colours[0])
                + " " + sentence.getSpanStart(colours[1]) + "-" + sentence.getSpanEnd(colours[1]));
        State.User user = server.userByEmail("new@example.com");
        assertEquals("Lovelace", user.lastName);
        // The stored country code comes from the preset Singapore entry, since the country step
        // was never changed.
        assertEquals("SG", user.country);
        // Signed in as the new account, with no balances: home shows its cards, with no NaN or Infinity.
        Activity home = show(SignIn.signIn("new@example.com", "S3cretPass"), "auth_new_user_home");
        assertEquals(MainActivity.class, home.getClass());
        AppRun.settle(1500);
        String text = AppRun.text(home);
        assertTrue(text, text.contains("Total balance") && text.contains("Gainers") && text.contains("You have no open positions"));
        androidx.viewpager2.widget.ViewPager2 cards = home.findViewById(R.id.view_pager_2);
        // Three more card swipes without animation, each settled before its text is read. The text
        // from all four cards is collected so the check below covers every card.
        for (int i = 1; i < 4; i++) {
            cards.setCurrentItem(cards.getCurrentItem() + 1, false);
            AppRun.settle(1500);
            System.out.println("== card " + i + "\n" + AppRun.text(home));
            text += AppRun.text(home);
        }
        assertFalse(text, text.contains("NaN") || text.contains("Infinity"));
    }

    @Test
    public void confirmEmailResendsThenLeadsToSignIn() throws Exception {
        // The screen is built directly with the address in its extra, so this test does not depend
        // on the sign-up flow.
        Intent intent = new Intent(AppRun.app(), SignUpEmailConfirmActivity.class).putExtra("email_key", SignIn.EMAIL);
        ActivityController<SignUpEmailConfirmActivity> controller = Robolectric.buildActivity(SignUpEmailConfirmActivity.class, intent).setup();
        SignUpEmailConfirmActivity confirm = controller.get();
        AppRun.settle(300);
        confirm.resendEmailTv.performClick();
        AppRun.settle(1500);
        // After a resend, the button stays disabled and shows a countdown until it can be used
        // again.
        assertFalse(confirm.resendEmailTv.isEnabled());
        assertTrue(confirm.resendEmailTv.getText().toString().startsWith("Resend email in "));
        confirm.launchEmailBtn.performClick();
        // Launching the mail app goes through a chooser intent, which is recorded but not run
        // here.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(AppRun.app()).getNextStartedActivity().getAction());
        controller.pause().stop();
        AppRun.settle(1300);
        // Pausing, waiting 1300 ms and resuming stands in for a return from the mail app. After
        // that, the same button leads to sign-in instead of the chooser.
        controller.start().resume();
        show(confirm, "auth_confirm_email_back");
        confirm.launchEmailBtn.performClick();
        assertEquals(SignInActivity.class, AppRun.follow(confirm, 500).getClass());
    }

    /** Signs in while the server holds newer terms than the user accepted; returns the policy dialog shown over main. */
    private PrivacyPolicyDialog newPrivacyPolicy(MainActivity[] main) throws Exception {
        // The bump comes before sign-in, so the user's accepted version is one behind the server's
        // when the session starts.
        ++server.state().termVersion;
        // The activity is returned through a one-element array so the caller gets both the dialog
        // and the screen beneath it.
        main[0] = (MainActivity) SignIn.signIn(server);
        AppRun.settle(800);
        PrivacyPolicyDialog dialog = null;
        // If more than one policy dialog were present, the last one in the list would be checked.
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) if (f instanceof PrivacyPolicyDialog) dialog = (PrivacyPolicyDialog) f;
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        WalletJobsTest.assertSheetWithin(main[0], PrivacyPolicyDialog.class);
        return dialog;
    }

    @Test
    public void declineNewPrivacyPolicySignsOut() throws Exception {
        MainActivity[] main = new MainActivity[1];
        // The cancel button declines the new terms.
        newPrivacyPolicy(main).getView().findViewById(R.id.cancel_button).performClick();
        assertEquals(SignInActivity.class, AppRun.follow(main[0], 800).getClass());
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        assertSignedOut();
    }

    /** A real sign-out: the server's sessions of the demo user end, the stored login and passcode go. */
    private void assertSignedOut() {
        int user = server.userByEmail(SignIn.EMAIL).id;
        // Sign-out requests run asynchronously, so this polls for up to 3000 ms until the server
        // holds no session for the user.
        assertTrue(AppRun.until(() -> server.state().sessions.values().stream().noneMatch(x -> x.userId == user), 3000));
        AppRun.settle(300);
        assertEquals(null, AppRun.app().serviceContainer.getLoginResponse());
        // An absent passcode completes empty, and toSingle("") turns that into "", so this checks
        // that no passcode is stored.
        assertEquals("", AppRun.app().routerHelper.observePasscode().toSingle("").blockingGet());
    }

    @Test
    public void acceptNewPrivacyPolicy() throws Exception {
        // Taken before the bump: if the server holds version 3, newTerms is 4, the user stays at 3
        // until agreeing, and ends at 4.
        int newTerms = server.state().termVersion + 1;
        MainActivity[] signedIn = new MainActivity[1];
        PrivacyPolicyDialog dialog = newPrivacyPolicy(signedIn);
        MainActivity main = signedIn[0];
        AppRun.png(main, "auth_policy_main");
        StringBuilder out = new StringBuilder();
        texts(dialog.getDialog().getWindow().getDecorView(), out);
        System.out.println("== policy dialog\n" + out);
        assertEquals(newTerms - 1, server.userByEmail(SignIn.EMAIL).termVersion);
        dialog.agreeCb.setChecked(true);
        dialog.confirmBtn.performClick();
        AppRun.settle(800);
        assertEquals(newTerms, server.userByEmail(SignIn.EMAIL).termVersion);
        // Once confirmed, the dialog is removed from the activity.
        assertFalse(dialog.isAdded());
    }

    /** The server asks for a reset; after sign-in main prompts for it, and the prompt's button opens the screen that does it. */
    private Activity forcedPrompt(String password, String twoFa, String name) throws Exception {
        // Exactly one of password and twoFa is non-null in each caller, set to "required" or
        // "optional", which makes the server ask for that step.
        server.forceReset(SignIn.EMAIL, password, twoFa);
        MainActivity main = (MainActivity) SignIn.signIn(server);
        AppRun.settle(800);
        // The prompt checked is chosen by whichever argument is non-null.
        mobi.gartator.ui.dialog.warning.WarningDialog prompt = password != null ? main.resetPasswordDialog : main.enable2faDialog;
        assertTrue(prompt.isAdded() && prompt.getDialog().isShowing());
        System.out.println("== " + name + "\n" + AppRun.text(prompt.requireView()));
        AppRun.png(main, prompt.getDialog(), name);
        // The prompt's button names its action; a required step offers no cancel, an optional one does.
        boolean optional = "optional".equals(password != null ? password : twoFa);
        assertEquals(main.getString(password != null ? R.string.notice_force_reset_password_button_reset : R.string.notice_force_update_2fa_button_enable), prompt.okBtn.getText().toString());
        assertEquals(optional, prompt.cancelBtn.isShown());
        if (optional) assertEquals("Cancel", prompt.cancelBtn.getText().toString());
        prompt.okBtn.performClick();
        // The screen the prompt's OK button opens, which each caller checks.
        return AppRun.follow(main, 1000);
    }

    @Test
    public void forcedPasswordReset() throws Exception {
        // A required password reset opens the forgot-password screen.
        assertEquals(ForgotPasswordActivity.class, forcedPrompt("required", null, "auth_force_reset_password").getClass());
    }

    @Test
    public void forcedTwoFactorSetup() throws Exception {
        Activity setup = forcedPrompt(null, "optional", "auth_force_enable2fa");
        assertEquals(Enable2FAActivity.class, setup.getClass());
        // A wrong code marks the code field; cleared, its hint (the blinking cursor aside) reads on the mark, as does the code typed again: default theme, then light.
        for (int theme : new int[] {2, 0}) {
            AppRun.app().serviceContainer.session.dataManager.setAppTheme(theme);
            // Only the second pass relaunches, with the first screen's intent, so it checks a
            // freshly created screen after the theme change.
            if (theme == 0) setup = AppRun.launch(Enable2FAActivity.class, setup.getIntent());
            // Presses Next until the flipper shows child 4, the code step, and gives up after six
            // presses so a stuck flow cannot loop forever.
            for (int i = 0; i < 6 && ((Enable2FAActivity) setup).viewFlipper.getDisplayedChild() < 4; i++) {
                setup.findViewById(R.id.next_btn).performClick();
                AppRun.settle(500);
            }
            EditText code = setup.findViewById(R.id.auth_code_edt);
            // The field itself is passed as root, which works because its findViewById matches its
            // own id.
            type(code, R.id.auth_code_edt, "000000");
            setup.findViewById(R.id.next_btn).performClick();
            AppRun.settle(800);
            // The wrong code shows the error layout, and the test checks that text stays readable
            // on it.
            assertTrue(setup.findViewById(R.id.error_layout).isShown());
            type(code, R.id.auth_code_edt, "");
            show(setup, "auth_enable2fa_wrong_code_" + theme);
            code.setCursorVisible(false);
            // Both the hint and the typed code must reach a contrast of at least 3 against the
            // marked field, in each theme.
            assertTrue("hint reads", AppRun.contrast(code) >= 3);
            type(code, R.id.auth_code_edt, "000000");
            assertTrue("code reads", AppRun.contrast(code) >= 3);
        }
    }

    @Test
    public void setPasscodeWithConfirmation() throws Exception {
        Activity set = SignIn.submit(SignIn.EMAIL, SignIn.PASSWORD);
        // The demo account has no two-factor, so submitting lands on the offer, which is skipped
        // and confirmed first.
        set.findViewById(R.id.skip_button).performClick();
        AppRun.settle(300);
        ((Enable2FAActivity) set).skipConfirmDialog.getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        set = show(AppRun.follow(set, 1500), "auth_set_passcode");
        assertEquals(SetPasscodeActivity.class, set.getClass());
        SignIn.enterPasscode(set, "1111");
        SignIn.enterPasscode(set, "2222");
        // A confirmation that differs from the first entry shows the mismatch error and leaves the
        // screen in place.
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_pincode_error).getVisibility());
        show(set, "auth_set_passcode_mismatch");
        // One more entry finishes the flow, which shows the first entry is kept across the
        // mismatch and only the confirmation is asked again.
        SignIn.enterPasscode(set, "1111");
        assertEquals(MainActivity.class, AppRun.follow(set, 800).getClass());
        assertEquals("1111", AppRun.app().routerHelper.observePasscode().blockingGet());
    }

    @Test
    public void unlockWithPasscodeOnReopening() throws Exception {
        SignIn.signIn(server);
        // A second start with a passcode stored opens the lock screen instead of the welcome
        // screen.
        Activity lock = show(AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500), "auth_passcode_lock");
        assertEquals(PasscodeActivity.class, lock.getClass());
        SignIn.enterPasscode(lock, "9999");
        // With five attempts in all, one wrong entry leaves "4" in the attempts label.
        assertEquals(lock.getString(R.string.sign_up_pincode_enter_pincode_attempts_left, "4"), ((TextView) lock.findViewById(R.id.tv_attempts)).getText().toString());
        SignIn.enterPasscode(lock, SignIn.PASSCODE);
        assertEquals(MainActivity.class, AppRun.follow(lock, 800).getClass());
    }

    @Test
    public void fifthWrongPasscodeSignsOut() throws Exception {
        SignIn.signIn(server);
        Activity lock = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        // The fifth wrong entry uses up the attempts and signs out, so the welcome screen comes
        // next.
        for (int i = 0; i < 5; i++) SignIn.enterPasscode(lock, "9999");
        assertEquals(WelcomeActivity.class, AppRun.follow(lock, 800).getClass());
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        assertSignedOut();
        // Signing in again sets a new passcode (SignIn goes through it) rather than locking again.
        assertEquals(MainActivity.class, SignIn.signIn(server).getClass());
        assertEquals(SignIn.PASSCODE, AppRun.app().routerHelper.observePasscode().blockingGet());
    }

    /** The server ends the session (all devices signed out elsewhere): the next request's "Authentication error" notice's OK signs out; another user's sign-in sets a new passcode. */
    @Test
    public void sessionEndedByTheServerSignsOutOnOk() throws Exception {
        MainActivity main = (MainActivity) SignIn.signIn(server);
        int user = server.userByEmail(SignIn.EMAIL).id;
        // The test thread changes the session map while the stub server may be serving, so it
        // holds the state object's lock while doing so.
        synchronized (server.state()) {
            server.state().sessions.values().removeIf(s -> s.userId == user);
        }
        // Opening balances sends a request that the server now refuses, which brings up the
        // authentication notice.
        main.findViewById(R.id.menu_item_balances).performClick();
        AppRun.settle(1500);
        assertTrue(dialogText(), dialogText().contains("Authentication error"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Taps OK on every warning dialog present, so the notice is dismissed whichever one it
            // is.
            if (f instanceof mobi.gartator.ui.dialog.warning.WarningDialog) f.requireView().findViewById(R.id.btn_warning_dialog_ok).performClick();
        }
        assertEquals(SignInActivity.class, AppRun.follow(main, 800).getClass());
        assertSignedOut();
        // A second account with the same password, to show that a different user after a forced
        // sign-out gets the set-passcode screen, not the old lock.
        server.state().newUser("other@example.com", SignIn.PASSWORD);
        assertNewPasscodeOnSignIn("other@example.com");
    }

    /** Signs in (skipping the two-factor offer): the set-passcode screen comes first, and takes a new passcode. */
    private static void assertNewPasscodeOnSignIn(String email) throws Exception {
        Activity set = SignIn.submit(email, SignIn.PASSWORD);
        set.findViewById(R.id.skip_button).performClick();
        AppRun.settle(300);
        ((Enable2FAActivity) set).skipConfirmDialog.getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        // Skipping the offer is needed here too, because the account has no two-factor.
        set = AppRun.follow(set, 1500);
        assertEquals(SetPasscodeActivity.class, set.getClass());
        SignIn.enterPasscode(set, "5678");
        SignIn.enterPasscode(set, "5678");
        assertEquals(MainActivity.class, AppRun.follow(set, 800).getClass());
        // The stored passcode is the one just set.
        assertEquals("5678", AppRun.app().routerHelper.observePasscode().blockingGet());
    }

    /** The passcode screen opened while a passcode is set (as the security screen would): entering it removes it and fingerprint unlock. */
    @Test
    public void enteringTheCurrentPasscodeRemovesIt() throws Exception {
        SignIn.signIn(server);
        // Fingerprint unlock is switched on first so the test can show that removing the passcode
        // turns it off as well.
        AppRun.app().routerHelper.setFpEnabled(true);
        Activity set = AppRun.launch(SetPasscodeActivity.class, new Intent(AppRun.app(), SetPasscodeActivity.class));
        SignIn.enterPasscode(set, SignIn.PASSCODE);
        // Entering the current passcode finishes the screen at once, with no confirmation step.
        assertTrue(set.isFinishing());
        assertEquals("", AppRun.app().routerHelper.observePasscode().toSingle("").blockingGet());
        assertFalse(AppRun.app().routerHelper.observeFpEnabled().blockingGet());
    }

    @Test
    public void enableTwoFactorOfferedAfterSignIn() throws Exception {
        Enable2FAActivity setup = (Enable2FAActivity) SignIn.submit(SignIn.EMAIL, SignIn.PASSWORD);
        show(setup, "auth_enable2fa_offer");
        // Three Next presses move from the offer through to the page showing the secret key.
        for (int step = 0; step < 3; step++) {
            setup.nextBtn.performClick();
            AppRun.settle(600);
        }
        String secret = setup.authSecretKeyTv.getText().toString();
        // The key shown is the secret the server holds for this user.
        assertEquals(server.userByEmail(SignIn.EMAIL).tfaSecret, secret);
        show(setup, "auth_enable2fa_secret");
        setup.findViewById(R.id.copy_auth_code_layout).performClick();
        // The copy row puts exactly the shown secret on the clipboard.
        assertEquals(secret, ((android.content.ClipboardManager) setup.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // "Add to the authenticator": none is installed here, so its store page opens and the setup moves on.
        AppRun.settle(200);
        setup.addAuthAppDialog.getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
        // No authenticator app is installed, so the positive button opens its store page.
        assertEquals("market://details?id=com.google.android.apps.authenticator2", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        AppRun.settle(300);
        // The flipper has moved to child 4, the code step, so the current code can be entered.
        assertEquals(4, setup.viewFlipper.getDisplayedChild());
        setup.authCodeEdt.setText(server.currentAuthCode(SignIn.EMAIL));
        setup.nextBtn.performClick();
        Activity done = show(AppRun.follow(setup, 800), "auth_enable2fa_done");
        assertEquals(Enable2FASuccessActivity.class, done.getClass());
        assertTrue(server.userByEmail(SignIn.EMAIL).tfaEnabled);
        done.findViewById(R.id.ok_btn).performClick();
        // Two-factor is done but no passcode is set yet, so the success screen's OK leads to
        // setting one.
        assertEquals(SetPasscodeActivity.class, AppRun.follow(done, 1500).getClass());
    }

    @Test
    public void pushNotificationShowsAndOpensTheApp() throws Exception {
        // The messaging service is built directly and fed a data message, with no sign-in needed.
        LiquidFirebaseMessagingService fcm = Robolectric.buildService(LiquidFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // The "message" value is JSON; its content_source with source plain_text supplies the
        // notification body.
        data.putString("message", "{\"type\":\"notification\",\"content_source\":{\"source\":\"plain_text\",\"content\":\"BTC is up 5%\"}}");
        fcm.onMessageReceived(new RemoteMessage(data));
        // Reads the notification posted with id 0 from the shadow notification manager.
        Notification shown = shadowOf((NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("BTC is up 5%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap intent targets StartActivity, and with no one signed in, following it leads to
        // the welcome screen.
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(WelcomeActivity.class, AppRun.follow(AppRun.launch(StartActivity.class, tap), 1500).getClass());
    }

    @Test
    public void enableFingerprintAfterPasscodeThenUnlockWithIt() throws Exception {
        // The shadow stands in for fingerprint hardware: detected, with one fingerprint enrolled.
        ShadowFingerprintManager fingerprints = Shadow.extract(AppRun.app().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Activity setup = show(SignIn.signIn(server), "auth_biometric_setup");
        // With a fingerprint available, the screen after the passcode is the biometric setup.
        // SignIn.signIn only handles the offer and passcode screens, so this is the screen it
        // returns.
        assertEquals(BiometricSetupActivity.class, setup.getClass());
        // Fingerprints removed meanwhile: enabling opens the system's security settings first.
        fingerprints.setDefaultFingerprints(0);
        setup.findViewById(R.id.activity_fingerprint_enable_button).performClick();
        // With no fingerprint enrolled, enabling opens the system security settings instead of a
        // scan.
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, shadowOf(AppRun.app()).getNextStartedActivity().getAction());
        fingerprints.setDefaultFingerprints(1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        setup.findViewById(R.id.activity_fingerprint_enable_button).performClick();
        AppRun.settle(300);
        // Reports a matched finger to the scan the button started, which enables fingerprint
        // unlock and moves on to main.
        fingerprints.authenticationSucceeds();
        AppRun.settle(1500);
        assertEquals(MainActivity.class, AppRun.follow(setup, 800).getClass());
        PasscodeActivity lock = (PasscodeActivity) AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        // After enabling, the lock screen shown on the next start offers the fingerprint button.
        assertEquals(View.VISIBLE, lock.fingerprintBn.getVisibility());
        lock.fingerprintBn.performClick();
        AppRun.settle(300);
        fingerprints.authenticationFails();
        AppRun.settle(300);
        // A failed read keeps the dialog open with the read-error text, and a later success still
        // unlocks.
        assertEquals(lock.getString(R.string.sign_up_biometric_error_read), lock.fingerprintDialog.descTv.getText().toString());
        fingerprints.authenticationSucceeds();
        AppRun.settle(1500);
        assertEquals(MainActivity.class, AppRun.follow(lock, 800).getClass());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        Activity top = SignIn.submit(SignIn.EMAIL, "wrong-password");
        assertEquals(SignInActivity.class, top.getClass());
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        // The server's invalid-password message is shown in a dialog, and no session starts.
        assertTrue(dialogText(), dialogText().contains(top.getString(R.string.be_error_invalid_password)));
        // The notice closes with its one worded button, on the sign-in screen.
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("OK", ((TextView) notice.findViewById(R.id.btn_warning_dialog_ok)).getText().toString());
        assertFalse(notice.findViewById(R.id.btn_warning_dialog_cancel).isShown());
        AppRun.png(top, ShadowDialog.getLatestDialog(), "auth_wrong_password");
        notice.findViewById(R.id.btn_warning_dialog_ok).performClick();
        // Following returns the same sign-in screen, so closing the notice opens nothing new.
        assertEquals(top, AppRun.follow(top, 800));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The side menu's Settings, "sign out" with "all devices" ticked: the user's sessions are gone on the server. */
    @Test
    public void signOutFromSettingsEndsTheSessionsOnTheServer() throws Exception {
        MainActivity main = (MainActivity) SignIn.signIn(server);
        int user = server.userByEmail(SignIn.EMAIL).id;
        main.findViewById(R.id.menu_item_settings).performClick();
        AppRun.settle(500);
        main.findViewById(R.id.logout_tv).performClick();
        AppRun.settle(300);
        // The confirmation is looked up by its fragment tag.
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmDialogFragment");
        show(main, "auth_sign_out");
        ((android.widget.CheckBox) confirm.getView().findViewById(R.id.logout_checkbox)).setChecked(true);
        confirm.getView().findViewById(R.id.positive_button).performClick();
        // The polling result is ignored here; the next line's assertion decides.
        AppRun.until(() -> server.state().sessions.values().stream().noneMatch(x -> x.userId == user), 3000);
        assertTrue(server.state().sessions.values().stream().noneMatch(x -> x.userId == user));
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        // After sign-out from Settings, the welcome screen comes next.
        assertEquals(WelcomeActivity.class, AppRun.follow(main, 800).getClass());
    }

    /** With the remote config's switch on, seven taps on the home header open developer options; saving another server signs out and restarts the app against it, where signing in sets a new passcode. */
    @Test
    public void developerOptionsPointTheAppAtAnotherServer() throws Exception {
        Activity main = SignIn.signIn(server);
        // The remote config's switch (after the app set its defaults coming to the foreground), then home shown again.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Map.of("android_is_developer_option_enabled", "true"));
        // Switching to another tab and back to home shows home again, after the remote config
        // default was set.
        main.findViewById(R.id.menu_item_spot).performClick();
        AppRun.settle(300);
        main.findViewById(R.id.menu_item_home).performClick();
        AppRun.settle(300);
        for (int i = 0; i < 7; i++) {
            main.findViewById(R.id.home_header_view).performClick();
            // The looper runs after each tap so every one of the seven taps counts.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Activity options = show(AppRun.follow(main, 500), "auth_developer_options");
        assertEquals(mobi.gartator.ui.developeroption.DeveloperOptionActivity.class, options.getClass());
        StubServer other = new StubServer();
        // Port 0 lets the second stub server take any free port.
        other.start(0);
        try {
            type(options.getWindow().getDecorView(), R.id.ed_custom_endpoint, other.baseUrl());
            // The pusher host is given as a ws URL to the second server's host and port.
            type(options.getWindow().getDecorView(), R.id.ed_custom_pusher_host_key, "ws://" + other.host() + ":" + other.port());
            options.findViewById(R.id.save_button).performClick();
            AppRun.follow(options, 1500);
            // Waits up to 3000 ms for the second server's quietFor to fall below 60 000.
            assertTrue(AppRun.until(() -> other.quietFor() < 60_000, 3000));
            assertSignedOut();
            // The saved endpoint is the second server's base URL, so later requests go there.
            assertEquals(other.baseUrl(), AppRun.app().routerHelper.observeEndPoint().blockingGet());
            assertNewPasscodeOnSignIn(SignIn.EMAIL);
        } finally {
            // The second server is shut down even when an assertion above fails.
            other.shutdown();
        }
    }
}
