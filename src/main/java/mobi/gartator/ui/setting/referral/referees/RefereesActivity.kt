/*
 * Hosts RefereesFragment in a wrapper layout, copying the referee number and referral code from
 * the launching intent into the fragment's arguments, and closes on the back button.
 */
package mobi.gartator.ui.setting.referral.referees

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.layout_fragment_wrapper.*
import mobi.gartator.ui.base.BaseLoggedActivity

class RefereesActivity : BaseLoggedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        // If intent is null no fragment is added, but the back button is still wired.
        intent?.run {
            // Both extras must be present: a null from getStringExtra fails these non-null String
            // declarations.
            val refereeNumber: String = getStringExtra("REFEREE_NUMBER")
            val referralCode: String = getStringExtra("referral_code")
            val fragment: Fragment = RefereesFragment().apply {
                arguments = Bundle().apply {
                    putString("REFEREE_NUMBER", refereeNumber)
                    putString("referral_code", referralCode)
                }
            }
            replaceFragment(R.id.fragment_layout, fragment)
        }

        back_button.setOnClickListener { finish() }
    }

}
