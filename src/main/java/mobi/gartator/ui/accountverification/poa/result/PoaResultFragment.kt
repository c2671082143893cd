/*
 * Sends the proof-of-address photo and moves the KYC flow on. newInstance stores the file path,
 * message and error flag in the arguments. onCreateView builds a fresh presenter for each view,
 * and onViewCreated builds the loading and fail dialogs, so both must run before onSubmit.
 * onSubmit sends the file through the presenter's interactor as one multipart part. On success it
 * replaces this screen with the survey; on failure it shows the fail dialog. onSessionResume
 * relabels whichever result button the error flag selects.
 */
package mobi.gartator.ui.accountverification.poa.result

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import mobi.gartator.ui.accountverification.result.BaseResultFragment
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.widgets.GartatorButton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.FailDialogListener
import unnamed.PoaPresenter
import unnamed.ProofAddressInteractor

/**
 * The proof-of-address photo before it is sent: submit uploads it (POST users/upload_documents,
 * part "proof_address") and goes on to the survey; a failed upload shows the fail dialog, whose
 * button submits again.
 */
class PoaResultFragment : BaseResultFragment() {

    companion object {
        @JvmStatic
        fun newInstance(isError: Boolean, filePath: String, errorMessage: String): PoaResultFragment {
            // The values go into the arguments Bundle, not fields, so they survive when the system
            // re-creates the fragment.
            val fragment = PoaResultFragment()
            fragment.arguments = Bundle().apply {
                putString("file", filePath)
                putString("message", errorMessage)
                putBoolean("is_error", isError)
            }
            return fragment
        }
    }

    lateinit var presenter: PoaPresenter
    lateinit var loadingDialog: Dialog
    lateinit var mFailDialog: ConfirmDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "kyc_confirm_poa_900"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val appComponent = (component as DaggerFragmentComponent).appComponent
        // Built before super.onCreateView inflates the view and paired with presenter.dispose() in
        // onDestroyView, so every new view gets its own presenter.
        presenter = PoaPresenter(ProofAddressInteractor(appComponent.localService, appComponent.remoteConfigManager, appComponent.apiService2))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.titleTv.setText(getString(R.string.kyc_account_verification_button_verify_address))
        kycActivity.showBackButton()
        // Assigned here because the lateinit loadingDialog and mFailDialog are read in onSubmit; a
        // submit before this point would throw.
        loadingDialog = AppUtils.createLoadingDialog(context)
        val dialogOptions = ConfirmDialog.Options().apply {
            iconRes = R.drawable.ic_kyc_warning
            title = getString(R.string.kyc_result_error_something_went_wrong_title)
            message = getString(R.string.kyc_result_error_something_went_wrong_desc)
            positiveText = getString(R.string.kyc_result_button_submit_again)
            negativeText = getString(R.string.kyc_account_verification_pop_up_submission_error_button_negative)
            positiveListener = FailDialogListener(this@PoaResultFragment)
        }
        mFailDialog = ConfirmDialog().apply {
            options = dialogOptions
            isCancelable = dialogOptions.cancelable
        }
    }

    override fun onSubmit() {
        loadingDialog.show()
        val interactor = presenter.poaDataManager
        // The upload uses whatever filePath holds when submit is pressed; the part takes its file
        // name from the file.
        val file = File(filePath)
        val part = MultipartBody.Part.createFormData(interactor.proofAddressKey, file.name, file.asRequestBody("image/*".toMediaType()))
        // The disposable goes into the presenter's subscriptions, so the request is tied to the
        // presenter built for this view.
        presenter.subscriptions.add(interactor.networkService.resetPassword(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both callbacks dismiss the loading dialog first. The work runs on the io
                    // scheduler and these callbacks run on the main thread, because they touch
                    // dialogs and fragments.
                    loadingDialog.dismiss()
                    // Here the survey gets true for is_able_skip_survey_key, unlike the survey
                    // opened from the instructions screen, which gets false.
                    kycActivity.replaceFragment("kyc_survey_questionnaire", SurveyQuestionnaireFragment().apply {
                        arguments = Bundle().apply { putBoolean("is_able_skip_survey_key", true) }
                    }, true)
                    kycActivity.initProgress()
                }, {
                    // A failed upload only shows the fail dialog, through the child fragment
                    // manager; this screen and the file stay as they are, so the user can try
                    // again.
                    loadingDialog.dismiss()
                    AppUtils.showDialogIfNotAdded(mFailDialog, childFragmentManager)
                }))
    }

    override fun onSessionResume() {
        // Only one of the two result buttons is relabelled, chosen by isError; the safe call
        // leaves a label alone when its button is not in the view.
        if (isError) {
            requireView().findViewById<GartatorButton>(R.id.account_verification_submit_fail)?.text = getString(R.string.kyc_result_next_anyway)
        } else {
            requireView().findViewById<GartatorButton>(R.id.account_verification_submit_success)?.text = getString(R.string.kyc_result_submit)
        }
    }
}
