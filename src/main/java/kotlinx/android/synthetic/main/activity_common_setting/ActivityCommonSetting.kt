// Stand-in for the Kotlin Android Extensions package of layout activity_common_setting:
// the views that AccountProfileActivity, UserFeesActivity, FioAddressManagerActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_common_setting

import android.app.Activity
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader

val Activity.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
