// Stand-in for the Kotlin Android Extensions package of layout activity_home_portfolio:
// the views that PortfolioActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_home_portfolio

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.PortfolioView

val Activity.portfolioView get() = SyntheticViews.find<PortfolioView>(this, R.id.portfolioView)
val Activity.rvAccount get() = SyntheticViews.find<RecyclerView>(this, R.id.rvAccount)
val Activity.loadingList get() = SyntheticViews.find<View>(this, R.id.loadingList)
val Activity.btnBuyMore get() = SyntheticViews.find<View>(this, R.id.btnBuyMore)
val Activity.imvClose get() = SyntheticViews.find<View>(this, R.id.imvClose)
val Activity.refreshLayout get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.refreshLayout)
val Activity.loadingView get() = SyntheticViews.find<View>(this, R.id.loadingView)
