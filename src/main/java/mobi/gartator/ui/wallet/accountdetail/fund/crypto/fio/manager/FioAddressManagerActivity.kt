/*
 * Hosts the currency-linking fragment in a shared settings layout; the fragment is added in
 * onDeferredInit, not in onCreate.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager

import android.os.Bundle
import android.view.View
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.activity_common_setting.*
import mobi.gartator.ui.base.BaseLoggedActivity

class FioAddressManagerActivity : BaseLoggedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_setting)
    }

    override fun onDeferredInit() {
        // The activity's header is hidden because the fragment shows its own header_view.
        header_view?.setVisibility(View.GONE)
        replaceFragment(R.id.main_layout, FioAddressManagerFragment())
    }
}
