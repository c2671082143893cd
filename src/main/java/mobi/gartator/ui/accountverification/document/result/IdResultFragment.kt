/*
 * Shows the step after an ID document is chosen. It lets the user submit the ID image together
 * with the earlier selfie, then moves to the next verification screen according to which presenter
 * callback arrives. onCreateView builds the presenter, onViewCreated attaches it and creates the
 * loading and failure dialogs, and onDestroyView detaches it, so view callbacks are expected only
 * between those points. onSubmit shows the loading dialog and hands both files to the presenter.
 * Each result callback (showErrorDialog, refreshData, showContent, finish) dismisses that dialog
 * before acting.
 */
package mobi.gartator.ui.accountverification.document.result

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import java.io.File
import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment
import mobi.gartator.ui.accountverification.result.BaseResultFragment
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.widgets.GartatorButton
import unnamed.DaggerFragmentComponent
import unnamed.DataPresenter
import unnamed.FailDialogConfirmListener
import unnamed.FinishableView
import unnamed.IdResultPresenter
import unnamed.IdentityVerificationService
import unnamed.AppUtils

class IdResultFragment : BaseResultFragment(), FinishableView {

    companion object {
        /**
         * Packs the three argument keys this screen uses. DocumentFragment.showInfoMessage builds
         * the same bundle directly, with an empty message and is_error set to false.
         */
        @JvmStatic
        fun newInstance(isError: Boolean, filePath: String, errorMessage: String): IdResultFragment {
            val bundle = Bundle()
            bundle.putString("file", filePath)
            bundle.putString("message", errorMessage)
            bundle.putBoolean("is_error", isError)
            val fragment = IdResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in onCreateView and attached to this view in onViewCreated; onDestroyView detaches
     * it before the base class tears down the view.
     */
    lateinit var presenter: IdResultPresenter
    /**
     * Both dialogs are assigned only in onViewCreated, so a presenter callback that arrived
     * earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: Dialog
    lateinit var failDialog: ConfirmDialog
    /** The fail dialog, under the name its listener uses. */
    val mFailDialog: ConfirmDialog get() = failDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "kyc_confirm_id_300"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Builds the service, data presenter and presenter chain from the app component before the
        // base class inflates the layout, so the presenter exists by the time onViewCreated
        // attaches it.
        val activityComponent = component as DaggerFragmentComponent
        val identityVerificationService = IdentityVerificationService(
            activityComponent.appComponent.localService,
            activityComponent.appComponent.remoteConfigManager,
            activityComponent.appComponent.apiService2
        )
        val dataPresenter = DataPresenter(identityVerificationService)
        presenter = IdResultPresenter(dataPresenter).apply {
            sessionMonitor = activityComponent.appComponent.appConfig
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.titleTv.setText(getString(R.string.kyc_capture_id_header_title_new))
        kycActivity.showBackButton()
        presenter.attachView(this)
        loadingDialog = AppUtils.createLoadingDialog(context)
        val options = ConfirmDialog.Builder().apply {
            iconRes = R.drawable.ic_kyc_warning
            title = getString(R.string.kyc_result_error_something_went_wrong_title)
            message = getString(R.string.kyc_result_error_something_went_wrong_desc)
            linkText = getString(R.string.kyc_account_verification_pop_up_submission_error_message_clickable)
            linkUrl = getString(R.string.kyc_account_verification_pop_up_submission_error_message_clickable_url)
            positiveText = getString(R.string.kyc_result_button_submit_again)
            negativeText = getString(R.string.kyc_account_verification_pop_up_submission_error_button_negative)
            // The positive button, labelled submit again, goes to a listener built with this
            // fragment.
            positiveListener = FailDialogConfirmListener(this@IdResultFragment)
        }
        failDialog = ConfirmDialog().apply {
            dialogOptions = options
            isCancelable = options.cancelable
            dialogOptions.onCancelListener = options.onCancelListener
        }
    }

    override fun showErrorDialog() {
        loadingDialog.dismiss()
        // A submission error sends the user to the survey questionnaire with skipping turned off,
        // then resets the activity's progress.
        kycActivity.showFragment("kyc_survey_questionnaire", SurveyQuestionnaireFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_able_skip_survey_key", false)
            }
        }, true)
        kycActivity.initProgress()
    }

    override fun refreshData() {
        loadingDialog.dismiss()
        // On this callback the flow continues to PoaOverlayFragment under the
        // kyc_poa_instructions_700 tag, again resetting progress afterwards.
        kycActivity.showFragment(
                "kyc_poa_instructions_700",
                PoaOverlayFragment(),
                true
        )
        kycActivity.initProgress()
    }

    override fun showContent() {
        loadingDialog.dismiss()
        // Instead of navigating, this shows the failure dialog through the child fragment manager,
        // which leaves the user on this screen to submit again or leave.
        AppUtils.showDialogIfNotAdded(failDialog, childFragmentManager)
    }

    override fun onSubmit() {
        // The dialog stays up until one of the presenter callbacks dismisses it. The selfie path
        // comes from the host activity and the ID path from filePath; both are wrapped as they
        // are, and nothing here checks that the files exist.
        loadingDialog.show()
        // files & upload
        val selfieFile = File(kycActivity.selfieDocumentId)
        val idFile = File(filePath)
        presenter.submit(selfieFile, idFile)
    }

    override fun onSessionResume() {
        // isError decides which button gets its label. requireView throws IllegalStateException if
        // the view is already gone. The button is looked up as a GartatorButton and held as a
        // TextView only to set its text.
        if (isError) {
            val submitFail: TextView = requireView().findViewById<GartatorButton>(R.id.account_verification_submit_fail)
            submitFail.text = getString(R.string.kyc_result_error_verification_fail)
        } else {
            val submitSuccess: TextView = requireView().findViewById<GartatorButton>(R.id.account_verification_submit_success)
            submitSuccess.text = getString(R.string.kyc_result_submit)
        }
    }

    override fun finish() {
        // activity?.finish does nothing if the fragment is no longer attached.
        loadingDialog.dismiss()
        activity?.finish()
    }

}
