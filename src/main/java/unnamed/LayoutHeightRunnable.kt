/*
 * Sets the feed RecyclerView's height to one measured row height times maxItems (48 px × 5 = 240)
 * and stores it in widthPending.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class LayoutHeightRunnable (private val feedAdapter:TradeFeedAdapter, private val vf: View, private val layoutParams: ViewGroup.LayoutParams?) : Runnable {
    override fun run() {
        feedAdapter.widthPending = vf.measuredHeight * feedAdapter.maxItems
        layoutParams?.height = feedAdapter.widthPending
        feedAdapter.recyclerView?.layoutParams  = layoutParams
    }

}
