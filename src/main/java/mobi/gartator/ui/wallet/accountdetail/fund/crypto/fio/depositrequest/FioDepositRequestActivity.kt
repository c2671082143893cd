/*
 * Hosts the FIO deposit request screen. The shared settings layout is inflated with its header
 * hidden, and a FioDepositRequestFragment is placed in the main container. The currency and
 * address extras from the intent are passed on unchanged. The back key is routed to that fragment
 * first.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest

import android.os.Bundle
import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.viewGroup.GartatorHeader

class FioDepositRequestActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_setting)
    }

    override fun onDeferredInit() {
        findViewById<GartatorHeader?>(R.id.header_view)?.visibility = View.GONE

        // Missing extras become empty strings rather than null.
        var currency = intent.getStringExtra("currency_key") ?: ""
        var address = intent.getStringExtra("address_key") ?: ""
        val b = Bundle()
        b.putString("currency_key", currency)
        b.putString("address_key", address)
        val fg = FioDepositRequestFragment()
        fg.arguments = b
        replaceFragment(R.id.main_layout, fg)
    }

    override fun onBackPressed() {
        // The activity only closes when the fragment returns false from its own onBackPressed.
        supportFragmentManager.findFragmentById(R.id.main_layout)?.let {
            if (it is FioDepositRequestFragment) {
                if (!it.onBackPressed()) {
                    super.onBackPressed()
                }
            }
        }

    }
    companion object {
        const val defaultFlag = 0
    }
}
