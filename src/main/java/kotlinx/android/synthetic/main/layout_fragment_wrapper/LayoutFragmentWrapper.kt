// Stand-in for the Kotlin Android Extensions package of layout layout_fragment_wrapper:
// the views that AccountVerificationActivity, PnLActivity, ReferralSettingActivity, RefereesActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.layout_fragment_wrapper

import android.app.Activity
import android.view.View
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.back_button get() = SyntheticViews.find<View>(this, R.id.back_button)
