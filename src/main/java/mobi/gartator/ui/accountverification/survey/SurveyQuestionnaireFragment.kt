/*
 * Runs the survey step of the account verification form, with three option pickers, an "other"
 * free-text field, a submit button and an optional skip button. onCreate builds the presenter from
 * the dependency component. onCreateView attaches the presenter, and onViewCreated creates the
 * dialogs and asks the presenter to load. The presenter answers through showProof, which builds
 * one selection dialog per option list and only then attaches the form's click listeners. Until
 * that call, taps on the form do nothing. Each pick or text change re-runs updateSubmitButton, and
 * a submit click sends the three displayed values to the presenter.
 */
package mobi.gartator.ui.accountverification.survey

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.fragment_survey_questionnaire.*

import mobi.gartator.ui.dialog.confirm.ConfirmDialog

import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.DismissDialogListener
import unnamed.IncomeProfile
import unnamed.OccupationSelectListener
import unnamed.ProofAddressView
import unnamed.SelectionInfoDialog
import unnamed.ServiceRepository
import unnamed.SimpleTextWatcher
import unnamed.SkipSurveyClickListener
import unnamed.SurveyIncomeListener
import unnamed.SurveyOptionListener
import unnamed.SurveyQuestionnairePresenter

/***
 * Survey questionnaire step of the account verification flow.
 */

class SurveyQuestionnaireFragment : unnamed.BaseFragment(), unnamed.ProofAddressView, View.OnClickListener {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var presenter: SurveyQuestionnairePresenter
    /**
     * Created in onViewCreated and dismissed by both clearInput and onDestroyView.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Each selection dialog stays null until showProof receives its option list, and clicking
     * while it is null opens nothing.
     */
    private var sourceOfFundDialog: unnamed.SelectionInfoDialog? = null
    private var annualIncomeDialog: unnamed.SelectionInfoDialog? = null
    private var occupationDialog: unnamed.SelectionInfoDialog? = null
    /**
     * Built in onViewCreated with a positive button that dismisses through DismissDialogListener.
     */
    var errorDialog: ConfirmDialog? = null
    val otherTextWatcher = OtherTextWatcher()

    /**
     * Re-validates the form on text changes once the source of fund dialog exists.
     * */
    inner class OtherTextWatcher : unnamed.SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            if (sourceOfFundDialog != null) {
                updateSubmitButton()
            }
        }
    }


    /**
     * Enables the submit button only when the source of fund (or the "other" text),
     * the annual income and the occupation are filled in.
     * */
    fun updateSubmitButton() {
        if (context != null) {
            val otherString = context?.getString(R.string.kyc_survey_questionnaire_label_other)
            // A source counts as selected only when it is non-blank and differs, ignoring case,
            // from the localized "other" label. If it is "other" or blank, the free-text field
            // must be non-blank instead. Example: source "Other", empty text: disabled. After
            // typing "Savings", it is enabled if income and occupation are also filled.
            val hasSourceFundSelection = !tv_source_fund.text.isBlank() && !tv_source_fund.text.toString().equals(otherString, true)
            val hasOtherText = if (hasSourceFundSelection) true else !edt_other.text.isBlank()
            val hasIncome = !tv_annually_income.text.isBlank()
            val hasOccupation = !tv_occupation.text.isBlank()
            if (hasOtherText && hasIncome && hasOccupation) {
                btn_submit.isEnabled = true
                // The two backgrounds visually distinguish the enabled and disabled states.
                btn_submit.setBackgroundResource(R.drawable.bg_home_trade_button)
            } else {
                btn_submit.isEnabled = false
                btn_submit.setBackgroundResource(R.drawable.bg_home_trade_button_30)
            }
        }
    }

    // Shows the submission error dialog.
    override fun onSuccess() {
        AppUtils.showDialogIfNotAdded(errorDialog, childFragmentManager)
    }

    // Closes the host activity.
    override fun onFailure() {
        activity?.finish()
    }

    // Shows an error message.
    override fun showMessage(errorMessage: String) {
        AppUtils.showWarningOrPermissionDialog(context, errorMessage)
    }

    // Dismisses the loading dialog.
    override fun clearInput() {
        loadingDialog?.dismiss()
    }


    // Builds the selection dialogs from the survey options and wires up the form's click listeners.
    override fun showProof(surveyData: unnamed.IncomeProfile) {
        // A null list leaves that dialog field at whatever an earlier call assigned.
        surveyData.sourceIncome?.let { sourceOfFund ->
            sourceOfFundDialog = unnamed.SelectionInfoDialog().also {
                val bundle = Bundle().apply {
                    putStringArrayList("list_info_key", sourceOfFund)
                    putBoolean("is_search_view_enabled_key", false)
                }
                it.arguments = bundle
                it.setListener(unnamed.SurveyOptionListener(it, this))
            }
        }

        surveyData.annualIncome?.let { annualIncome ->
            annualIncomeDialog = unnamed.SelectionInfoDialog().also {
                val bundle = Bundle().apply {
                    putStringArrayList("list_info_key", annualIncome)
                    putBoolean("is_search_view_enabled_key", false)
                }
                it.arguments = bundle
                it.setListener(unnamed.SurveyIncomeListener(it, this))

            }
        }

        surveyData.occupation?.let { occupation ->
            occupationDialog = unnamed.SelectionInfoDialog().also {
                val bundle = Bundle().apply {
                    putStringArrayList("list_info_key", occupation)
                    // Only the occupation picker turns its search view on.
                    putBoolean("is_search_view_enabled_key", true)
                }
                it.arguments = bundle
                it.setListener(unnamed.OccupationSelectListener(it, this))
            }
        }

        // Registering listeners here, rather than in onViewCreated, keeps the form inert until
        // options exist.
        tv_source_fund.setOnClickListener(this)
        iv_source_fund.setOnClickListener(this)
        tv_annually_income.setOnClickListener(this)
        iv_annually_income.setOnClickListener(this)
        tv_occupation.setOnClickListener(this)
        iv_occupation.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    // Click listener callback for views that have OnClickListener
    override fun onClick(v: View) {
        when {
            // Selection dialogs go through the activity's fragment manager, while the error dialog
            // uses childFragmentManager.
            v == tv_source_fund || v == iv_source_fund -> sourceOfFundDialog?.let { dialog -> AppUtils.showDialogIfNotAdded(dialog, activity?.supportFragmentManager) }
            v == tv_annually_income || v == iv_annually_income -> annualIncomeDialog?.let { dialog -> AppUtils.showDialogIfNotAdded(dialog, activity?.supportFragmentManager) }
            v == tv_occupation || v == iv_occupation -> occupationDialog?.let { dialog -> AppUtils.showDialogIfNotAdded(dialog, activity?.supportFragmentManager) }
            v == btn_submit -> {
                // Non-blank "other" text overrides the picked source even when a real option is
                // selected. Example: source "Salary" with text "Gifts" uploads "Gifts".
                var sourceFund = tv_source_fund.text.toString()
                if (!edt_other.text.isBlank()) {
                    sourceFund = edt_other.text.toString()
                }
                // The values sent are the displayed strings, not indexes into the option lists.
                presenter.uploadSurveyData(sourceFund, tv_annually_income.text.toString(), tv_occupation.text.toString())
            }
        }
    }

    /**
     * initialise the presenter for survey questionnaire
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host component is not a DaggerFragmentComponent.
        val appComponent = component as unnamed.DaggerFragmentComponent
        val applicationComponent = appComponent.appComponent
        val service = applicationComponent.apiService2
        val localService = applicationComponent.localService
        val remoteConfigManager = applicationComponent.remoteConfigManager
        // Every onCreate builds a new repository, interactor and presenter from the application
        // component's services.
        val serviceRepo = unnamed.ServiceRepository(service, localService, remoteConfigManager)
        val interactor = SurveyQuestionnaireInteractor(serviceRepo)
        val context = appComponent.contextProvider.get()
        val addressPresenter = SurveyQuestionnairePresenter(interactor, context)
        val appConfig = applicationComponent.appConfig
        // appConfig is set before the presenter is stored and before any view attaches.
        addressPresenter.appConfig = appConfig
        presenter = addressPresenter
    }

    /**
     * Attaches the presenter, sets the screen title and inflates the layout for this fragment.
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before inflation and detached in onDestroyView, so presenter callbacks arrive
        // only while the view exists.
        presenter.attachView(this)
        kycActivity.titleTv.text = getString(R.string.kyc_survey_questionnaire_header_quick_survey)
        return inflater.inflate(R.layout.fragment_survey_questionnaire, container, false)
    }

    override fun onDestroyView() {
        // Detaching first stops late presenter callbacks from reaching views that are being
        // destroyed.
        presenter.detachView()
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the skip button keeps its layout-defined visibility and gets no
        // listener.
        arguments?.let { bundle ->
            if (bundle.getBoolean("is_able_skip_survey_key")) {
                btn_skip.visibility = View.VISIBLE
                btn_skip.setOnClickListener(unnamed.SkipSurveyClickListener(this))
            } else {
                btn_skip.visibility = View.GONE
            }
        }

        // Both dialogs are created before the presenter is asked to load, so its callbacks find
        // them in place.
        loadingDialog = AppUtils.createLoadingDialog(context)
        errorDialog = ConfirmDialog.Builder()
            .setIcon(R.drawable.ic_kyc_warning)
            .setTitle(getString(R.string.kyc_result_error_something_went_wrong_title))
            .setMessage(getString(R.string.kyc_result_error_something_went_wrong_desc))
            .setLink(getString(R.string.kyc_account_verification_pop_up_submission_error_message_clickable),
                getString(R.string.kyc_account_verification_pop_up_submission_error_message_clickable_url))
            .setPositiveText(getString(R.string.kyc_result_button_submit_again))
            .setNegativeText(getString(R.string.kyc_account_verification_pop_up_submission_error_button_negative))
            .setPositiveListener(unnamed.DismissDialogListener(this))
            .build()

        // Loading is requested before the data call, so the dialog is up while loadUserInfo runs.
        presenter.showLoading()
        presenter.loadUserInfo()
    }

    override fun showLoading() {
        // This does nothing if the loading dialog has not been created yet.
        loadingDialog?.show()
    }
}
