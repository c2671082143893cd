package unnamed;

import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.gartator.ui.dashboard.DashboardFragment;
import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;
import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Scroll listener for the dashboard's nested scroll view. Once the first visible row of the
 * positions list, or failing that of the live orders list, lies between 0 and the threshold from
 * the top, it auto-scrolls the dashboard and arms that list's adapter to show a swipe hint after
 * 100 ms. When both rows qualify, only the positions hint runs, because that branch returns. Row
 * positions come from AppUtils.getViewRect on the first child of each layout manager; a missing
 * list, manager or child skips that list.
 */
public final class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final DashboardFragment dashboard;
    public final LiveOrdersFragment liveOrders;
    public final DashboardPositionFragment position;
    /**
     * Upper bound on a row's top, in the same units as getViewRect, for the row to trigger.
     */
    public final int threshold;
    public final SwipeView.DismissListener listener;

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        DashboardFragment dashboard = this.dashboard;
        LiveOrdersFragment liveOrders = this.liveOrders;
        DashboardPositionFragment position = this.position;
        int threshold = this.threshold;
        SwipeView.DismissListener listener = this.listener;
        RecyclerView orderListRv = liveOrders.orderListRv;
        RectF positionRect = null;
        RecyclerView.LayoutManager layoutManager;
        View childAt;
        RectF orderRect;
        // The cast throws ClassCastException if the list uses a manager other than
        // LinearLayoutManager.
        if (orderListRv != null && (layoutManager = (LinearLayoutManager) orderListRv.getLayoutManager()) != null
                && layoutManager.getChildCount() > 0 && (childAt = layoutManager.getChildAt(0)) != null) {
            orderRect = AppUtils.getViewRect(childAt);
        } else {
            orderRect = null;
        }
        RecyclerView recyclerView = position.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager positionLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (positionLayoutManager != null && positionLayoutManager.getChildCount() > 0) {
                View firstChild = positionLayoutManager.getChildAt(0);
                if (firstChild != null) {
                    positionRect = AppUtils.getViewRect(firstChild);
                }
            }
        }
        // the first visible row reached the threshold: scroll to it and hint the swipe action
        if (positionRect != null) {
            float top = positionRect.top;
            // The row's top must fall in the band from 0 to threshold; e.g. with threshold 200, a
            // top of 150 triggers, while -10 or 250 does not.
            if (threshold >= top && top >= 0.0F) {
                dashboard.stickyNestedScrollView.setAutoScrolling(true);
                dashboard.scrollToTopPosition(dashboard.getActivity(), i2, i4, (int) positionRect.height());
                PositionsAdapter positionAdapter = position.positionsAdapter;
                // The hint is enabled, marked as not yet shown and given the dismiss listener
                // before the delayed task is posted.
                positionAdapter.swipeHintEnabled = true;
                positionAdapter.swipeHintShown = false;
                positionAdapter.dismissListener = listener;
                // new Handler() binds to the calling thread's looper, and the task runs on that
                // looper about 100 ms later.
                new Handler().postDelayed(new PositionSwipeHintTask(position), 100L);
                // Returning here keeps the order-list hint from also firing in the same scroll
                // event.
                return;
            }
        }
        if (orderRect != null) {
            float top = orderRect.top;
            if (threshold >= top && top >= 0.0F) {
                dashboard.stickyNestedScrollView.setAutoScrolling(true);
                dashboard.scrollToTopPosition(dashboard.getActivity(), i2, i4, (int) orderRect.height());
                OrderListAdapter orderAdapter = liveOrders.orderListAdapter;
                // Same arming as for positions, using the order adapter's own flags.
                orderAdapter.pendingSwipe = true;
                orderAdapter.swipeAnimated = false;
                orderAdapter.swipeEventListener = listener;
                new Handler().postDelayed(new LiveOrderSwipeHintTask(liveOrders), 100L);
            }
        }
    }

    public NestedScrollListener(DashboardFragment dashboardFragment, LiveOrdersFragment liveOrdersFragment, DashboardPositionFragment dashboardPositionFragment, int i, SwipeView.DismissListener dismissListener) {
        this.dashboard = dashboardFragment;
        this.liveOrders = liveOrdersFragment;
        this.position = dashboardPositionFragment;
        this.threshold = i;
        this.listener = dismissListener;
    }
}
