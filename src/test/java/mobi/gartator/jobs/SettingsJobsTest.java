/*
 * Drives the app's settings, security, referral, fee, about and app-setting screens under
 * Robolectric, checking both what each screen shows and what the server holds afterwards. Most
 * tests sign in first, then reach a screen through three helpers: settings() opens the main
 * screen's Settings tab, click() taps a view and follows whatever screen the app opens, and row()
 * finds a settings-list row by its title. enableTfa stores the Settings tab it went through in
 * settingsTab, so disableTwoFactor can enter Security again from that same tab. Every change to
 * server state made here holds the state object's lock, and resetLocale runs after each test.
 */
package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.ui.accountprofile.AccountProfileActivity;
import mobi.gartator.ui.accountprofile.userprofile.UserProfileActivity;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;
import mobi.gartator.ui.enable2fa.Enable2FASuccessActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaActivity;
import mobi.gartator.ui.setting.account.security.changepassword.ChangePasswordActivity;
import mobi.gartator.ui.setting.referral.ReferralSettingActivity;
import mobi.gartator.ui.setting.referral.payout.PayoutActivity;
import mobi.gartator.ui.setting.userfees.UserFeesActivity;
import mobi.gartator.ui.setting.about.AboutUsActivity;
import mobi.gartator.ui.setting.application.ApplicationSettingActivity;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationActivity;
import mobi.gartator.ui.setting.application.language.LanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Settings, security, referral and fee jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends JobTest {

    /** The app ends in the language that the test picked (it sets the default locale itself); then English again. */
    @After
    public void resetLocale() throws Exception {
        // The default locale is JVM-wide, so without this reset a test that picked Spanish or
        // Korean would leave later tests reading screens in that language.
        AppRun.stop();
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    /** The Settings tab of the main screen (fragment type 11). */
    private static Activity settings() throws Exception {
        // The launched main screen is passed to AppRun.follow, and the tests use whatever it
        // returns as the Settings screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_type", 11);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1000);
    }

    /** Clicks a view and follows what the app opens. */
    private static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Tests chain these calls, e.g. click(click(settings(), profile), account info), so each
        // step's result is the screen the next tap happens on.
        return AppRun.follow(activity, 1000);
    }

    /** The row of the screen's settings list that shows a title. */
    private static View row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.rv_settings);
        // A RecyclerView binds view holders only for positions it has laid out, so the list is
        // measured and laid out at a fixed 1080 by 1920 pixels first;
        // findViewHolderForAdapterPosition gives null for any row that does not fit in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One list collects matches across all rows, so the first row that adds a match is
        // returned; a title that appears inside a longer row text can match that row.
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            item.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return item;
            }
        }
        // The message carries the whole screen text, so a missing title shows what was on screen
        // instead.
        throw new AssertionError("no row " + title + " in " + AppRun.text(activity));
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    @Test
    public void settingsHub() throws Exception {
        // Before sign-in the Settings tab offers no Security entry; after sign-in a freshly
        // launched tab has it, along with the user's fee level.
        assertFalse(AppRun.text(settings()).contains("Security"));
        SignIn.signIn(server);
        Activity main = settings();
        show(main, "settings");
        String text = AppRun.text(main);
        assertTrue(text.contains("Security"));
        assertTrue(text.contains("Fee level 0"));
    }

    @Test
    public void accountProfile() throws Exception {
        SignIn.signIn(server);
        Activity profile = click(settings(), R.id.profile_item_view);
        show(profile, "account_profile");
        assertTrue(profile instanceof AccountProfileActivity);
        String text = AppRun.text(profile);
        assertTrue(text.contains("Demo Trader"));
        assertTrue(text.contains("Approved"));
    }

    @Test
    public void personalProfile() throws Exception {
        SignIn.signIn(server);
        Activity user = click(click(settings(), R.id.profile_item_view), R.id.layout_account_info);
        show(user, "user_profile");
        assertTrue(user instanceof UserProfileActivity);
        assertTrue(AppRun.text(user).contains(SignIn.EMAIL));
    }

    /** Settings → Security → Change password, with both fields filled and Done clicked. */
    private Activity changePassword(String current, String next) throws Exception {
        SignIn.signIn(server);
        Activity change = click(click(settings(), R.id.security_item_view), R.id.change_password_btn);
        assertTrue(change instanceof ChangePasswordActivity);
        // Done starts disabled while both password fields are empty; the fields are then filled
        // with setText, not the keypad.
        assertFalse(change.findViewById(R.id.btn_done).isEnabled());
        ((EditText) change.findViewById(R.id.ed_current_pwd)).setText(current);
        ((EditText) change.findViewById(R.id.ed_new_pwd)).setText(next);
        change.findViewById(R.id.btn_done).performClick();
        // Gives the change-password request time to reach the server before the caller checks its
        // state.
        AppRun.settle(1000);
        return change;
    }

    @Test
    public void changePassword() throws Exception {
        Activity change = changePassword(SignIn.PASSWORD, "N3wPassw0rd!");
        show(change, "change_password");
        // The server now stores the new password, so the request carried the typed value.
        assertEquals("N3wPassw0rd!", server.userByEmail(SignIn.EMAIL).password);
        // The success notice's OK closes the screen, reporting success to its opener.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) change).getSupportFragmentManager().getFragments()) {
            // The success notice is a WarningDialog fragment; its OK button is tapped wherever it
            // is found among the activity's fragments.
            if (f instanceof mobi.gartator.ui.dialog.warning.WarningDialog) f.requireView().findViewById(R.id.btn_warning_dialog_ok).performClick();
        }
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(change).getResultCode());
    }

    @Test
    public void changePasswordShowsServerError() throws Exception {
        // A wrong current password: the server refuses, the screen shows the invalid-old-password
        // text under the fields, and the stored password stays the sign-in one.
        Activity change = changePassword("Wr0ngPassw0rd!", "N3wPassw0rd!");
        show(change, "change_password_refused");
        TextView error = change.findViewById(R.id.tv_change_pwd_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(change.getString(R.string.be_error_invalid_old_password), error.getText().toString());
        assertEquals(SignIn.PASSWORD, server.userByEmail(SignIn.EMAIL).password);
    }

    /** The Settings tab that enableTfa went through, which is still open under its screens. */
    private Activity settingsTab;

    /** Settings → Security → the two-factor switch on → setup steps → the authenticator's code. */
    private Activity enableTfa() throws Exception {
        SignIn.signIn(server);
        // Kept in a field rather than a local, because disableTwoFactor taps Security on this same
        // tab again after setup.
        settingsTab = settings();
        Activity security = click(settingsTab, R.id.security_item_view);
        security.findViewById(R.id.tfa_sw).performClick();
        Activity setup = AppRun.follow(security, 1000);
        assertTrue(setup instanceof Enable2FAActivity);
        android.widget.ViewFlipper steps = setup.findViewById(R.id.view_flipper);
        // Next is pressed until the flipper shows child index 4, where the code is typed; starting
        // from child 0 that takes four presses, and the cap of six stops the loop if the flipper
        // never reaches 4.
        for (int i = 0; i < 6 && steps.getDisplayedChild() < 4; i++) {
            setup.findViewById(R.id.next_btn).performClick();
            AppRun.settle(500);
        }
        ((EditText) setup.findViewById(R.id.auth_code_edt)).setText(server.currentAuthCode(SignIn.EMAIL));
        // The code comes from the server for the same user, so setup succeeds only if the app
        // sends it to the server that generated it.
        setup.findViewById(R.id.next_btn).performClick();
        return AppRun.follow(setup, 1000);
    }

    @Test
    public void enableTwoFactor() throws Exception {
        Activity done = enableTfa();
        show(done, "tfa_enabled");
        assertTrue(done instanceof Enable2FASuccessActivity);
        assertTrue(server.userByEmail(SignIn.EMAIL).tfaEnabled);
    }

    @Test
    public void disableTwoFactor() throws Exception {
        enableTfa();
        // Security entered again from the same Settings tab: its switch shows two-factor sign-in on.
        Activity security = click(settingsTab, R.id.security_item_view);
        // The switch reads checked, so the Security screen picked up the server's enabled
        // two-factor state.
        assertTrue(((android.widget.CompoundButton) security.findViewById(R.id.tfa_sw)).isChecked());
        // Turning the switch off asks first: a ConfirmDialog fragment appears, and its positive
        // button leads to the disable screen.
        security.findViewById(R.id.tfa_sw).performClick();
        AppRun.settle(500);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) security).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                f.getView().findViewById(R.id.tv_confirm_dialog_positive).performClick();
            }
        }
        Activity disable = AppRun.follow(security, 1000);
        assertTrue(disable instanceof DisableTfaActivity);
        // A wrong password: the server refuses, the message is shown and two-factor stays on.
        ((EditText) disable.findViewById(R.id.password_input)).setText("Wr0ngPassw0rd!");
        ((EditText) disable.findViewById(R.id.tfa_input)).setText(server.currentAuthCode(SignIn.EMAIL));
        // The authenticator code is valid but the password is wrong, so the refusal can only come
        // from the password.
        disable.findViewById(R.id.submit_button).performClick();
        AppRun.settle(1000);
        // The refusal shows as a dialog whose WarningDialog text holds the invalid-password
        // message, and two-factor stays on at the server.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        String notice = WalletJobsTest.dialogText(disable, mobi.gartator.ui.dialog.warning.WarningDialog.class);
        assertTrue(notice, notice.contains(disable.getString(R.string.be_error_invalid_password)));
        assertTrue(server.userByEmail(SignIn.EMAIL).tfaEnabled);
        ((EditText) disable.findViewById(R.id.password_input)).setText(SignIn.PASSWORD);
        show(disable, "tfa_disable");
        // Only the password is corrected; the code field keeps the code typed before.
        disable.findViewById(R.id.submit_button).performClick();
        Activity done = AppRun.follow(disable, 1000);
        show(done, "tfa_disabled");
        assertFalse(server.userByEmail(SignIn.EMAIL).tfaEnabled);
        // Security opened once more from the tab now shows the switch off, matching the server.
        assertFalse(((android.widget.CompoundButton) click(settingsTab, R.id.security_item_view).findViewById(R.id.tfa_sw)).isChecked());
    }

    @Test
    public void tradingFeesAndPayWithQash() throws Exception {
        SignIn.signIn(server);
        Activity fees = click(settings(), R.id.fee_tier_item_view);
        show(fees, "user_fees");
        assertTrue(fees instanceof UserFeesActivity);
        assertTrue(AppRun.text(fees).contains("0.1%"));
        // A new user has no trading volume, so the 30-day volume line reads 0.00.
        assertTrue(AppRun.text(fees), AppRun.text(fees).contains("Last 30 Days Trading Vol ($): 0.00"));
        CompoundButton qash = fees.findViewById(R.id.pay_fees_switch);
        qash.performClick();
        AppRun.settle(1000);
        // Turning the switch on makes QASH the user's fee currency on the server.
        assertEquals("QASH", server.userByEmail(SignIn.EMAIL).feeCurrency);
        // Reopened, the switch shows what the server holds; the next tap turns it off there.
        fees.finish();
        // A fresh fee screen, so the checked switch reflects what it loaded from the server, not
        // the earlier tap.
        fees = click(settings(), R.id.fee_tier_item_view);
        show(fees, "user_fees_qash");
        qash = fees.findViewById(R.id.pay_fees_switch);
        assertTrue(qash.isChecked());
        qash.performClick();
        AppRun.settle(1000);
        // Turning it off clears the fee currency to an empty string on the server.
        assertEquals("", server.userByEmail(SignIn.EMAIL).feeCurrency);
    }

    /** A friend who signed up with the demo user's code; then Settings → Referral program. */
    private Activity referral() throws Exception {
        synchronized (server.state()) {
            // The new friend is recorded as referred by the demo user's code before the demo user
            // signs in, so the referral screen loads a count of one.
            server.state().newUser("friend@example.com", "Passw0rd!").referredBy = "REF100001";
        }
        SignIn.signIn(server);
        Activity referral = click(settings(), R.id.referral_item_view);
        assertTrue(referral instanceof ReferralSettingActivity);
        return referral;
    }

    @Test
    public void referralProgram() throws Exception {
        Activity referral = referral();
        show(referral, "referral");
        String text = AppRun.text(referral);
        // One active referee, a 20% commission and a 10% friend's discount, each shown as a label
        // line followed by its value line.
        assertTrue(text, text.contains("Active referees\n1\n") && text.contains("Your commission\n20%\n") && text.contains("Friend's discount\n10%\n"));
        assertTrue(text.contains("REF100001"));
        // The commission row's sheet, within the window, explains the commission.
        referral.findViewById(R.id.layout_your_commission).performClick();
        // The sheet must lie within the window, and its text must mention the 10% discount.
        WalletJobsTest.assertSheetWithin(referral, unnamed.ListInfoDialogFragment.class);
        assertTrue(WalletJobsTest.dialogText(referral, unnamed.ListInfoDialogFragment.class).contains("10%"));
        referral.findViewById(R.id.iv_copy_code).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) referral.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy icon puts exactly the referral code on the clipboard as the first item of the
        // primary clip.
        assertEquals("REF100001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void referees() throws Exception {
        Activity referral = referral();
        // The friend's commission rate is 0.29, which times 100 falls just below 29 in floating point.
        synchronized (server.state()) {
            server.userByEmail("friend@example.com").commissionRate = "0.29";
        }
        Activity referees = click(referral, R.id.layout_active_referees);
        show(referees, "referees");
        // The referee's email is masked after its first letter: "friend" keeps the f and shows
        // five stars for its other five letters.
        assertTrue(AppRun.text(referees).contains("f*****@example.com"));
        // 0.29 × 100 evaluates to 28.999999999999996, so "29%" holds only if the screen rounds the
        // rate instead of cutting the fraction off.
        assertTrue(AppRun.text(referees), AppRun.text(referees).contains("29%"));
        // Only the start of the year is checked, so the test does not depend on the day it runs.
        assertTrue(AppRun.text(referees).contains("Joined 20"));
        // The info icon's sheet, within the window, explains active referees.
        referees.findViewById(R.id.ic_info).performClick();
        WalletJobsTest.assertSheetWithin(referees, unnamed.TooltipInfoDialog.class);
        assertTrue(WalletJobsTest.dialogText(referees, unnamed.TooltipInfoDialog.class).contains(referees.getString(R.string.referral_active_referees_tooltip_message)));
    }

    @Test
    public void payouts() throws Exception {
        Activity referral = referral();
        // The friend traded: a fee of 10 USD, of which the demo user's commission is 20%.
        synchronized (server.state()) {
            mobi.gartator.stub.State.Order order = new mobi.gartator.stub.State.Order();
            order.userId = server.userByEmail("friend@example.com").id;
            order.productId = 1;
            order.fee = 10;
            // Each order needs only the friend's id, a product and a fee; the commission is
            // derived from the fee.
            server.state().orders.add(order);
            // and on ETH/BTC a fee of 0.002 BTC: a commission of 0.0004 BTC.
            mobi.gartator.stub.State.Order btcOrder = new mobi.gartator.stub.State.Order();
            btcOrder.userId = order.userId;
            btcOrder.productId = 37;
            btcOrder.fee = 0.002;
            server.state().orders.add(btcOrder);
            // and in the same period another USD fee, of 41.25: a commission of 8.25.
            mobi.gartator.stub.State.Order second = new mobi.gartator.stub.State.Order();
            second.userId = order.userId;
            second.productId = 3;
            second.fee = 41.25;
            server.state().orders.add(second);
        }
        Activity payouts = click(referral, R.id.layout_total_payout);
        show(payouts, "payouts");
        assertTrue(payouts instanceof PayoutActivity);
        String text = AppRun.text(payouts);
        // Expected lines at the 20% rate: 10 × 0.2 = 2.00 USD, 41.25 × 0.2 = 8.25 USD, and 0.002 ×
        // 0.2 = 0.0004 BTC shown to eight places; its $12.00 equivalent means BTC is priced at
        // 30,000 USD, and the no-payout header must not show.
        assertTrue(text, text.contains("USD\n2.00\nEquivalent $2.00") && text.contains("USD\n8.25\nEquivalent $8.25") && text.contains("BTC\n0.00040000\nEquivalent $12.00") && !text.contains(payouts.getString(R.string.referral_total_payout_header_no_pay)));
    }

    /** Payouts → Invite opens the share sheet; an app row shares the invite text, a missing app says so. */
    @Test
    public void shareReferralInvite() throws Exception {
        Activity payouts = click(referral(), R.id.layout_total_payout);
        payouts.findViewById(R.id.btn_invite).performClick();
        AppRun.settle(500);
        View sheet = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) payouts).getSupportFragmentManager().getFragments()) {
            // The share sheet is the ReferralShareDialog fragment's view, picked from the
            // activity's fragments.
            if (f instanceof unnamed.ReferralShareDialog) sheet = f.requireView();
        }
        sheet.findViewById(R.id.tv_whatsapp_app).performClick();
        Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The WhatsApp row starts an intent addressed to that app's package, with invite text that
        // carries the referral code.
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("REF100001"));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app answers an intent: as on a phone without Telegram
        sheet.findViewById(R.id.imv_telegram_app).performClick();
        // With no activity answering, the Telegram row shows a toast naming the app.
        assertEquals(payouts.getString(R.string.home_pnl_share_label_app_not_available, "Telegram"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUs() throws Exception {
        // About needs no sign-in; its screen shows the app's version name.
        Activity about = click(settings(), R.id.about_item_view);
        show(about, "about");
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(AppRun.text(about).contains("Version name 1.15.0.2"));
    }

    @Test
    public void hapticToggle() throws Exception {
        Activity app = click(settings(), R.id.app_settings_item_view);
        show(app, "app_settings");
        assertTrue(app instanceof ApplicationSettingActivity);
        CompoundButton haptic = row(app, "Haptic").findViewById(R.id.iv_switch);
        // Haptic feedback starts on; after one tap a newly launched settings screen reads it off,
        // so the choice is kept beyond the screen that made it.
        assertTrue(haptic.isChecked());
        haptic.performClick();
        AppRun.settle(300);
        Activity again = AppRun.launch(ApplicationSettingActivity.class, new Intent());
        assertFalse(((CompoundButton) row(again, "Haptic").findViewById(R.id.iv_switch)).isChecked());
    }

    @Test
    public void confirmationToggles() throws Exception {
        SignIn.signIn(server);
        Activity app = click(settings(), R.id.app_settings_item_view);
        row(app, "Confirmations").performClick();
        Activity conf = AppRun.follow(app, 1000);
        show(conf, "confirmations");
        assertTrue(conf instanceof ConfirmationActivity);
        CompoundButton quantity = row(conf, "Quantity").findViewById(R.id.iv_switch);
        // Each of the nine rows has its own name (orders' and positions' stop loss apart).
        List<String> names = Arrays.asList(AppRun.text(conf.findViewById(R.id.rv_settings)).split("\n"));
        // The list text split into lines gives one line per row; a repeated name would collapse in
        // the set and leave fewer than nine.
        assertEquals(names.toString(), 9, new HashSet<>(names).size());
        boolean before = quantity.isChecked();
        quantity.performClick();
        AppRun.settle(300);
        Activity again = AppRun.launch(ConfirmationActivity.class, new Intent());
        // The Quantity switch is compared with its state before the tap, so the check holds
        // whichever default it starts with, and a new screen must show the flipped value.
        assertEquals(!before, ((CompoundButton) row(again, "Quantity").findViewById(R.id.iv_switch)).isChecked());
    }

    /** Settings → App settings → Language: picks a language from the list. */
    private static Activity pickLanguage(String name) throws Exception {
        Activity app = click(settings(), R.id.app_settings_item_view);
        row(app, "Language").performClick();
        Activity lang = AppRun.follow(app, 1000);
        assertTrue(lang instanceof LanguageActivity);
        // Each language row is found by the language's own name, as the list shows it.
        row(lang, name).performClick();
        AppRun.settle(500);
        return lang;
    }

    @Test
    public void changeLanguage() throws Exception {
        SignIn.signIn(server);
        show(pickLanguage("español"), "language");
        // Signed in, the pick reaches the server as the language code and also sets the JVM
        // default locale.
        assertEquals("es", server.userByEmail(SignIn.EMAIL).language);
        assertEquals("es", java.util.Locale.getDefault().getLanguage());
    }

    @Test
    public void changeLanguageLoggedOutStaysLocal() throws Exception {
        pickLanguage("한국어");
        assertEquals("ko", java.util.Locale.getDefault().getLanguage());
        // Signed out, only the local locale changes; the server keeps the user's language as
        // English.
        assertEquals("en", server.userByEmail(SignIn.EMAIL).language);
    }
}
