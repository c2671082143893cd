/*
 * Hosts the fee settings screen. onCreate inflates the shared settings layout and binds views,
 * then onDeferredInit titles the header, makes its left icon act as back, and puts a new
 * UserFeesFragment into main_layout.
 */
package mobi.gartator.ui.setting.userfees

import android.os.Bundle

import butterknife.ButterKnife

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.activity_common_setting.*

import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.stringRes

class UserFeesActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_setting)
        ButterKnife.bind(this)
    }

    override fun onDeferredInit() {
        header_view?.title = stringRes(R.string.settings_fees_header_title)
        header_view?.setOnLeftIconClickListener { onBackPressed() }

        val userFeesFragment = UserFeesFragment()
        replaceFragment(R.id.main_layout, userFeesFragment)
    }
}
