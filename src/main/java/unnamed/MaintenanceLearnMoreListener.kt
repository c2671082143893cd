/*
 * On click, opens the maintenance learn-more URL string resource through
 * IntentNavigator.openInAppBrowser from the maintenance activity.
 */
package unnamed

import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.maintenance.MaintenanceModeActivity

class MaintenanceLearnMoreListener(val activity: MaintenanceModeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        IntentNavigator.openInAppBrowser(activity, "", activity.getString(R.string.maintenance_notice_button_learn_more_url))
    }
}
