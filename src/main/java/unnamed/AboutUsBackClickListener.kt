package unnamed

import android.view.View
import mobi.gartator.ui.setting.about.AboutUsActivity

/** The header's back icon closes About us. */
class AboutUsBackClickListener(private val activity: AboutUsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
