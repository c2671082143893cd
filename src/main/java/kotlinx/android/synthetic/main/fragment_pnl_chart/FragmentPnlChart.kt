// Stand-in for the Kotlin Android Extensions package of layout fragment_pnl_chart:
// the views that PnLFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_pnl_chart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.chart.pnlchart.PnLChart
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.SelectionLayout

/**
 * Lets any Fragment reach the PnL chart layout's views through extension properties, each
 * resolving its id with SyntheticViews.find every time it is read. The chart, the interval
 * selector and the header keep their custom widget types. Click targets and loading views stay
 * plain View.
 */
val Fragment.tv_not_enough_data get() = SyntheticViews.find<TextView>(this, R.id.tv_not_enough_data)
/**
 * tv_item_pnl_time is typed as View despite its prefix, so its text cannot be set through this
 * property without a cast.
 */
val Fragment.tv_item_pnl_time get() = SyntheticViews.find<View>(this, R.id.tv_item_pnl_time)
val Fragment.pnl_value get() = SyntheticViews.find<TextView>(this, R.id.pnl_value)
val Fragment.pnl_change_value get() = SyntheticViews.find<TextView>(this, R.id.pnl_change_value)
val Fragment.pnl_chart get() = SyntheticViews.find<PnLChart>(this, R.id.pnl_chart)
val Fragment.btn_sharing get() = SyntheticViews.find<View>(this, R.id.btn_sharing)
val Fragment.interval_layout get() = SyntheticViews.find<SelectionLayout>(this, R.id.interval_layout)
val Fragment.currency_rc get() = SyntheticViews.find<RecyclerView>(this, R.id.currency_rc)
val Fragment.pnl_share_content_view get() = SyntheticViews.find<View>(this, R.id.pnl_share_content_view)
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Fragment.ic_close get() = SyntheticViews.find<View>(this, R.id.ic_close)
/**
 * refresh_layout is a SwipeRefreshLayout, which gives callers isRefreshing and the refresh
 * listener directly.
 */
val Fragment.refresh_layout get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.refresh_layout)
/**
 * loading_view and loading_list are two separate View properties, and each is toggled on its own.
 */
val Fragment.loading_view get() = SyntheticViews.find<View>(this, R.id.loading_view)
val Fragment.loading_list get() = SyntheticViews.find<View>(this, R.id.loading_list)
