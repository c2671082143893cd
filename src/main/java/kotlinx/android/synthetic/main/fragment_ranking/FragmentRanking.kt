// Stand-in for the Kotlin Android Extensions package of layout fragment_ranking:
// the views that RankingFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.SyntheticViews

val Fragment.data_group get() = SyntheticViews.find<View>(this, R.id.data_group)
val Fragment.empty_group get() = SyntheticViews.find<View>(this, R.id.empty_group)
val Fragment.empty_icon get() = SyntheticViews.find<ImageView>(this, R.id.empty_icon)
val Fragment.empty_label get() = SyntheticViews.find<TextView>(this, R.id.empty_label)
val Fragment.loading_progress get() = SyntheticViews.find<View>(this, R.id.loading_progress)
val Fragment.filter_tab get() = SyntheticViews.find<TabLayout>(this, R.id.filter_tab)
val Fragment.market_list get() = SyntheticViews.find<RecyclerView>(this, R.id.market_list)
val Fragment.header_background get() = SyntheticViews.find<View>(this, R.id.header_background)
