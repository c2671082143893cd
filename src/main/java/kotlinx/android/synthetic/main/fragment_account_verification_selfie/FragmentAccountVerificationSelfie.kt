// Stand-in for the Kotlin Android Extensions package of layout fragment_account_verification_selfie:
// the views that SelfieFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_account_verification_selfie

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.CustomCutout

val Fragment.llRootView get() = SyntheticViews.find<LinearLayout>(this, R.id.llRootView)
val Fragment.cutout_view get() = SyntheticViews.find<CustomCutout>(this, R.id.cutout_view)
val Fragment.container get() = SyntheticViews.find<FrameLayout>(this, R.id.container)
