/*
 * Hosts the account verification screen. onCreate only inflates the wrapper layout, and the
 * fragment and back button are wired later in onDeferredInit.
 */
package mobi.gartator.ui.accountverification.status

import android.os.Bundle
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.layout_fragment_wrapper.*
import mobi.gartator.ui.base.BaseLoggedActivity

class AccountVerificationActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        replaceFragment(R.id.fragment_layout, AccountVerificationFragment())
        // The back button closes the whole activity.
        back_button.setOnClickListener { finish() }
    }
}
