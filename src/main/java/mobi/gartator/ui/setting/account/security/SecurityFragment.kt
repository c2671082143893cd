/*
 * Drives the security settings screen around one two-factor switch. onResume first sets the switch
 * from the stored user. It then loads the current user on an IO thread, stores it and sets the
 * switch again on the main thread, and onPause disposes that load. Turning the switch on resets it
 * and opens the enable flow. Turning it off asks for confirmation: separate listeners handle
 * confirm and cancel, and the negative button sets the switch back on. A toggle that matches the
 * stored state is ignored.
 */
package mobi.gartator.ui.setting.account.security

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.ui.setting.account.security.changepassword.ChangePasswordActivity
import mobi.gartator.widgets.CustomSwitchCompat
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.AppUtils
import unnamed.DisableTfaConfirmListener
import unnamed.IntentNavigator
import unnamed.SessionManager
import unnamed.DisableTfaCancelListener

/**
 * Security settings: change the password, and turn two-factor authentication on (the setup
 * screen) or off (after a confirmation, the disable screen).
 */
class SecurityFragment : BaseMainFragment() {
    @JvmField
    var tfaSw: CustomSwitchCompat? = null
    /**
     * The running current-user request. It is disposed in onPause so its result does not reach the
     * switch after the screen leaves the foreground.
     */
    private var userLoad: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_setting_security, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<GartatorHeader>(R.id.header_view)?.setOnLeftIconClickListener { activity?.onBackPressed() }
        view.findViewById<View>(R.id.change_password_btn)?.setOnClickListener {
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }
        tfaSw = view.findViewById(R.id.tfa_sw)
        tfaSw?.setCheckedChangeListener(CustomSwitchCompat.OnCheckedChangeListener { _, isChecked -> onTfaToggled(isChecked) })
    }

    override fun onResume() {
        super.onResume()
        // The stored value shows first, so the switch has a state before the network reply
        // arrives, or if none comes.
        tfaSw?.setSwitchState(isTfaEnabled())
        // The stored user is refreshed from the server, which holds whether two-factor sign-in is on.
        val session = SessionManager.getInstance(requireContext()).session
        userLoad = session.api.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user -> session.dataManager.setUserInfo(user); tfaSw?.setSwitchState(user.hasTfa()) }, { })
    }

    override fun onPause() {
        userLoad?.dispose()
        super.onPause()
    }

    /**
     * False when no user is stored, because a null from the safe call does not equal true.
     */
    private fun isTfaEnabled(): Boolean =
        SessionManager.getInstance(requireContext()).session.dataManager.getUserInfo()?.hasTfa() == true

    /** A toggle back to the stored state (after a cancelled confirmation) does nothing. */
    private fun onTfaToggled(isChecked: Boolean) {
        // Compared with the stored user, so the check uses whatever onResume last saved.
        if (isChecked == isTfaEnabled()) {
            return
        }
        if (isChecked) {
            // The switch goes back off at once. It shows on only when a later onResume reads a
            // user with two-factor enabled.
            tfaSw?.setSwitchState(false)
            // Null when no user is stored; it is passed on as is.
            val email = SessionManager.getInstance(requireContext()).session.dataManager.getUserInfo()?.email
            IntentNavigator.openEnable2FA(requireContext(), email)
        } else {
            val dialog = ConfirmDialog()
            dialog.options.title = getString(R.string.settings_security_disable_tfa_confirm_title)
            dialog.options.message = getString(R.string.settings_security_disable_tfa_confirm_message)
            dialog.options.positiveListener = DisableTfaConfirmListener(this)
            dialog.options.cancelListener = DisableTfaCancelListener(this)
            // The negative choice turns the switch back on, since two-factor stays enabled.
            dialog.options.negativeListener = ConfirmDialog.NegativeCallback { tfaSw?.isChecked = true }
            AppUtils.showDialogIfNotAdded(dialog, requireFragmentManager())
        }
    }
}
