/*
 * Mirrors PnL chart selection onto the PnLFragment. Selecting a point shows its value, change and
 * time, turns pull-to-refresh off and stops any refresh in progress. Clearing the selection turns
 * refresh back on, hides the time without freeing its space, and calls refreshPnlValues. Each call
 * looks the views up again through findCachedViewById.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import mobi.gartator.ui.home.pnl.PnLFragment
import mobi.gartator.widgets.chart.pnlchart.PnLChart

class PnLChartListener(val fragment: PnLFragment) :
		PnLChart.OnItemSelectListener {
	override fun onSelectionCleared() {
		(fragment.findCachedViewById(R.id.refresh_layout) as SwipeRefreshLayout).isEnabled = true
		(fragment.findCachedViewById(R.id.tv_item_pnl_time) as TextView).visibility = View.INVISIBLE
		fragment.refreshPnlValues()
	}

	override fun onItemSelected(pnlValue: String, pnlChange: String, time: String) {
		fragment.showTotalPnl(pnlValue)
		fragment.showPnlChange(pnlChange)
		(fragment.findCachedViewById(R.id.tv_item_pnl_time) as TextView).visibility = View.VISIBLE
		(fragment.findCachedViewById(R.id.tv_item_pnl_time) as TextView).text = time
		(fragment.findCachedViewById(R.id.refresh_layout) as SwipeRefreshLayout).isEnabled = false
		(fragment.findCachedViewById(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing = false
	}

}
