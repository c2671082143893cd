/*
 * Updates the equity screen while the equity chart is long-pressed. Press start shows the time
 * label and turns pull-to-refresh off. Each selected point writes its equity, change and funding
 * to the fragment. Press end hides the label, turns refresh back on and redraws the summary from
 * the presenter's last response. The start and end handlers undo each other's view changes.
 */
package unnamed

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlin.math.abs
import mobi.gartator.ui.home.equity.EquityFragment
import mobi.gartator.widgets.chart.equitychart.EquityChart

class EquityChartListener(private val fragment: EquityFragment) : EquityChart.LongTouchListener {
  override fun onLongPressStart() {
    fragment.requireView().findViewById<TextView>(R.id.item_time).visibility = View.VISIBLE
    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false
    // Also clears any refresh already showing, so no spinner stays while refresh is disabled.
    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
  }

  override fun onLongPressEnd() {
    fragment.requireView().findViewById<TextView>(R.id.item_time).visibility = View.GONE
    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = true
    // Restores the summary for the currently selected label; if no response has arrived yet,
    // nothing is redrawn.
    fragment.presenter.lastResponse?.let { fragment.presenter.updateChartSummary(it, fragment.presenter.selectedLabel) }
  }

  override fun onValueSelected(summary: AccountSummary?, symbol: String, displayStyle: String, position: Int) {
    summary?.let {
      // timestamp is in seconds, and multiplying by 1000 gives the milliseconds DateFormat.format
      // takes.
      fragment.requireView().findViewById<TextView>(R.id.item_time).text = fragment.getString(R.string.home_equity_label_time, DateFormat.format("MMM dd, yyyy, HH:mm", it.timestamp * 1000).toString())

      // Equity before this change, e.g. equity 120 with change 20 gives 100.
      val prevBalance = it.totalEquity - it.totalEquityChange
      var change = 0.0
      // Otherwise the change is divided by abs(change − equity), which equals |prevBalance|: 20 /
      // 100 × 100 = 20%. The absolute value keeps the change's sign when the earlier balance was
      // negative.
      when {
        // With no earlier balance a percentage is undefined, so a nonzero change shows as +100 or
        // −100 and zero stays 0.
        prevBalance == 0.0 -> {
          if (it.totalEquityChange != 0.0) {
            change = if (it.totalEquityChange > 0.0) 100.0 else -100.0
          }
        }
        else -> change = (it.totalEquityChange / abs(it.totalEquityChange-it.totalEquity)) * 100
      }

      fragment.showTotalEquity(it.totalEquity, symbol, position, displayStyle)
      fragment.showEquityChange(it.totalEquityChange, change, symbol, position, displayStyle)
      fragment.showFunding(it.totalFunding, it.totalFundingChange, symbol, position, displayStyle)
    }
  }
}
