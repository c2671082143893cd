/*
 * Hosts the referral settings screen: onCreate inflates a wrapper layout, and onDeferredInit then
 * puts a ReferralSettingFragment into its fragment_layout container.
 */
package mobi.gartator.ui.setting.referral

import android.os.Bundle

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.layout_fragment_wrapper.*

import mobi.gartator.ui.base.BaseLoggedActivity

class ReferralSettingActivity : BaseLoggedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        val bundle = Bundle()
        val fragment = ReferralSettingFragment()
        fragment.arguments = bundle
        replaceFragment(R.id.fragment_layout, fragment)

        // Pressing back_button finishes the activity, which closes the screen along with its
        // fragment.
        back_button.setOnClickListener {
            finish()
        }
    }
}
