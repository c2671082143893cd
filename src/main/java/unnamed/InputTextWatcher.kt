package unnamed

import android.text.Editable
import android.widget.EditText
import com.gartator.liquid.R
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaActivity
import mobi.gartator.widgets.GartatorButton

/** Submit on the disable-2FA screen is enabled only while both the password and the code are filled in. */
class InputTextWatcher(private val activity: DisableTfaActivity) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val password = activity.findViewById<EditText>(R.id.password_input)?.text
        val code = activity.findViewById<EditText>(R.id.tfa_input)?.text
        activity.findViewById<GartatorButton>(R.id.submit_button)?.isEnabled = !password.isNullOrEmpty() && !code.isNullOrEmpty()
    }
}
