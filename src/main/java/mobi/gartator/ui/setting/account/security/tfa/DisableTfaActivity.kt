/*
 * Runs the screen that disables two-factor authentication and reports the outcome to the caller
 * through the activity result. Setup happens in onDeferredInit, which attaches an AssetPresenter
 * to this LoadingView and wires the header, submit button, password toggle and both inputs to
 * shared listeners. The presenter's showError callback ends the flow, either by opening the
 * success screen or, for a forced reset with an email, by launching Enable2FAActivity and relaying
 * its result in onActivityResult.
 */
package mobi.gartator.ui.setting.account.security.tfa

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.google.android.material.textfield.TextInputEditText
import com.gartator.liquid.R

import java.util.Objects

import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.ui.enable2fa.Enable2FAActivity
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.GartatorHeader

import unnamed.AppUtils
import unnamed.AssetPresenter
import unnamed.DisableTfaClickListener
import unnamed.InputTextWatcher
import unnamed.LoadingView

class DisableTfaActivity : BaseLoggedActivity(), LoadingView {

	lateinit var mPresenter: AssetPresenter
	var loadingDialog: Dialog? = null
	var isProcessing = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_disable_tfa)
	}

	override fun onDestroy() {
		super.onDestroy()
		mPresenter.detachView()
		loadingDialog?.dismiss()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode != DisableTfaActivity.REQUEST_CODE) {
			return
		}

		// Only the relayed Enable2FA result is handled here. RESULT_OK passes through,
		// RESULT_CANCELED becomes 101 and any other code leaves the result unset, and in every
		// case this screen then finishes.
		when (resultCode) {
			RESULT_OK -> {
				setResult(RESULT_OK)
			}

			RESULT_CANCELED -> {
				setResult(101)
			}
		}

		finish()
	}

	override fun onBackPressed() {
		// Set before super so that the caller receives RESULT_CANCELED when back closes the
		// screen.
		setResult(RESULT_CANCELED)
		super.onBackPressed()
	}

	override fun onDeferredInit() {
		val appComponent = component
		dataManager = Objects.requireNonNull(appComponent.appComponent.localService, "Cannot return null from a non-@Nullable component method")
		mPresenter = appComponent.assetPresenterProvider.get()
		mPresenter.attachView(this)
		loadingDialog = AppUtils.createLoadingDialog(this)

		findViewById<GartatorHeader>(R.id.header_view).setOnLeftIconClickListener(DisableTfaClickListener(0, this))
		findViewById<GartatorButton>(R.id.submit_button).setOnClickListener(DisableTfaClickListener(1, this))
		findViewById<ImageView>(R.id.hide_password_icon).setOnClickListener(DisableTfaClickListener(2, this))

		// One watcher instance serves both inputs.
		val textWatcher = InputTextWatcher(this)
		findViewById<TextInputEditText>(R.id.password_input).addTextChangedListener(textWatcher)
		findViewById<TextInputEditText>(R.id.tfa_input).addTextChangedListener(textWatcher)
	}

	override fun showLoading() {
		loadingDialog?.show()
	}

	override fun hideLoading() {
		loadingDialog?.dismiss()
	}

	override fun showMessage(error: String) {
		AppUtils.showWarningOrPermissionDialog(this, error)
	}

	override fun showError() {
		// For example, extras with is_force_reset_2fa_key true and a non-empty
		// force_reset_2fa_email_key start Enable2FAActivity and keep this screen open. A false
		// flag, an empty email or no extras instead shows the success screen and finishes.
		intent.extras?.let { extras ->
			if (extras.getBoolean("is_force_reset_2fa_key")
					&& !extras.getString("force_reset_2fa_email_key").isNullOrEmpty()
			) {
				val email = extras.getString("force_reset_2fa_email_key")
				startActivityForResult(Enable2FAActivity.createIntent(this, email, false), DisableTfaActivity.REQUEST_CODE)
				return
			}
		}

		startActivity(Intent(this, DisableTfaSuccessActivity::class.java))
		finish()
	}

	companion object {
		const val REQUEST_CODE = 1312
	}
}
