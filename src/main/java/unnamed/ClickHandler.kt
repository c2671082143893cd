/*
 * Handles clicks for a FioAddressRegisterFragment, choosing the behaviour by the integer action.
 * Actions 0 and 3 close the host activity. Action 1 registers the typed address. Action 2 opens
 * the address manager and closes the current activity. Every branch casts the target to the
 * fragment, and an action outside 0 to 3 throws on click.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerActivity
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterFragment

class ClickHandler(val action: Int, val target: Any) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> (target as FioAddressRegisterFragment).activity?.finish()
      1 -> {
        val fragment = target as FioAddressRegisterFragment
        val presenter = fragment.mPresenter
        // The `!!` calls require the fragment's view and the input field to exist when the click
        // arrives.
        val input = fragment.view!!.findViewById<TextInputEditText>(R.id.address_input)!!.text.toString()
        // Loading is shown before the registration request is made, so the view is already busy
        // while the call runs.
        presenter.view.showLoading()
        // the presenter's domain is appended to the trimmed user name
        presenter.accountPresenter.registerFioAddress("${input.trim()}${presenter.domain}")
      }
      2 ->
        (target as FioAddressRegisterFragment).activity?.let {
          it.startActivity(Intent(it, FioAddressManagerActivity::class.java))
          // The current activity is finished only after the manager activity has been started, so
          // the register screen leaves the back stack once the manager opens.
          it.finish()
        }
      3 -> (target as FioAddressRegisterFragment).activity?.finish()
      else -> throw kotlin.NullPointerException()
    }
  }
}
