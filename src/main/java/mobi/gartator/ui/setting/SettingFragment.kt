/*
 * Shows the settings screen's fee-tier row, app version and logged-in section, and passes the
 * presenter's view callbacks on to these widgets. The presenter comes from the component in
 * onCreate, is attached in onCreateView and is detached in onDestroyView, so its callbacks only
 * reach an inflated view. The loading dialog and the logout confirmation are built in
 * onViewCreated. SettingFragment_ViewBinding wires the click handling for the rows.
 */
package mobi.gartator.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.BindView

import com.gartator.liquid.R

import mobi.gartator.ui.base.BaseMainFragment

import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.IntentNavigator
import unnamed.LogoutClickListener
import unnamed.LogoutConfirmDialogFragment
import unnamed.SettingScreenView
import unnamed.SettingPresenter

open class SettingFragment : BaseMainFragment(), SettingScreenView {

	@BindView(R.id.fee_tier_tv) @JvmField var feeTierTv: TextView? = null
	@BindView(R.id.tv_app_version) @JvmField var appVersionTv: TextView? = null
	@BindView(R.id.logged_in_group) @JvmField var loggedInGroup: Group? = null

	lateinit var presenter: SettingPresenter
	/**
	 * Kept across view recreation, because onViewCreated builds it only while it is still null, so
	 * one instance and its listener serve every later view.
	 */
	var logoutDialog: LogoutConfirmDialogFragment? = null
	lateinit var loadingDialog: Dialog

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = component.settingPresenterProvider.get()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		presenter.attachView(this)
		return inflater.inflate(R.layout.fragment_setting, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadingDialog = AppUtils.createLoadingDialog(context)
		if (logoutDialog == null) {
			logoutDialog = LogoutConfirmDialogFragment().apply {
				listener = LogoutClickListener(this@SettingFragment)
			}
		}

		presenter.loadUserFees()
		// Fills the version row by substituting the literal version string into the localized
		// format.
		appVersionTv!!.text = String.format(getString(R.string.settings_about_us_info_app_version), "1.15.0.2")

		// Fills the fee row with a dash, using the same format that presenter messages use.
		showMessage("-")
	}

	override fun onDestroy() {
		super.onDestroy()
		// The dialog only exists once the view has been created
		if (::loadingDialog.isInitialized) {
			loadingDialog.dismiss()
		}
	}

	override fun onDestroyView() {
		presenter.detachView()
		super.onDestroyView()
	}

	override fun showMessage(message: String?) {
		feeTierTv!!.text = String.format(getString(R.string.settings_main_row_fees_level), message)
	}

	override fun showLoading() {
		loadingDialog.show()
	}

	override fun hideLoading() {
		loadingDialog.dismiss()
	}

	override fun showRetry() {
		loggedInGroup!!.visibility = View.VISIBLE
	}

	/**
	 * Hands off to IntentNavigator.openTaskStackWithMessage with no message, then finishes the
	 * host activity if one is attached.
	 */
	override fun showEmpty() {
		IntentNavigator.openTaskStackWithMessage(requireContext(), null, true)
		activity?.finish()
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
