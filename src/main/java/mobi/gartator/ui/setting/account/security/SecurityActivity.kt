/*
 * Shows security settings by adding a SecurityFragment to fragment_layout in onDeferredInit. That
 * container comes from the wrapper layout set in onCreate.
 */
package mobi.gartator.ui.setting.account.security

import android.os.Bundle
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity

/** Security settings (password and two-factor authentication), opened from Settings. */
class SecurityActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        replaceFragment(R.id.fragment_layout, SecurityFragment())
    }
}
