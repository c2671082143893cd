package mobi.gartator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartator.liquid.R;

import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;
import mobi.gartator.ui.start.StartActivity;

/** Test helper: signs the demo user in through the app's own screens, from the program's start. */
public final class SignIn {

    public static final String EMAIL = "demo@example.com";
    public static final String PASSWORD = "Passw0rd!";
    public static final String PASSCODE = "1234";

    private SignIn() {
    }

    /**
     * Start → Welcome → Sign in → email and password → submit → skip the 2FA offer → set the
     * passcode (PASSCODE); returns the screen on top once signed in (MainActivity).
     */
    public static Activity signIn(StubServer server) throws Exception {
        return signIn(EMAIL, PASSWORD);
    }

    /** The same, as the user with the given email and password. */
    public static Activity signIn(String email, String password) throws Exception {
        Activity top = submit(email, password);
        if (top instanceof Enable2FAActivity) {
            // An account without two-factor sign-in is offered its setup first: skip it, confirm.
            top.findViewById(R.id.skip_button).performClick();
            AppRun.settle(300);
            ((Enable2FAActivity) top).skipConfirmDialog.getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
            top = AppRun.follow(top, 1500);
        }
        if (top instanceof SetPasscodeActivity) {
            // A signed-in user without a passcode sets one first: entry, then confirmation.
            enterPasscode(top, PASSCODE);
            enterPasscode(top, PASSCODE);
            top = AppRun.follow(top, 800);
        }
        return top;
    }

    /** Taps the digits on a passcode keypad (set-up or lock screen). */
    public static void enterPasscode(Activity screen, String digits) {
        int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : digits.toCharArray()) {
            screen.findViewById(keys[c - '0']).performClick();
            // The keys debounce: the next tap counts once the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRun.settle(200);
    }

    /** Start → Welcome → Sign in → the given email and password → submit; returns the screen on top. */
    public static Activity submit(String email, String password) throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.findViewById(R.id.sign_in_btn).performClick();
        Activity signIn = AppRun.follow(welcome, 800);
        ((EditText) signIn.findViewById(R.id.email_input_view)).setText(email);
        ((EditText) signIn.findViewById(R.id.password_input_view)).setText(password);
        signIn.findViewById(R.id.sign_in_btn).performClick();
        return AppRun.follow(signIn, 1500);
    }
}
