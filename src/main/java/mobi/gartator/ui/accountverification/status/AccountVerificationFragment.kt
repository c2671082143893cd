/*
 * Shows the account verification status screen: a proof-of-identity card, a proof-of-address card,
 * a survey row and one action button. onCreate builds the presenter from the host's Dagger
 * component. onCreateView attaches the presenter and onDestroyView detaches it, so the presenter
 * holds this view only while the layout exists. onResume asks the presenter to load user info. The
 * AccountVerificationView overrides turn plain status strings into card styling, status rows,
 * declined-reason lists and the action button's label. The loading dialog only exists from
 * onViewCreated on, so loading calls before that do nothing.
 */
package mobi.gartator.ui.accountverification.status

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_account_verification.*
import mobi.gartator.ui.base.BaseMainFragment
import unnamed.AccountVerificationClickListener
import unnamed.AccountVerificationView
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.DeclinedReasonAdapter
import unnamed.KycConfigPresenter
import unnamed.NetworkLocalViewModel

class AccountVerificationFragment : BaseMainFragment(), AccountVerificationView {

  /**
   * Assigned in onCreate, and it lives for the whole fragment, not just one view lifetime.
   */
  private lateinit var mPresenter: AccountVerificationPresenter
  /**
   * Stays null until onViewCreated; showLoading and hideLoading use a safe call, so they are
   * no-ops before then.
   */
  private var loadingDialog: Dialog? = null
  /**
   * The POI and POA reasons get separate adapters, created in onCreate so they survive view
   * recreation and are reattached in onViewCreated.
   */
  private lateinit var mPOIReasonsAdapter: DeclinedReasonAdapter
  private lateinit var mPOAReasonsAdapter: DeclinedReasonAdapter
  /**
   * Holds the last step passed to showCurrentStep, and is POI until the first call.
   */
  var verificationStep = AccountVerificationPresenter.VerificationStep.POI

  override fun showLoading() {
    loadingDialog?.run {
      if (!isShowing)
        show()
    }
  }

  /**
   * Active means the card is highlighted with the primary title colour and no check mark. Inactive
   * greys the card and shows the check mark, as the approved status does. The title colour is
   * skipped if the fragment has no context.
   */
  fun setPoiCardActive(isActive: Boolean) {
    if (isActive) {
      layout_kyc_poi.setBackgroundResource(R.drawable.bg_account_verification_card_active)
      imv_kyc_poi.setImageResource(R.drawable.ic_kyc_poi_active)
      context?.run {
        tv_kyc_poi_title.setTextColor(AppUtils.getThemeColor(this, R.attr.text_primary))
      }
      imv_kyc_poi_checked.visibility = View.GONE
    } else {
      layout_kyc_poi.setBackgroundResource(R.drawable.bg_account_verification_card_inactive)
      imv_kyc_poi.setImageResource(R.drawable.ic_kyc_poi_inactive)
      context?.run {
        tv_kyc_poi_title.setTextColor(AppUtils.getThemeColor(this, R.attr.color_t4))
      }
      imv_kyc_poi_checked.visibility = View.VISIBLE
    }
  }

  /**
   * Both branches hide the error text and the reasons list, so every status update clears them.
   * showPoiError or the declined branch must run afterwards to show them again.
   */
  fun setPoiSectionEnabled(isEnable: Boolean) {
    if (isEnable) {
      imv_kyc_poi_status.visibility = View.VISIBLE
      tv_kyc_poi_status.visibility = View.VISIBLE
      tv_kyc_poi_error.visibility = View.GONE
      rc_poi_reasons.visibility = View.GONE
    } else {
      imv_kyc_poi_status.visibility = View.GONE
      tv_kyc_poi_status.visibility = View.GONE
      tv_kyc_poi_error.visibility = View.GONE
      rc_poi_reasons.visibility = View.GONE
    }
  }

  fun setPoaCardActive(isActive: Boolean) {
    if (isActive) {
      layout_kyc_poa.setBackgroundResource(R.drawable.bg_account_verification_card_active)
      imv_kyc_poa.setImageResource(R.drawable.ic_kyc_poa_active)
      context?.run {
        tv_kyc_poa_title.setTextColor(AppUtils.getThemeColor(this, R.attr.text_primary))
      }
      imv_kyc_poa_checked.visibility = View.GONE
    } else {
      layout_kyc_poa.setBackgroundResource(R.drawable.bg_account_verification_card_inactive)
      imv_kyc_poa.setImageResource(R.drawable.ic_kyc_poa_inactive)
      context?.run {
        tv_kyc_poa_title.setTextColor(AppUtils.getThemeColor(this, R.attr.color_t4))
      }
      imv_kyc_poa_checked.visibility = View.VISIBLE
    }
  }

  fun setPoaSectionEnabled(isEnable: Boolean) {
    if (isEnable) {
      imv_kyc_poa_status.visibility = View.VISIBLE
      tv_kyc_poa_status.visibility = View.VISIBLE
      tv_kyc_poa_error.visibility = View.GONE
      rc_poa_reasons.visibility = View.GONE
    } else {
      imv_kyc_poa_status.visibility = View.GONE
      tv_kyc_poa_status.visibility = View.GONE
      tv_kyc_poa_error.visibility = View.GONE
      rc_poa_reasons.visibility = View.GONE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws ClassCastException if the host's component is not a DaggerFragmentComponent.
    val activityComponent = component as DaggerFragmentComponent
    val appComponent = activityComponent.appComponent
    // The presenter wraps a KycConfigPresenter over a NetworkLocalViewModel built from the app's
    // API, local and remote-config services, plus a context provider.
    mPresenter = AccountVerificationPresenter(
      KycConfigPresenter(
        NetworkLocalViewModel(
          appComponent.apiService2, appComponent.localService, appComponent.remoteConfigManager
        )
      ),
      activityComponent.contextProvider.get()
    ).apply {
      // sessionMonitor is set right after construction, before the presenter is attached or asked
      // to load anything.
      sessionMonitor = appComponent.appConfig
    }

    mPOIReasonsAdapter = DeclinedReasonAdapter()
    mPOAReasonsAdapter = DeclinedReasonAdapter()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The presenter is attached before the layout is inflated. loadUserInfo runs in onResume,
    // after onViewCreated, so its results find the views in place.
    mPresenter.attachView(this)
    return inflater.inflate(R.layout.fragment_account_verification, container, false)
  }

  override fun onDestroyView() {
    mPresenter.detachView()
    // The dialog was created against this view's lifetime in onViewCreated, and the next
    // onViewCreated replaces it, so it is dismissed here.
    loadingDialog?.dismiss()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // The data reloads on every resume, so returning from another screen refreshes all statuses.
    mPresenter.loadUserInfo()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadingDialog = AppUtils.createLoadingDialog(context)
    rc_poi_reasons.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    rc_poi_reasons.adapter = mPOIReasonsAdapter
    rc_poa_reasons.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    rc_poa_reasons.adapter = mPOAReasonsAdapter
    // One listener serves every step; it gets this fragment, whose verificationStep holds the
    // current step.
    btn_action.setOnClickListener(AccountVerificationClickListener(this))
  }

  override fun showError(errorMessage: String) {
    AppUtils.showWarningOrPermissionDialog(context, errorMessage)
  }

  /**
   * A blank reason is ignored, so the error text keeps whatever visibility the last
   * setPoiSectionEnabled call left, which is gone.
   */
  override fun showPoiError(reason: String) {
    if (!reason.isBlank()) {
      tv_kyc_poi_error.visibility = View.VISIBLE
      tv_kyc_poi_error.text = reason
    }
  }

  override fun showPoaError(reason: String) {
    if (!reason.isBlank()) {
      tv_kyc_poa_error.visibility = View.VISIBLE
      tv_kyc_poa_error.text = reason
    }
  }

  /**
   * Statuses are matched exactly, and any other string leaves the card untouched. For example,
   * "declined" with one reason gives an active card, the declined icon and a one-row list; with an
   * empty list, the list stays hidden.
   */
  override fun showPoiStatus(status: String, reasons: ArrayList<String>) {
    when (status) {
      "pending" -> {
        setPoiCardActive(true)
        setPoiSectionEnabled(false)
      }
      "documents_submitted" -> {
        setPoiCardActive(true)
        setPoiSectionEnabled(true)
        imv_kyc_poi_status.setImageResource(R.drawable.ic_sidemenu_submitted)
        tv_kyc_poi_status.setText(R.string.kyc_account_verification_label_selfie_being_verified)
      }
      "declined" -> {
        setPoiCardActive(true)
        setPoiSectionEnabled(true)
        imv_kyc_poi_status.setImageResource(R.drawable.ic_sidemenu_declined)
        tv_kyc_poi_status.setText(R.string.kyc_account_verification_label_selfie_declined)
        if (reasons.isNotEmpty()) {
          mPOIReasonsAdapter.replaceItems(reasons)
          rc_poi_reasons.visibility = View.VISIBLE
        }
      }
      "approved" -> {
        // An approved step is dimmed with a check mark, and its status row is hidden.
        setPoiCardActive(false)
        setPoiSectionEnabled(false)
      }
    }
  }

  /**
   * Mirrors showPoiStatus for the address card, except that approval also changes the survey row.
   */
  override fun showPoaStatus(status: String, reasons: ArrayList<String>) {
    when (status) {
      "pending" -> {
        setPoaCardActive(true)
        setPoaSectionEnabled(false)
      }
      "documents_submitted" -> {
        setPoaCardActive(true)
        setPoaSectionEnabled(true)
        imv_kyc_poa_status.setImageResource(R.drawable.ic_sidemenu_submitted)
        tv_kyc_poa_status.setText(R.string.kyc_account_verification_label_address_being_verified)
      }
      "declined" -> {
        setPoaCardActive(true)
        setPoaSectionEnabled(true)
        imv_kyc_poa_status.setImageResource(R.drawable.ic_sidemenu_declined)
        tv_kyc_poa_status.setText(R.string.kyc_account_verification_label_address_declined)
        if (reasons.isNotEmpty()) {
          mPOAReasonsAdapter.replaceItems(reasons)
          rc_poa_reasons.visibility = View.VISIBLE
        }
      }
      "approved" -> {
        setPoaCardActive(false)
        setPoaSectionEnabled(false)
        // This hides the survey row, but a later showSurveyStatus call makes it visible again, so
        // the call order decides the result.
        imv_kyc_survey.visibility = View.GONE
        tv_kyc_survey.visibility = View.GONE
      }
    }
  }

  override fun showSurveyStatus(status: String) {
    // The row is shown for any status, but only the two listed statuses change the icon; any other
    // keeps the previous icon.
    imv_kyc_survey.visibility = View.VISIBLE
    tv_kyc_survey.visibility = View.VISIBLE
    // A submitted survey is shown with the approved icon
    when (status) {
      "pending" -> imv_kyc_survey.setImageResource(R.drawable.ic_sidemenu_pending)
      "documents_submitted" -> imv_kyc_survey.setImageResource(R.drawable.ic_sidemenu_approved)
    }
  }

  override fun showCurrentStep(currentStep: AccountVerificationPresenter.VerificationStep) {
    with(btn_action) {
      visibility = View.VISIBLE
      // The step is stored before the label changes, so Done is recorded even though it only hides
      // the button.
      verificationStep = currentStep
      when (currentStep) {
        AccountVerificationPresenter.VerificationStep.POI -> btn_action.setText(R.string.kyc_account_verification_button_verify_identify)
        AccountVerificationPresenter.VerificationStep.POA -> btn_action.setText(R.string.kyc_account_verification_button_verify_address)
        AccountVerificationPresenter.VerificationStep.Survey -> btn_action.setText(R.string.kyc_account_verification_button_complete)
        // Done hides the button; every other step first makes it visible again, so a later
        // non-Done step brings it back.
        AccountVerificationPresenter.VerificationStep.Done -> this.visibility = View.GONE
      }
    }
  }

  /**
   * This mirrors showLoading: it only dismisses a dialog that exists and is showing.
   */
  override fun hideLoading() {
    loadingDialog?.run {
      if (isShowing)
        dismiss()
    }
  }
}
