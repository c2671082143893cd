// Stand-in for the Kotlin Android Extensions package of layout fragment_referees:
// the views that RefereesFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_referees

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.LoadMoreRecyclerView
import mobi.gartator.widgets.viewGroup.GartatorHeader

val Fragment.empty_group get() = SyntheticViews.find<View>(this, R.id.empty_group)
val Fragment.data_group get() = SyntheticViews.find<View>(this, R.id.data_group)
val Fragment.swipe_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.swipe_refresh)
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Fragment.btn_invite get() = SyntheticViews.find<View>(this, R.id.btn_invite)
val Fragment.ic_info get() = SyntheticViews.find<View>(this, R.id.ic_info)
val Fragment.recycler_view get() = SyntheticViews.find<LoadMoreRecyclerView>(this, R.id.recycler_view)
