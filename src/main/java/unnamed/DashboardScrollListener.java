package unnamed;

import mobi.gartator.ui.dashboard.DashboardFragment;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * The swipe hint of a dashboard row was dismissed: the dashboard stops scrolling on its own.
 */
public final class DashboardScrollListener implements SwipeView.DismissListener {
    public final DashboardFragment dashboard;

    public DashboardScrollListener(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onDismiss() {
        dashboard.stickyNestedScrollView.setAutoScrolling(false);
    }
}
