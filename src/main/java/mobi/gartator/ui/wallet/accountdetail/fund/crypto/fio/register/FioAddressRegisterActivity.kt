package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register

import android.os.Bundle
import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.viewGroup.GartatorHeader

/**
 * Hosts FioAddressRegisterFragment in the shared setting layout, with its header hidden (the
 * fragment draws its own). Returns RESULT_OK once an address is registered.
 */
class FioAddressRegisterActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_setting)
    }

    override fun onDeferredInit() {
        findViewById<GartatorHeader?>(R.id.header_view)?.visibility = View.GONE
        replaceFragment(R.id.main_layout, FioAddressRegisterFragment())
    }
}
