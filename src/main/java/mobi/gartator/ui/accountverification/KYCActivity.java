/*
 * Runs the account verification flow as fragments swapped into one container, each tagged with its
 * screen name. onCreate restores the saved screen, progress step and document ids from instance
 * state. On a fresh start it instead picks the selfie, proof-of-address or survey screen from the
 * "kyc_step" extra. navigateTo replaces the fragment and records the screen name for tracking and
 * saving, and onSaveInstanceState writes what onCreate reads back. onBackPressed moves the
 * GapProgressBar back one step only when a confirmation screen is visible after the default back
 * handling.
 */
package mobi.gartator.ui.accountverification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment;
import mobi.gartator.ui.accountverification.selfie.overlay.SelfieOverlayFragment;
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment;
import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.GapProgressBar;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.FormatUtils;
import unnamed.KycView;
import unnamed.ProgressInitRunnable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class KYCActivity extends BaseLoggedActivity implements KycView {
    /**
     * -1 until onBackPressed or onSaveInstanceState records the progress bar's step. It is saved
     * with instance state under "current_step".
     */
    public int currentStep = -1;
    public Unbinder unbinder;
    /**
     * Canonical name of this activity.
     */
    public final String className = KYCActivity.class.getCanonicalName();
    /**
     * The header views below are bound by ButterKnife in onCreate and stay null until then.
     */
    @BindView(R.id.group_header) public ConstraintLayout headerGroup;
    @BindView(R.id.account_verification_back) public ImageView backImv;
    @BindView(R.id.account_verification_title) public TextView titleTv;
    @BindView(R.id.account_verification_progress) public GapProgressBar progressPb;
    /**
     * Document ids kept across recreation under the keys "id", "selfie" and "poa".
     */
    public String idDocumentId;
    public String selfieDocumentId;
    public String proofOfAddressId;
    public ConfirmDialog exitDialog;
    /**
     * Tag of the fragment last placed by navigateTo with a non-empty name, saved under
     * "source_screen".
     */
    public String sourceScreen;

    @Override
    public void onDeferredInit() {
    }

    /** The text of a string resource, as the exit dialog reads its wording. */
    public String getLocalizedString(int stringRes) {
        return getStringRes(stringRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig config = component.appComponent.getAppConfig();
        // Throws NullPointerException with this message if the component returns null.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        appConfig = config;
        setContentView(R.layout.activity_kyc);
        unbinder = ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Reads 0 when no step was saved.
            int savedStep = savedInstanceState.getInt("current_step");
            progressPb.setCurrentStep(savedStep);
            // The empty default also covers a null saved value, for example when sourceScreen was
            // never set before saving.
            String savedSourceScreen = savedInstanceState.getString("source_screen", "");
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(savedSourceScreen);
            // Re-navigates only when a non-empty screen name was saved and the tagged fragment
            // still exists. The fragment manager has restored it and its back stack, so no entry
            // is added.
            if (!FormatUtils.isNullOrEmpty(savedSourceScreen) && fragment != null) {
                sourceScreen = savedSourceScreen;
                navigateTo(savedSourceScreen, fragment, false);
            }
            // An id saved as null or empty comes back as "" and is skipped below, so its field
            // stays null.
            String savedIdDocumentId = savedInstanceState.getString("id", "");
            String savedSelfieDocumentId = savedInstanceState.getString("selfie", "");
            String savedProofOfAddressId = savedInstanceState.getString("poa", "");
            if (!FormatUtils.isNullOrEmpty(savedIdDocumentId)) {
                idDocumentId = savedIdDocumentId;
            }

            if (!FormatUtils.isNullOrEmpty(savedSelfieDocumentId)) {
                selfieDocumentId = savedSelfieDocumentId;
            }

            if (!FormatUtils.isNullOrEmpty(savedProofOfAddressId)) {
                proofOfAddressId = savedProofOfAddressId;
            }
        } else {
            // A missing extra reads as 0 and starts at the selfie instructions. Values other than
            // 0, 1 and 2 navigate nowhere and leave the progress bar untouched.
            int step = getIntent().getIntExtra("kyc_step", 0);
            switch (step) {
                case 0:
                    // This declares a local that shadows the field for the rest of the switch, and
                    // the later cases assign that local. navigateTo is what sets the field.
                    String sourceScreen = "kyc_selfie_instructions_400";
                    navigateTo(sourceScreen, new SelfieOverlayFragment(), false);
                    this.initProgress();
                    break;
                case 1:
                    sourceScreen = "kyc_poa_instructions_700";
                    navigateTo(sourceScreen, new PoaOverlayFragment(), false);
                    // Proof of address starts with the bar at step 3, and the survey below starts
                    // at step 4.
                    progressPb.setCurrentStep(3);
                    break;
                case 2:
                    sourceScreen = "kyc_survey_questionnaire";
                    SurveyQuestionnaireFragment questionnaire = new SurveyQuestionnaireFragment();
                    Bundle bundle = new Bundle();
                    // When the flow is entered directly at step 2, the survey gets false for
                    // is_able_skip_survey_key.
                    bundle.putBoolean("is_able_skip_survey_key", false);
                    questionnaire.setArguments(bundle);
                    navigateTo(sourceScreen, questionnaire, false);
                    progressPb.setCurrentStep(4);
            }
        }
    }

    @Override
    public void logSessionEnd() {
        this.trackEventWithParams("Session End", AppUtils.createScreenNameParams(screenName));
    }

    @Override
    public void navigateTo(String sourceScreen, BaseFragment fragment, boolean popBackStack) {
        // An empty name leaves the tracker's screen name and the field unchanged, but it is still
        // used as the fragment tag below.
        if (!FormatUtils.isNullOrEmpty(sourceScreen)) {
            this.getTracker().screenName = sourceScreen;
            this.sourceScreen = sourceScreen;
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction builder = fragmentManager.beginTransaction();
        // Set before replace so this transaction uses them. The four resources cover enter, exit,
        // pop enter and pop exit.
        builder.setCustomAnimations(R.animator.fragment_verifcation_enter, R.animator.fragment_verification_exit,
                R.animator.fragment_verifcation_pop_enter, R.animator.fragment_verification_pop_exit);
        // onCreate and onBackPressed later pass this tag to findFragmentByTag.
        builder.replace(R.id.account_verification_fragment_container, fragment, sourceScreen);
        if (popBackStack) {
            // Only when true is the replacement put on the back stack, so that a back press
            // returns to the previous fragment.
            builder.addToBackStack(null);
        }
        builder.commit();
    }

    @Override public void onDestroy() {
        // unbinder is null if the activity is destroyed before onCreate bound the views.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", idDocumentId);
        outState.putString("selfie", selfieDocumentId);
        outState.putString("poa", proofOfAddressId);
        outState.putString("source_screen", sourceScreen);
        currentStep = progressPb.getCurrentStep();
        outState.putInt("current_step", currentStep);
    }

    public void hideBackButton() {
        backImv.setVisibility(View.GONE);
    }

    public void hideHeader() {
        // The header and progress bar are hidden and shown together, and GONE also frees their
        // layout space.
        headerGroup.setVisibility(View.GONE);
        progressPb.setVisibility(View.GONE);
    }

    public void showBackButton() {
        backImv.setVisibility(View.VISIBLE);
    }

    public void showHeader() {
        headerGroup.setVisibility(View.VISIBLE);
        progressPb.setVisibility(View.VISIBLE);
    }

    public void initProgress() {
        // Posting defers ProgressInitRunnable until the bar's message queue runs it, after the
        // current UI work.
        progressPb.post(new ProgressInitRunnable(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Captured before the decrement below.
        currentStep = progressPb.getCurrentStep();
        // These tags name the three confirmation screens. The bar moves back only while one of
        // them is visible after the default back handling.
        BaseFragment selfieFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("kyc_confirm_selfie_600");
        BaseFragment idDocumentFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("kyc_confirm_id_300");
        BaseFragment poaFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("kyc_confirm_poa_900");
        if ((selfieFragment == null || !selfieFragment.isVisible()) && (idDocumentFragment == null || !idDocumentFragment.isVisible()) && (poaFragment == null || !poaFragment.isVisible())) {
            return;
        }

        // step the progress bar back by one and animate to the new position
        GapProgressBar progressBar = this.progressPb;
        // Example: at step 3 with stepWidth w, the step becomes 2 and progressEnd becomes 2w.
        // animateProgress then receives gapOffset + 2w and 2w, with movingForward set to false.
        int step = --progressBar.currentStep;
        progressBar.movingForward = false;
        float progressEnd = step * progressBar.stepWidth;
        progressBar.progressEnd = progressEnd;
        progressBar.animateProgress(progressBar.gapOffset + progressEnd, progressEnd);
    }
}
