/*
 * Handles only tab selection. The tab's label is written into the presenter's shared pagination as
 * the filter status, so the label text is the status that gets stored.
 */
package unnamed;

import com.gartator.liquid.R;
import com.google.android.material.tabs.TabLayout;

import mobi.gartator.ui.order.OrdersFragment;

/**
 * Picking a status tab (live, filled, cancelled) lists the orders of that status from the first
 * page again.
 */
public final class OrderFilterTabListener implements TabLayout.OnTabSelectedListener {
    public final OrdersFragment fragment;

    public OrderFilterTabListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without text has no status to filter by, so nothing changes.
        if (tab.getText() == null) {
            return;
        }
        String status = tab.getText().toString();
        fragment.emptyDataView.setText(fragment.getString(R.string.order_manager_no_data, status.toLowerCase()));
        DataPage pagination = fragment.presenter.pagination;
        pagination.status = status;
        // Page zero and an emptied adapter let the next load start the list over for the new
        // status.
        pagination.pageNumber = 0;
        fragment.ordersAdapter.submitList(new java.util.ArrayList());
        fragment.presenter.loadNextPage();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
