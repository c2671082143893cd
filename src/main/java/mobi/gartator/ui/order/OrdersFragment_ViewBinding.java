/*
 * Binds the orders fragment's list, pull-to-refresh layout, empty-data text and filter tabs from
 * its root view. unbind clears those four fields and makes a second unbind throw.
 */
package mobi.gartator.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import mobi.gartator.widgets.LoadMoreRecyclerView;

public class OrdersFragment_ViewBinding implements Unbinder {
    private OrdersFragment target;

    public OrdersFragment_ViewBinding(OrdersFragment target, View view) {
        this.target = target;

        // Each typed lookup throws with the quoted field name if the id is missing or the view is
        // of another class.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // This lookup and the data holder lookup throw if the layout lacks either id; the views
        // found are kept only in locals.
        ViewGroup containerLayout = Utils.findRequiredViewAsType(view, R.id.container_layout, "field 'containerLayout'", ViewGroup.class);
        target.emptyDataView = Utils.findRequiredViewAsType(view, R.id.view_holder_empty_data, "field 'emptyDataView'", TextView.class);
        View dataHolderView = Utils.findRequiredView(view, R.id.view_holder_data, "field 'dataHolderView'");
        target.filterTab = Utils.findRequiredViewAsType(view, R.id.filter_tab, "field 'filterTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
        OrdersFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns any later unbind into the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyDataView = null;
        target.filterTab = null;
    }
}
