package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import com.gartator.liquid.R;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.ui.maintenance.MaintenanceModeActivity;
import mobi.gartator.ui.oauth_approval.OAuthApprovalActivity;
import mobi.gartator.notification.LiquidFirebaseMessagingService;
import mobi.gartator.ui.inappmessage.IAMActivity;
import mobi.gartator.ui.qr_scan.QRScanActivity;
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
public class MiscJobsTest extends JobTest {

    static final class MainFrame implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse("https://example.com/help"); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    static final class LoadError extends WebResourceError {
        public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
        public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
    }

    /** K1: sign-up's "contact us" opens the help centre in the in-app browser. */
    @Test
    public void readWebPageInApp() throws Exception {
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
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRun.text(browser).contains("(net::ERR_CONNECTION_REFUSED)"));
        View retry = browser.findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        AppRun.settle(100);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.loading_view).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, browser.findViewById(R.id.loading_view).getVisibility());
    }

    /**
     * A pushed in-app message reaching the open app (Home) shows over it as text with its buttons;
     * a repeatable one offers "don't show again"; tapping a button saves it as shown and closes it.
     */
    @Test
    public void inAppMessageShowsAndCloses() throws Exception {
        Activity home = SignIn.signIn(server);
        LiquidFirebaseMessagingService fcm = Robolectric.buildService(LiquidFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("message", "{\"id\":\"m1\",\"type\":\"popup\",\"repeatable\":true,"
                + "\"content_source\":{\"source\":\"plain_text\",\"content\":\"Trading pauses at 02:00 UTC\"},"
                + "\"buttons\":[{\"title\":\"Got it\",\"action\":\"dismiss\"},{\"title\":\"Later\",\"action\":\"dismiss\"}]}");
        fcm.onMessageReceived(new RemoteMessage(data));
        Activity message = AppRun.follow(home, 500);
        assertTrue(message instanceof IAMActivity);
        String text = AppRun.text(message);
        assertTrue(text, text.contains("Trading pauses at 02:00 UTC") && text.contains("Got it") && text.contains("Later"));
        // The window is transparent; the message lies on a card of its own, opaque where its words are.
        int[] at = new int[2];
        message.findViewById(R.id.tv_in_app_message_content).getLocationInWindow(at);
        String picture = AppRun.png(message, "a19_message").getPath();
        assertEquals(0xFF, Color.alpha(BitmapFactory.decodeFile(picture).getPixel(at[0] + 1, at[1] + 1)));
        // Over Home, the screen beneath is dimmed right up to the card, and the card differs from it.
        View card = (View) message.findViewById(R.id.primary_button).getParent();
        card.getLocationInWindow(at);
        Bitmap screen = Bitmap.createBitmap(card.getRootView().getWidth(), card.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        home.getWindow().getDecorView().draw(new Canvas(screen));
        int beneath = screen.getPixel(at[0] / 2, at[1] + card.getHeight() / 2);
        message.getWindow().getDecorView().draw(new Canvas(screen));
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/a19_over_home.png"));
        int dimmed = screen.getPixel(at[0] / 2, at[1] + card.getHeight() / 2), face = screen.getPixel(at[0] + 2, at[1] + 2);
        assertTrue(Color.luminance(dimmed) < Color.luminance(beneath) * 0.6);
        assertTrue((Color.luminance(face) + 0.05) / (Color.luminance(dimmed) + 0.05) >= 1.5);
        CheckBox again = message.findViewById(R.id.cb_dont_show_again);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.setChecked(true);
        message.findViewById(R.id.primary_button).performClick();
        assertTrue(message.isFinishing());
        assertTrue(AppRun.follow(message, 300) == home);
    }

    /** Wallet → Withdraw → BTC (no saved address) → add one: the add-address form (two-factor sign-in, as withdrawing needs). */
    private Activity addAddressForm() throws Exception {
        Activity select = WalletJobsTest.tap(WalletJobsTest.wallet2fa(server), R.id.withdraw_button);
        WalletJobsTest.tapRow(select, R.id.recycler_view, 1);
        Activity verify = WalletJobsTest.tap(AppRun.follow(select, 1500), R.id.address_edt);
        return WalletJobsTest.tap(verify, R.id.confirm_btn);
    }

    /** A camera preview frame (NV21: the luminance plane, then colour) of the given size showing the text as a QR code. */
    private static byte[] qrFrame(String text, Camera.Size size) throws Exception {
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                frame[y * size.width + x] = (byte) (dark ? 0x10 : 0xF0);
            }
        }
        return frame;
    }

    /**
     * K1 (scan): on the add-address form, with camera access, the scan button opens the scanner on
     * the back camera; once its preview surface is up, a frame showing an address QR code closes
     * the scanner and the address (without its "bitcoin:" scheme) fills the form's address field.
     */
    @Test
    public void scanAddressQrCode() throws Exception {
        Activity add = addAddressForm();
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.scan_barcode_code_img).performClick();
        QRScanActivity scan = (QRScanActivity) AppRun.follow(add, 300);
        assertTrue(AppRun.until(() -> scan.scannerView.preview != null, 3000));
        AppRun.png(scan, "k1_scan");
        SurfaceView preview = scan.scannerView.preview;
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = scan.scannerView.cameraWrapper.camera;
        shadowOf(camera).invokePreviewCallback(qrFrame("bitcoin:bc1qexampleaddress0000000", camera.getParameters().getPreviewSize()));
        assertTrue(AppRun.until(scan::isFinishing, 2000));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("bc1qexampleaddress0000000", ((EditText) add.findViewById(R.id.address_input)).getText().toString());
    }

    /** The remote config says maintenance is on: the next screen opened gives way to the notice with its schedule; back twice leaves. */
    @Test
    public void maintenanceNotice() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(Map.of("android_maintenance_mode",
                "{\"maintenance_config\":{\"enabled\":true,\"from_time\":\"2026-12-16T02:00:00Z\",\"to_time\":\"2026-12-16T04:30:00Z\"}}"));
        try {
            welcome.findViewById(R.id.sign_in_btn).performClick();
            Activity notice = AppRun.follow(welcome, 800);
            assertTrue(notice instanceof MaintenanceModeActivity);
            AppRun.png(notice, "a20_maintenance");
            String text = AppRun.text(notice);
            assertTrue(text, text.contains("Maintenance takes about 2 hours 30 minutes"));
            notice.onBackPressed();
            notice.onBackPressed();
            assertTrue(notice.isFinishing());
        } finally {
            config.setDefaultsAsync(Map.of("android_maintenance_mode", "{}"));
        }
    }

    /** The OAuth approval screen for a request (as the app opens it: the reference in the extra), after the user's answer. */
    private Activity answerOAuth(String ref, int button) throws Exception {
        Activity approval = AppRun.launch(OAuthApprovalActivity.class,
                new Intent(AppRun.app(), OAuthApprovalActivity.class).putExtra("oauth_reference_key", ref));
        assertTrue(AppRun.until(() -> AppRun.text(approval).contains("Client " + ref), 3000));
        AppRun.png(approval, "a22_oauth_" + ref);
        assertTrue(AppRun.text(approval).contains("View your orders"));
        approval.findViewById(button).performClick();
        assertTrue(AppRun.until(() -> approval.findViewById(R.id.btn_continue) != null, 3000));
        return approval;
    }

    /** A third party's OAuth request: allow approves it on the server and shows "signed in"; deny denies it and shows "cancelled". */
    @Test
    public void approveOrDenyOAuthRequest() throws Exception {
        SignIn.signIn(server);
        Activity approved = answerOAuth("r1", R.id.btn_allow);
        assertEquals("approved", server.state().oauthStates.get("r1"));
        AppRun.png(approved, "a22_oauth_result");
        assertTrue(AppRun.text(approved).contains(approved.getString(R.string.oauth_quick_exchange_header_signed_in)));
        Activity denied = answerOAuth("r2", R.id.btn_deny);
        assertEquals("denied", server.state().oauthStates.get("r2"));
        assertTrue(AppRun.text(denied).contains(denied.getString(R.string.oauth_quick_exchange_header_login_cancelled)));
    }
}
