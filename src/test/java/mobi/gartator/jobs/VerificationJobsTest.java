package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.ui.accountprofile.AccountProfileActivity;
import mobi.gartator.ui.accountverification.KYCActivity;
import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment;
import mobi.gartator.ui.accountverification.document.result.IdResultFragment;
import mobi.gartator.ui.accountverification.document.takeId.DocumentFragment;
import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment;
import mobi.gartator.ui.accountverification.poa.takePoa.PoaFragment;
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment;
import mobi.gartator.ui.accountverification.permission.PermissionFragment;
import mobi.gartator.ui.accountverification.selfie.overlay.SelfieOverlayFragment;
import mobi.gartator.ui.accountverification.selfie.takeselfie.SelfieFragment;
import mobi.gartator.ui.accountverification.status.AccountVerificationActivity;
import mobi.gartator.ui.dialog.warning.WarningDialog;

import unnamed.SelectionInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The classes that load the camera SDK's native library (absent on the host) run instrumented, so
// Robolectric makes that load a no-op; the SDK's native calls themselves stay unreachable.
@Config(instrumentedPackages = {"unnamed.SelfieLivenessPresenter", "mobi.gartator.ui.accountverification.document.takeId.DocumentFragment",
        "mobi.gartator.ui.accountverification.poa.takePoa.PoaFragment"}, shadows = VerificationJobsTest.DeviceSurfaceView.class)
public class VerificationJobsTest extends JobTest {

    /** A camera preview's SurfaceView with a Surface behind its holder, as on a device (Robolectric's holder has none). */
    @Implements(SurfaceView.class)
    public static class DeviceSurfaceView extends ShadowSurfaceView {
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        AppRun.png(a, name);
    }

    /** Signs in, opens the account profile (as settings does), then the user profile, and taps its verify button: the verification status screen. */
    private Activity statusScreen() throws Exception {
        Activity top = SignIn.signIn(server);
        Activity profile = AppRun.launch(AccountProfileActivity.class, new Intent(top, AccountProfileActivity.class));
        profile.findViewById(R.id.layout_account_info).performClick();
        Activity user = AppRun.follow(profile, 800);
        show(user, "v_user");
        user.findViewById(R.id.account_profile_button_verify).performClick();
        return AppRun.follow(user, 800);
    }

    /** The status screen's action button: the verification screen at the step it names. */
    private static KYCActivity act(Activity status) throws Exception {
        status.findViewById(R.id.btn_action).performClick();
        return (KYCActivity) AppRun.follow(status, 800);
    }

    /** With the identity and address documents at these statuses: the verification screen the status screen's button opens. */
    private KYCActivity kyc(String identity, String address) throws Exception {
        server.setKycStatuses(SignIn.EMAIL, identity, address);
        return act(statusScreen());
    }

    /** A JPEG picture of the given size in the app's cache, as a camera or the gallery would give. */
    private static File jpeg(String name, int width, int height) throws Exception {
        File file = new File(AppRun.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps a survey field and picks the item at the given place in the list its selection sheet shows. */
    private static String pick(KYCActivity kyc, int field, int item) {
        kyc.findViewById(field).performClick();
        AppRun.settle(300);
        SelectionInfoDialog sheet = null;
        for (Fragment f : kyc.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectionInfoDialog && f.isAdded()) sheet = (SelectionInfoDialog) f;
        }
        tapItem(sheet.requireView().findViewById(R.id.info_rc), item);
        return ((TextView) kyc.findViewById(field)).getText().toString();
    }

    /** Both documents approved, no survey yet: "Complete" opens the survey; a source "other" needs its text; the answers reach the server and the screen closes. */
    @Test
    public void answerSourceOfFundsSurvey() throws Exception {
        server.setKycStatus(SignIn.EMAIL, "approved");
        Activity status = statusScreen();
        assertTrue(AppRun.text(status).contains(status.getString(R.string.kyc_account_verification_button_complete)));
        KYCActivity kyc = act(status);
        assertEquals(2, kyc.getIntent().getIntExtra("kyc_step", -1));
        View submit = kyc.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        assertEquals("Other", pick(kyc, R.id.tv_source_fund, 4));
        String income = pick(kyc, R.id.tv_annually_income, 1);
        assertFalse(submit.isEnabled());
        String job = pick(kyc, R.id.tv_occupation, 0);
        assertFalse(submit.isEnabled());
        String source = "inheritance";
        ((TextView) kyc.findViewById(R.id.edt_other)).setText(source);
        assertTrue(submit.isEnabled());
        show(kyc, "j6_survey");
        submit.performClick();
        assertTrue(AppRun.until(kyc::isFinishing, 5000));
        assertEquals(source + "/" + income + "/" + job, server.surveyAnswers(SignIn.EMAIL));
        // The status screen opened again shows verification done: no step left to act on.
        Activity again = AppRun.launch(status.getClass(), status.getIntent());
        assertTrue(AppRun.until(() -> again.findViewById(R.id.btn_action).getVisibility() == View.GONE, 5000));
        show(again, "j6_status_after");
    }

    /** The fragment shown in the verification screen's step frame. */
    private static Fragment step(KYCActivity kyc) {
        return kyc.getSupportFragmentManager().findFragmentById(R.id.account_verification_fragment_container);
    }

    /** Picks the item at the given place of a sheet's list (a RecyclerView), after a layout pass. */
    private static void tapItem(RecyclerView list, int item) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        AppRun.settle(300);
    }

    /**
     * From the status screen's "Verify identity", with camera access, "Take selfie" opens the
     * front-camera liveness screen. The camera gives no frames on the host, so the liveness
     * session's reports are handed to the screen as the SDK makes them: a face too near, then a
     * failed session with the picture it saved. Returns the verification screen on the result.
     */
    private KYCActivity failedSelfie() throws Exception {
        KYCActivity kyc = kyc("pending", "pending");
        SelfieFragment selfie = selfie(kyc);
        selfie.onLiveness2SessionResult(Liveness2SessionResultCode.Liveness2SessionFaceTooNearFAIL);
        AppRun.settle(100);
        show(kyc, "j2_camera");
        assertTrue(AppRun.text(kyc).contains(kyc.getString(R.string.kyc_liveness_au10tix_face_near_instruct)));
        selfie.onSessionResult(Liveness2SessionResultCode.Liveness2SessionLivenessDetectionFAIL, jpeg("selfie.jpg", 64, 64).getPath());
        AppRun.settle(500);
        return kyc;
    }

    /** With camera access, "Take selfie": the liveness screen. */
    private static SelfieFragment selfie(KYCActivity kyc) {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        kyc.findViewById(R.id.btn_take_selfie).performClick();
        AppRun.settle(500);
        return (SelfieFragment) step(kyc);
    }

    /** No face within a minute: the liveness session ends and hands its (failed) result on. */
    @Test
    public void selfieWithNoFaceTimesOut() throws Exception {
        SelfieFragment selfie = selfie(kyc("pending", "pending"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, selfie.presenter.getDisposables().size());
    }

    /** A passed session stops the camera while its result is made: the stopped camera's timeout hands on no failed result. */
    @Test
    public void passedSelfieEndsItsTimeout() throws Exception {
        SelfieFragment selfie = selfie(kyc("pending", "pending"));
        selfie.onLiveness2SessionResult(Liveness2SessionResultCode.Liveness2SessionResultPASS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, selfie.presenter.getDisposables().size());
    }

    /** The selfie step, no camera access: the sheet explains it and asks; refused, the step shows the no-camera screen with its way to the settings. */
    @Test
    public void selfieWithoutCameraAccess() throws Exception {
        KYCActivity kyc = kyc("pending", "pending");
        kyc.findViewById(R.id.btn_take_selfie).performClick();
        AppRun.settle(500);
        SelfieOverlayFragment overlay = (SelfieOverlayFragment) step(kyc);
        assertTrue(overlay.mPermissionDialog.isAdded());
        overlay.mPermissionDialog.requireView().findViewById(R.id.btn_permission_ok).performClick();
        AppRun.settle(300);
        // The system's answer: refused.
        overlay.onRequestPermissionsResult(124, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        AppRun.settle(500);
        assertTrue(step(kyc) instanceof PermissionFragment);
        assertTrue(AppRun.text(kyc).contains(kyc.getString(R.string.kyc_no_camera_access)));
        show(kyc, "j2_no_camera");
    }

    /** A failed liveness session shows its message; "next anyway" keeps the picture and goes on to the ID step. */
    @Test
    public void takeSelfieWithLivenessCheck() throws Exception {
        KYCActivity kyc = failedSelfie();
        show(kyc, "j2_result");
        String text = AppRun.text(kyc);
        assertTrue(text, text.contains(kyc.getString(R.string.kyc_result_error_live_face_fail_desc)));
        kyc.findViewById(R.id.account_verification_submit_fail).performClick();
        AppRun.settle(500);
        assertEquals(new File(AppRun.app().getCacheDir(), "selfie.jpg").getPath(), kyc.selfieDocumentId);
        assertTrue(step(kyc) instanceof DocumentOverlayFragment);
    }

    /** After the failed selfie, "next anyway", the nationality picked from the country sheet, OK: the ID camera screen. */
    private KYCActivity idCamera() throws Exception {
        KYCActivity kyc = failedSelfie();
        kyc.findViewById(R.id.account_verification_submit_fail).performClick();
        AppRun.settle(500);
        DocumentOverlayFragment overlay = (DocumentOverlayFragment) step(kyc);
        View ok = kyc.findViewById(R.id.documentOkBtn);
        assertFalse(ok.isEnabled());
        kyc.findViewById(R.id.nationality_input).performClick();
        AppRun.settle(800);
        tapItem(overlay.getNationalityPicker().requireView().findViewById(R.id.country_rc), 1);
        show(kyc, "j3_overlay");
        assertTrue(ok.isEnabled());
        ok.performClick();
        AppRun.settle(1000);
        return kyc;
    }

    /** On the ID step, the nationality picked from the country sheet reaches the server and OK opens the back-camera ID screen. */
    @Test
    public void chooseNationality() throws Exception {
        KYCActivity kyc = idCamera();
        assertEquals("JP", server.nationality(SignIn.EMAIL));
        assertTrue(step(kyc) instanceof DocumentFragment);
        show(kyc, "j4_camera");
    }

    /**
     * A camera screen (ID or address): its switch-camera, capture and Gallery controls show their
     * images, whole in the window; Gallery picks the file as the system's picker hands it back.
     */
    private static void fromGallery(KYCActivity kyc, File file, String picture) throws Exception {
        show(kyc, picture);
        for (int id : new int[] {R.id.toggle, R.id.capture, R.id.imv_gallery}) {
            ImageView control = kyc.findViewById(id);
            Rect shown = new Rect();
            assertTrue(kyc.getResources().getResourceEntryName(id), control.getDrawable() != null && control.getGlobalVisibleRect(shown)
                    && shown.width() == control.getWidth() && shown.height() == control.getHeight());
        }
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        kyc.findViewById(R.id.imv_gallery).performClick();
        AppRun.settle(300);
        Intent pick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.settle(500);
    }

    /**
     * The ID photo picked with the camera screen's Gallery shows for confirmation; submit
     * uploads it with the selfie and goes on to the proof of address.
     */
    @Test
    public void uploadIdWithSelfie() throws Exception {
        KYCActivity kyc = idCamera();
        fromGallery(kyc, jpeg("id.jpg", 96, 64), "j4_camera");
        show(kyc, "j4_result");
        kyc.findViewById(R.id.account_verification_submit_success).performClick();
        assertTrue(AppRun.until(() -> step(kyc) instanceof PoaOverlayFragment, 5000));
        assertEquals("documents_submitted/pending", server.kycStatuses(SignIn.EMAIL));
        show(kyc, "j5_overlay");
    }

    /** The ID photo handed over as the capture listener does with a good capture (the SDK's crop and quality check are native), the upload failing (the server unreachable): the fail dialog shows over the ID result, which stays. */
    @Test
    public void idUploadFails() throws Exception {
        KYCActivity kyc = idCamera();
        ((DocumentFragment) step(kyc)).showInfoMessage(jpeg("id.jpg", 96, 64).getPath());
        AppRun.settle(500);
        server.shutdown();
        kyc.findViewById(R.id.account_verification_submit_success).performClick();
        IdResultFragment result = (IdResultFragment) step(kyc);
        assertTrue(AppRun.until(() -> result.getFailDialog().isAdded(), 5000));
        assertSame(result, step(kyc));
        assertEquals("pending/pending", server.kycStatuses(SignIn.EMAIL));
    }

    /**
     * Identity submitted, address to do: "Verify address" opens the proof-of-address step,
     * whose button waits, disabled, for the profile and then opens the camera screen on its first
     * tap; its Gallery picks a document (the camera gives no frames on the host; a text file is
     * refused), submit uploads it and the survey follows.
     */
    @Test
    public void proofOfAddress() throws Exception {
        server.setKycStatuses(SignIn.EMAIL, "documents_submitted", "pending");
        Activity status = statusScreen();
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        KYCActivity kyc;
        synchronized (server.state()) { // the server answers nothing meanwhile: the profile is still loading
            kyc = act(status);
            assertFalse(kyc.findViewById(R.id.btn_take_poa).isEnabled());
            assertTrue("the button reads while off", AppRun.contrast(kyc.findViewById(R.id.btn_take_poa)) >= 3);
            show(kyc, "j5_overlay_loading");
        }
        View take = kyc.findViewById(R.id.btn_take_poa);
        assertTrue(AppRun.until(take::isEnabled, 5000));
        assertTrue("the button reads while on", AppRun.contrast(take) >= 3);
        take.performClick();
        AppRun.settle(500);
        assertTrue(step(kyc) instanceof PoaFragment);
        // A file of a kind not taken is refused with its notice.
        fromGallery(kyc, jpeg("bill.txt", 64, 96), "j5_camera");
        String notice = WalletJobsTest.dialogText(kyc, WarningDialog.class);
        assertTrue(notice, notice.contains(kyc.getString(R.string.notice_upload_file_error_helper_extension, "txt")));
        assertTrue(step(kyc) instanceof PoaFragment);
        fromGallery(kyc, jpeg("bill.jpg", 64, 96), "j5_camera");
        show(kyc, "j5_result");
        kyc.findViewById(R.id.account_verification_submit_success).performClick();
        assertTrue(AppRun.until(() -> step(kyc) instanceof SurveyQuestionnaireFragment, 5000));
        assertEquals("documents_submitted/documents_submitted", server.kycStatuses(SignIn.EMAIL));
    }

    /** Identity submitted, address still to do: the identity card says it's being verified, the button goes on to the address step. */
    @Test
    public void viewVerificationStatus() throws Exception {
        server.setKycStatuses(SignIn.EMAIL, "documents_submitted", "pending");
        Activity status = statusScreen();
        assertTrue(status instanceof AccountVerificationActivity);
        show(status, "j1_status");
        String text = AppRun.text(status);
        assertTrue(text, text.contains(status.getString(R.string.kyc_account_verification_label_selfie_being_verified)));
        assertTrue(text, text.contains(status.getString(R.string.kyc_account_verification_button_verify_address)));
        KYCActivity kyc = act(status);
        assertEquals(1, kyc.getIntent().getIntExtra("kyc_step", -1));
        show(kyc, "j1_kyc");
    }

    /** Identity submitted, then declined while the user is on the address step: back on the status screen, the button asks to verify identity again. */
    @Test
    public void identityDeclinedAfterSubmitting() throws Exception {
        server.setKycStatuses(SignIn.EMAIL, "documents_submitted", "pending");
        Activity top = SignIn.signIn(server);
        Activity profile = AppRun.launch(AccountProfileActivity.class, new Intent(top, AccountProfileActivity.class));
        profile.findViewById(R.id.layout_account_info).performClick();
        AppRun.follow(profile, 800).findViewById(R.id.account_profile_button_verify).performClick();
        AppRun.settle(800);
        // The status screen the profile opens, its lifecycle driven as the system does.
        ActivityController<AccountVerificationActivity> controller = Robolectric.buildActivity(AccountVerificationActivity.class,
                shadowOf(AppRun.app()).getNextStartedActivity()).setup();
        Activity status = controller.get();
        AppRun.settle(800);
        assertTrue(AppRun.text(status).contains(status.getString(R.string.kyc_account_verification_button_verify_address)));
        act(status);
        controller.pause().stop();
        server.setKycStatuses(SignIn.EMAIL, "declined", "pending");
        controller.start().resume();
        AppRun.settle(800);
        show(status, "j1_status_declined");
        String text = AppRun.text(status);
        assertTrue(text, text.contains(status.getString(R.string.kyc_account_verification_button_verify_identify)));
    }
}
