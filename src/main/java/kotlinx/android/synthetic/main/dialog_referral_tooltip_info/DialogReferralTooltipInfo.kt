// Stand-in for the Kotlin Android Extensions package of layout dialog_referral_tooltip_info:
// the views that TooltipInfoDialog look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_referral_tooltip_info

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
val Fragment.tv_message get() = SyntheticViews.find<TextView>(this, R.id.tv_message)
