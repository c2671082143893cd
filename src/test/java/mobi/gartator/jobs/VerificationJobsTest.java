package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.accountprofile.AccountProfileActivity;
import mobi.gartator.ui.accountverification.KYCActivity;
import mobi.gartator.ui.accountverification.status.AccountVerificationActivity;

import unnamed.SelectionInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationJobsTest {

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        AppRun.png(a, name);
    }

    /** Signs in, opens the account profile (as settings does), then the user profile, and taps its verify button: the verification status screen. */
    private static Activity statusScreen(StubServer server) throws Exception {
        Activity top = SignIn.signIn(server);
        System.out.println("== after sign-in " + top.getClass().getSimpleName());
        Activity profile = AppRun.launch(AccountProfileActivity.class, new Intent(top, AccountProfileActivity.class));
        profile.findViewById(R.id.layout_account_info).performClick();
        Activity user = AppRun.follow(profile, 800);
        show(user, "v_user");
        user.findViewById(R.id.account_profile_button_verify).performClick();
        return AppRun.follow(user, 800);
    }

    /** Taps a survey field and picks the item at the given place in the list its selection sheet shows. */
    private static String pick(KYCActivity kyc, int field, int item) {
        kyc.findViewById(field).performClick();
        AppRun.settle(300);
        SelectionInfoDialog sheet = null;
        for (Fragment f : kyc.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectionInfoDialog && f.isAdded()) sheet = (SelectionInfoDialog) f;
        }
        RecyclerView list = sheet.requireView().findViewById(R.id.info_rc);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        AppRun.settle(300);
        return ((TextView) kyc.findViewById(field)).getText().toString();
    }

    /** J6: both documents approved, no survey yet: "Complete" opens the survey; its answers reach the server and the screen closes. */
    @Test
    public void answerSourceOfFundsSurvey() throws Exception {
        StubServer server = AppRun.server();
        try {
            server.setKycStatus(SignIn.EMAIL, "approved");
            Activity status = statusScreen(server);
            assertTrue(AppRun.text(status).contains(status.getString(R.string.kyc_account_verification_button_complete)));
            status.findViewById(R.id.btn_action).performClick();
            KYCActivity kyc = (KYCActivity) AppRun.follow(status, 800);
            assertEquals(2, kyc.getIntent().getIntExtra("kyc_step", -1));
            View submit = kyc.findViewById(R.id.btn_submit);
            assertFalse(submit.isEnabled());
            String source = pick(kyc, R.id.tv_source_fund, 0);
            String income = pick(kyc, R.id.tv_annually_income, 1);
            assertFalse(submit.isEnabled());
            String job = pick(kyc, R.id.tv_occupation, 0);
            assertTrue(submit.isEnabled());
            show(kyc, "j6_survey");
            submit.performClick();
            AppRun.settle(800);
            assertTrue(kyc.isFinishing());
            assertEquals(source + "/" + income + "/" + job, server.surveyAnswers(SignIn.EMAIL));
        } finally {
            server.shutdown();
        }
    }

    /** J1: identity submitted, address still to do: the identity card says it's being verified, the button goes on to the address step. */
    @Test
    public void viewVerificationStatus() throws Exception {
        StubServer server = AppRun.server();
        try {
            server.setKycStatuses(SignIn.EMAIL, "documents_submitted", "pending");
            Activity status = statusScreen(server);
            assertTrue(status instanceof AccountVerificationActivity);
            show(status, "j1_status");
            String text = AppRun.text(status);
            assertTrue(text, text.contains(status.getString(R.string.kyc_account_verification_label_selfie_being_verified)));
            assertTrue(text, text.contains(status.getString(R.string.kyc_account_verification_button_verify_address)));
            status.findViewById(R.id.btn_action).performClick();
            Activity kyc = AppRun.follow(status, 800);
            assertTrue(kyc instanceof KYCActivity);
            assertEquals(1, kyc.getIntent().getIntExtra("kyc_step", -1));
            show(kyc, "j1_kyc");
        } finally {
            server.shutdown();
        }
    }
}
