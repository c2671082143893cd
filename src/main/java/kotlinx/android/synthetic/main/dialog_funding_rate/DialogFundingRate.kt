// Stand-in for the Kotlin Android Extensions package of layout dialog_funding_rate:
// the views that FundingRateDialog look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_funding_rate

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.funding_rate_tv get() = SyntheticViews.find<TextView>(this, R.id.funding_rate_tv)
val Fragment.action_btn get() = SyntheticViews.find<TextView>(this, R.id.action_btn)
