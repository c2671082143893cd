/*
 * Adapts a lambda to SwipeRefreshLayout's listener, so each pull-to-refresh runs it.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
        private val refreshAction: () -> Unit
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        this.refreshAction.invoke()
    }
}
