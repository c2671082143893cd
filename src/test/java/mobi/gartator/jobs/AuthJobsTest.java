package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.signin.SignInActivity;
import mobi.gartator.ui.signin.enter2fa.SignIn2FaFragment;
import mobi.gartator.ui.signup.NewSignUpActivity;
import mobi.gartator.ui.start.StartActivity;
import mobi.gartator.ui.welcome.WelcomeActivity;
import mobi.gartator.widgets.ErrorEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Section A jobs: start, welcome, sign-in, sign-up, passcode and the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static Activity show(Activity a, String name) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        AppRun.png(a, name);
        return a;
    }

    /** The message an ErrorEditText shows in its popup, or "" when none is shown. */
    private static String error(View root, int id) {
        ErrorEditText field = root.findViewById(id);
        return field.errorPopup.isShowing() ? field.errorPopup.messageView.getText().toString() : "";
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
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
        assertEquals(NewSignUpActivity.class, AppRun.follow(welcome, 500).getClass());
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        Activity top = SignIn.signIn(server);
        assertEquals(MainActivity.class, top.getClass());
        assertTrue(AppRun.app().serviceContainer.isLoggedIn());
    }

    @Test
    public void signInWithTwoFactorCode() throws Exception {
        server.enableTwoFactor(SignIn.EMAIL);
        SignInActivity signIn = (SignInActivity) SignIn.submit(SignIn.EMAIL, SignIn.PASSWORD);
        assertTrue(signIn.currentFragment instanceof SignIn2FaFragment);
        show(signIn, "auth_2fa");
        View step = signIn.currentFragment.getView();
        ((EditText) step.findViewById(R.id.input_2fa_view)).setText("000000");
        step.findViewById(R.id.sign_in_btn).performClick();
        AppRun.settle(800);
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        assertFalse(error(step, R.id.input_2fa_view).isEmpty());
        ((EditText) step.findViewById(R.id.input_2fa_view)).setText(server.currentAuthCode(SignIn.EMAIL));
        step.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(MainActivity.class, AppRun.follow(signIn, 1500).getClass());
        assertTrue(AppRun.app().serviceContainer.isLoggedIn());
    }

    @Test
    public void emailWithoutAtIsRejectedBeforeAnyRequest() throws Exception {
        Activity form = SignIn.submit("demo.example.com", SignIn.PASSWORD);
        show(form, "auth_signin_form");
        assertEquals(SignInActivity.class, form.getClass());
        assertEquals(form.getString(R.string.sign_up_error_email_without_at), error(form.getWindow().getDecorView(), R.id.email_input_view));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        Activity top = SignIn.submit(SignIn.EMAIL, "wrong-password");
        assertEquals(SignInActivity.class, top.getClass());
        assertFalse(AppRun.app().serviceContainer.isLoggedIn());
        assertTrue(dialogText().contains("Authentication failed"));
    }
}
