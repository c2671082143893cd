package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import com.gartator.liquid.R;

import com.google.firebase.messaging.RemoteMessage;

import mobi.gartator.AppRun;
import mobi.gartator.notification.LiquidFirebaseMessagingService;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.inappmessage.IAMActivity;
import mobi.gartator.ui.signup.NewSignUpActivity;
import mobi.gartator.ui.start.StartActivity;
import mobi.gartator.ui.support.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscJobsTest {

    private static final class MainFrame implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse("https://example.com/help"); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    private static final class LoadError extends WebResourceError {
        public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
        public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
    }

    /** K1: sign-up's "contact us" opens the help centre in the in-app browser. */
    @Test
    public void readWebPageInApp() throws Exception {
        StubServer server = AppRun.server();
        try {
            Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
            welcome.findViewById(R.id.sign_up_btn).performClick();
            Activity signUp = AppRun.follow(welcome, 500);
            assertTrue(signUp instanceof NewSignUpActivity);
            signUp.findViewById(R.id.tv_contact_us).performClick();
            Activity browser = AppRun.follow(signUp, 500);
            assertTrue(browser instanceof InAppBrowserActivity);
            WebView web = browser.findViewById(R.id.webview);
            assertEquals(browser.getString(R.string.help_center_webpage), shadowOf(web).getLastLoadedUrl());
            assertTrue(AppRun.text(browser).contains(browser.getString(R.string.menu_row_support)));
            AppRun.png(browser, "k1_browser");

            // The page fails to load, as the WebView reports it: the error and retry show; retry loads again.
            shadowOf(web).getWebViewClient().onReceivedError(web, new MainFrame(), new LoadError());
            assertTrue(AppRun.text(browser).contains("(net::ERR_CONNECTION_REFUSED)"));
            View retry = browser.findViewById(R.id.retry_button);
            assertEquals(View.VISIBLE, retry.getVisibility());
            AppRun.settle(100);
            retry.performClick();
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(View.VISIBLE, browser.findViewById(R.id.loading_view).getVisibility());
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals(View.GONE, browser.findViewById(R.id.loading_view).getVisibility());
        } finally {
            server.shutdown();
        }
    }

    /**
     * A19: a pushed in-app message reaching the open app shows over it as text with its buttons;
     * a repeatable one offers "don't show again"; tapping a button saves it as shown and closes it.
     */
    @Test
    public void inAppMessageShowsAndCloses() throws Exception {
        StubServer server = AppRun.server();
        try {
            Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
            LiquidFirebaseMessagingService fcm = Robolectric.buildService(LiquidFirebaseMessagingService.class).create().get();
            Bundle data = new Bundle();
            data.putString("message", "{\"id\":\"m1\",\"type\":\"popup\",\"repeatable\":true,"
                    + "\"content_source\":{\"source\":\"plain_text\",\"content\":\"Trading pauses at 02:00 UTC\"},"
                    + "\"buttons\":[{\"title\":\"Got it\",\"action\":\"dismiss\"},{\"title\":\"Later\",\"action\":\"dismiss\"}]}");
            fcm.onMessageReceived(new RemoteMessage(data));
            Activity message = AppRun.follow(welcome, 500);
            assertTrue(message instanceof IAMActivity);
            String text = AppRun.text(message);
            assertTrue(text, text.contains("Trading pauses at 02:00 UTC") && text.contains("Got it") && text.contains("Later"));
            AppRun.png(message, "a19_message");
            CheckBox again = message.findViewById(R.id.cb_dont_show_again);
            assertEquals(View.VISIBLE, again.getVisibility());
            again.setChecked(true);
            message.findViewById(R.id.primary_button).performClick();
            assertTrue(message.isFinishing());
            assertTrue(AppRun.follow(message, 300) == welcome);
        } finally {
            server.shutdown();
        }
    }
}
