/*
 * Shows the account profile screen: the layout gets a header titled with the account profile
 * string, whose left icon acts as back, and an AccountProfileFragment placed in main_layout.
 */
package mobi.gartator.ui.accountprofile

import android.os.Bundle
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.activity_common_setting.*
import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.stringRes

class AccountProfileActivity : BaseLoggedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_setting)
    }

    override fun onDeferredInit() {
        header_view.title = stringRes(R.string.settings_account_profile_header_title)
        header_view.setOnLeftIconClickListener {
            onBackPressed()
        }
        // The fragment is handed to replaceFragment for the main_layout container, so that
        // container holds the profile content and this activity only adds the header.
        replaceFragment(R.id.main_layout, AccountProfileFragment())
    }
}
