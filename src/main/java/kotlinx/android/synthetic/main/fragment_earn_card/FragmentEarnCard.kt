// Stand-in for the Kotlin Android Extensions package of layout fragment_earn_card:
// the views that EarnCardFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_earn_card

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.container_view get() = SyntheticViews.find<View>(this, R.id.container_view)
val Fragment.btn_start_earning get() = SyntheticViews.find<View>(this, R.id.btn_start_earning)
val Fragment.earn_group get() = SyntheticViews.find<View>(this, R.id.earn_group)
val Fragment.loading_layout get() = SyntheticViews.find<View>(this, R.id.loading_layout)
val Fragment.empty_group get() = SyntheticViews.find<View>(this, R.id.empty_group)
val Fragment.no_subscribe_group get() = SyntheticViews.find<View>(this, R.id.no_subscribe_group)
val Fragment.tv_total_earn get() = SyntheticViews.find<TextView>(this, R.id.tv_total_earn)
val Fragment.tv_earn_equivalent get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_equivalent)
val Fragment.tv_no_subscribe_desc get() = SyntheticViews.find<TextView>(this, R.id.tv_no_subscribe_desc)
