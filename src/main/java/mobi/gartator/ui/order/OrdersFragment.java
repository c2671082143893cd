/*
 * Shows the user's orders in a paged list, filtered by live, filled and cancelled tabs, with
 * pull-to-refresh and load-more. The fragment is the view for OrdersFragmentPresenter, which keeps
 * the paging state in a DataPage and drives an OrdersInteractor. The presenter calls back through
 * the OrdersView methods to update the spinners, the list adapter and an empty-data text. Setup
 * follows the lifecycle: onCreate builds the adapter and presenter, onCreateView attaches the
 * view, onViewCreated builds the tabs and the first request, and onDestroyView disposes and
 * detaches. Single order updates are merged into the list by showOrderDetail.
 */
package mobi.gartator.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import java.util.List;
import java.util.Objects;

import mobi.gartator.data.models.order.Orders;
import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.widgets.LoadMoreRecyclerView;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.DataPage;
import unnamed.KeyValuePair;
import unnamed.NextPageProvider;
import unnamed.OrderActionListener;
import unnamed.OrderFilterTabListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderManagerClickListener;
import unnamed.OrdersFragmentPresenter;
import unnamed.OrdersInteractor;
import unnamed.OrdersRefreshListener;
import unnamed.OrdersView;
import unnamed.ResultCallback;
import unnamed.SwipeEventListener;

public class OrdersFragment extends BaseMainFragment implements OrdersView, ResultCallback, NextPageProvider {
    /**
     * The first request's status and the first empty-data text both come from this tab.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView mRecyclerView;

    @BindView(R.id.view_holder_empty_data)
    public TextView emptyDataView;

    @BindView(R.id.filter_tab)
    public TabLayout filterTab;

    public OrdersFragmentPresenter presenter;

    public OrderListAdapter ordersAdapter;

    /**
     * Set as the adapter's orderEditCallback; when invoked, it asks the presenter for a refresh
     * rather than a new page.
     */
    public OrderActionListener loadMoreCallback = new OrderActionListener() {
        @Override
        public void onAction() {
            presenter.refreshIfVisible();
        }
    };

    @Override
    public boolean hasMorePages() {
        // The recycler view holds this fragment as its NextPageProvider, and the answer comes from
        // the presenter's paging state.
        return presenter.hasMorePages();
    }

    @Override
    public void onDestroyView() {
        // Stops the interactor's requests and its order update channel before the view goes.
        presenter.interactor.dispose();
        // Pairs with attachView in onCreateView, so each recreated view is attached afresh.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            // Refreshing on every start makes a return to the screen show current orders.
            presenter.refreshIfVisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerFragmentComponent appComponent = component;
        ordersAdapter = appComponent.orderListAdapterProvider.get();
        Context context = appComponent.contextProvider.get();
        // The interactor loads the pages, the summary and the order update channel; the presenter
        // keeps the paging state.
        OrdersInteractor interactor = appComponent.ordersInteractorProvider.get();
        presenter = new OrdersFragmentPresenter(context, interactor);
        presenter.sessionMonitor = appComponent.appComponent.getAppConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached before inflation, so the presenter already holds this view when onViewCreated
        // sends the first refresh.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new OrdersRefreshListener(this));

        // The adapter reports row actions to this fragment and refreshes through loadMoreCallback;
        // screenName labels its tracking.
        ordersAdapter.trackingKey = screenName;
        ordersAdapter.pairClickEnabled = true;
        ordersAdapter.orderPresenter = this;
        ordersAdapter.orderEditCallback = loadMoreCallback;

        // Scrolling to the end asks this fragment, through hasMorePages and loadNextPage, whether
        // to fetch and then to fetch the next page.
        mRecyclerView.setNextPageProvider(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(ordersAdapter);
        ordersAdapter.swipeClickListener = new OrderManagerClickListener(this);

        // Tab order fixes the indexes, with 0 live, 1 filled and 2 cancelled.
        filterTab.addTab(filterTab.newTab().setText(R.string.order_status_live));
        filterTab.addTab(filterTab.newTab().setText(R.string.order_status_filled));
        filterTab.addTab(filterTab.newTab().setText(R.string.order_status_cancelled));
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not reach it.
        filterTab.addOnTabSelectedListener(new OrderFilterTabListener(this));

        // First request: first tab's status, 20 items per page
        String status = filterTab.getTabAt(DEFAULT_TAB_INDEX).getText().toString();
        DataPage.Builder builder = new DataPage.Builder();
        builder.filter = presenter.interactor.filter;
        builder.status = status;
        builder.limit = 20;
        builder.page = 0;
        // The status is the tab's displayed text, so the filter follows the string resources; page
        // 0 with limit 20 asks for the first twenty orders, set before the refresh that uses it.
        presenter.pagination = new DataPage(builder);
        presenter.refreshIfVisible();

        // The label is lowercased into the no-data message, so a tab reading "Live" shows as
        // "live".
        emptyDataView.setText(getString(R.string.order_manager_no_data, filterTab.getTabAt(DEFAULT_TAB_INDEX).getText().toString().toLowerCase()));
        // The summary is requested once per view creation, apart from the paged list.
        presenter.interactor.loadOrdersSummary();
    }

    @Override
    public void showLoading() {
        // unbind sets this field to null, so the check covers callbacks after the view is gone.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        // Clears the list's loading flag when a page request ends.
        mRecyclerView.loading = false;
    }

    @Override
    public void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        // The empty state is recomputed only after the spinner has stopped; during a refresh it is
        // left as it is.
        if (!swipeRefreshLayout.isRefreshing()) {
            ordersAdapter.refreshEmptyState();
        }
    }

    @Override
    public void showOrders(Orders orders) {
        // Sends the page's orders to submitList, whereas showFilteredOrders adds them with
        // addItems.
        ordersAdapter.submitList(orders.orderInfos);
    }

    @Override
    public void showEmptyState() {
        ordersAdapter.showEmptyState();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showNoOrders() {
        ordersAdapter.showNoOrders();
    }

    @Override
    public void showOrderPlaced() {
        OrderListAdapter ordersAdapter = this.ordersAdapter;
        SwipeEventListener swipeEventListener = new SwipeEventListener(this);
        // The flags are set before showPendingSwipe, so the adapter shows a fresh, unconsumed
        // swipe that reports to this fragment.
        ordersAdapter.swipeConsumed = false;
        ordersAdapter.pendingSwipe = true;
        ordersAdapter.swipeEventListener = swipeEventListener;
        ordersAdapter.showPendingSwipe();
    }

    @Override
    public void showOrderSummary(String base, String orderId, String quote) {
        // Tracks the cancellation with the order id as a parameter and a product path built from
        // the base and quote currencies.
        trackEventWithLabel("Order Cancelled", AppUtils.createParamMap(new KeyValuePair("orderID", orderId)),
                AppUtils.buildProductPath(base, quote));
    }

    @Override
    public void onResult(String currencyPair) {
        presenter.interactor.loadOrders(currencyPair);
        // The empty text is decided from the current item count, not from the orders just
        // requested.
        if (ordersAdapter.getItemCount() == 0) {
            setFavoriteVisible(true);
        }
    }

    @Override
    public void loadNextPage() {
        presenter.loadNextPage();
    }

    @Override
    public void setFavoriteVisible(boolean visible) {
        emptyDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderDetail(OrderInfo orderInfo, DataPage pagination) {
        // index follows the loop position because the adapter's update and remove take a position.
        int index = 0;
        List<OrderInfo> orders = ordersAdapter.items;
        for (OrderInfo order : orders) {
            // The first row with the same id decides: updated in place if the order still matches
            // the tab's status, removed if not, and the method returns. For example, an order
            // listed under the live tab that now reports another status is removed.
            if (order.hasSameId(orderInfo.id)) {
                if (orderInfo.matchesStatus(pagination.status)) {
                    // The listed row's trading type is copied onto the incoming order before it
                    // replaces that row.
                    orderInfo.tradingType = order.tradingType;
                    ordersAdapter.updateItem(index, orderInfo);
                } else {
                    ordersAdapter.removeItem(index);
                    updateEmptyState();
                }
                return;
            }
            index++;
        }
        // An order not yet listed is put at the top only if it matches the current tab; otherwise
        // the list stays as it was.
        if (orderInfo.matchesStatus(pagination.status)) {
            ordersAdapter.insertItem(0, orderInfo);
            updateEmptyState();
        }

        // Reached only when no listed row matched, so the empty text follows the final count.
        if (ordersAdapter.getItemCount() == 0) {
            setFavoriteVisible(true);
        } else {
            setFavoriteVisible(false);
        }
    }

    @Override
    public void showCancelled() {
        // Hides the footer; here the empty text can only be hidden, when rows remain, and is never
        // shown.
        ordersAdapter.hideFooter();
        if (ordersAdapter.getItemCount() > 0) {
            setFavoriteVisible(false);
        }
    }

    @Override
    public void showFilteredOrders(Orders orders) {
        ordersAdapter.addItems(orders.orderInfos);
    }

    /**
     * Runs after single-row inserts and removals. Zero rows resets the page number to 0 and shows
     * the empty text. One row is the count right after inserting into an empty list, so the text
     * is hidden. Larger counts leave it as it is.
     */
    public final void updateEmptyState() {
        int itemCount = ordersAdapter.getItemCount();
        if (itemCount == 0) {
            presenter.pagination.pageNumber = 0;
            // Goes through the presenter's view, the fragment attached in onCreateView.
            presenter.view.setFavoriteVisible(true);
        } else if (itemCount == 1) {
            presenter.view.setFavoriteVisible(false);
        }
    }
}
