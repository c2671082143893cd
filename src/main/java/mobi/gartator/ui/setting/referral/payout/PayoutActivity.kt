/*
 * Hosts one PayoutFragment in a wrapper layout and passes it the payout type and referral code
 * from the launching intent.
 */
package mobi.gartator.ui.setting.referral.payout

import android.os.Bundle
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity

class PayoutActivity: BaseLoggedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    /**
     * This runs after onCreate has set the content view, so the fragment container and back button
     * exist. A missing PAYOUT_TYPE or referral_code extra makes the cast or the !! throw.
     */
    override fun onDeferredInit() {
        intent?.let {
            replaceFragment(R.id.fragment_layout, PayoutFragment().apply {
                val bundle = Bundle()
                // These keys must match the ones PayoutFragment and ReferralShareClickListener
                // read from the arguments.
                bundle.putSerializable("PAYOUT_TYPE", it.getSerializableExtra("PAYOUT_TYPE") as PayoutType)
                bundle.putString("referral_code", it.getStringExtra("referral_code")!!)
                arguments = bundle
            })
        }

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            finish()
        }
    }
}
