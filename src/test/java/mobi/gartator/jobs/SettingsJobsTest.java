package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.setting.about.AboutUsActivity;
import mobi.gartator.ui.setting.application.ApplicationSettingActivity;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationActivity;
import mobi.gartator.ui.setting.application.language.LanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Settings, security, referral and fee jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        java.util.Locale.setDefault(java.util.Locale.US);
        server.shutdown();
    }

    /** The Settings tab of the main screen (fragment type 11). */
    private static Activity settings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_type", 11);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1000);
    }

    /** Clicks a view and follows what the app opens. */
    private static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return AppRun.follow(activity, 1000);
    }

    /** The row of the screen's settings list that shows a title. */
    private static View row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.rv_settings);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            item.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return item;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppRun.text(activity));
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    @Test
    public void settingsHub() throws Exception {
        assertFalse(AppRun.text(settings()).contains("Security"));
        SignIn.signIn(server);
        Activity main = settings();
        show(main, "settings");
        String text = AppRun.text(main);
        assertTrue(text.contains("Security"));
        assertTrue(text.contains("Fee level 0"));
    }

    @Test
    public void aboutUs() throws Exception {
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
        boolean before = quantity.isChecked();
        quantity.performClick();
        AppRun.settle(300);
        Activity again = AppRun.launch(ConfirmationActivity.class, new Intent());
        assertEquals(!before, ((CompoundButton) row(again, "Quantity").findViewById(R.id.iv_switch)).isChecked());
    }

    /** Settings → App settings → Language: picks a language from the list. */
    private static Activity pickLanguage(String name) throws Exception {
        Activity app = click(settings(), R.id.app_settings_item_view);
        row(app, "Language").performClick();
        Activity lang = AppRun.follow(app, 1000);
        assertTrue(lang instanceof LanguageActivity);
        row(lang, name).performClick();
        AppRun.settle(500);
        return lang;
    }

    @Test
    public void changeLanguage() throws Exception {
        SignIn.signIn(server);
        show(pickLanguage("español"), "language");
        assertEquals("es", server.userByEmail(SignIn.EMAIL).language);
        assertEquals("es", java.util.Locale.getDefault().getLanguage());
    }

    @Test
    public void changeLanguageLoggedOutStaysLocal() throws Exception {
        pickLanguage("한국어");
        assertEquals("ko", java.util.Locale.getDefault().getLanguage());
        assertEquals("en", server.userByEmail(SignIn.EMAIL).language);
    }
}
