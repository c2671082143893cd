package mobi.gartator.ui.accountverification.poa.overlay

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.permission.PermissionFragment
import mobi.gartator.ui.accountverification.poa.takePoa.PoaFragment
import mobi.gartator.ui.accountverification.survey.SurveyQuestionnaireFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.DocumentPresenter
import unnamed.InstructionView
import unnamed.LimitDialogConfirmListener
import unnamed.LocalNetworkViewModel
import unnamed.PermissionHelper
import unnamed.PoaOverlayConfirmListener
import unnamed.PoaOverlayPresenter

/**
 * Proof-of-address instructions. The user's profile is loaded first: a user who is not yet
 * qualified has a limit that only this step lifts, so closing KYC here warns with the limit dialog,
 * whose positive button goes on with the step. Going on needs a complete profile (else the survey
 * comes first) and camera access.
 */
class PoaOverlayFragment : BaseFragment(), InstructionView {

    lateinit var mPresenter: PoaOverlayPresenter
    lateinit var mLimitDialog: ConfirmDialog
    lateinit var mPermissionHelper: PermissionHelper
    var limitExceeded: Boolean = false

    /** The limit dialog, under the name its listener uses. */
    val limitDialog: ConfirmDialog get() = mLimitDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "kyc_poa_instructions_700"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val appComponent = (component as DaggerFragmentComponent).appComponent
        mPresenter = PoaOverlayPresenter(DocumentPresenter(LocalNetworkViewModel(appComponent.localService, appComponent.remoteConfigManager, appComponent.apiService2)))
        mPresenter.sessionMonitor = appComponent.appConfig
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_poa_overlay, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(screenName)
        kycActivity.titleTv.setText(getString(R.string.kyc_account_verification_button_verify_address))
        kycActivity.showHeader()
        kycActivity.hideBackButton()
        mPermissionHelper = PermissionHelper(context)
        val limitOptions = ConfirmDialog.Options().apply {
            iconRes = R.drawable.ic_kyc_warning
            message = getString(R.string.kyc_account_verification_button_verify_address)
            positiveText = getString(R.string.kyc_result_next)
            negativeText = getString(R.string.kyc_account_verification_pop_up_submission_error_button_negative)
            positiveListener = PoaOverlayConfirmListener(this@PoaOverlayFragment)
            negativeListener = LimitDialogConfirmListener(this@PoaOverlayFragment)
        }
        mLimitDialog = ConfirmDialog().apply {
            options = limitOptions
            isCancelable = limitOptions.cancelable
        }
        view.findViewById<View>(R.id.btn_take_poa)?.setOnClickListener { PoaOverlayConfirmListener(this).onPositiveClick() }
        mPresenter.onSessionStateChanged(true)
    }

    /** The profile is complete: on to the camera, once camera access is there. */
    override fun hideProgress() {
        if (mLimitDialog.isAdded) mLimitDialog.dismiss()
        if (mPermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            kycActivity.replaceFragment("kyc_take_poa_800", PoaFragment(), true)
        } else {
            mPermissionHelper.requestPermission(this, cameraPermissionListener, Manifest.permission.CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mPermissionHelper.handleRequestResult(requestCode, grantResults, cameraPermissionListener)
    }

    private val cameraPermissionListener = object : PermissionHelper.PermissionCallbacks {
        override fun onPermissionGranted() {
            kycActivity.replaceFragment("kyc_take_poa_800", PoaFragment(), true)
        }

        override fun onPermissionDenied(permission: String) {
            kycActivity.replaceFragment(screenName, PermissionFragment(), true)
        }
    }

    /** The profile lacks the survey answers: the survey comes first. */
    override fun showRetry() {
        if (mLimitDialog.isAdded) mLimitDialog.dismiss()
        kycActivity.replaceFragment("kyc_survey_questionnaire", SurveyQuestionnaireFragment().apply {
            arguments = Bundle().apply { putBoolean("is_able_skip_survey_key", false) }
        }, true)
    }

    /** The user is qualified: closing needs no limit warning. */
    override fun showEmptyState() {
        limitExceeded = false
        profileLoaded()
    }

    /** The user is not yet qualified: closing warns about the limit. */
    override fun showContent() {
        limitExceeded = true
        profileLoaded()
    }

    /** The profile is in: the button, disabled while it loaded, takes taps. */
    private fun profileLoaded() = view?.findViewById<View>(R.id.btn_take_poa)?.run {
        isEnabled = true
    }
}
