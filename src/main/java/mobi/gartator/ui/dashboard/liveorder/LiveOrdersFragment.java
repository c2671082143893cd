/*
 * Shows a list of the user's live orders for the selected market, together with an empty state and
 * a loading state. onCreate obtains the adapter and presenter from the fragment's component.
 * onCreateView attaches the presenter, and onStart builds the page query and loads orders. The
 * presenter calls back through the view methods. onOrderUpdated merges single order changes into
 * the adapter: it replaces, removes or inserts an item, then rechecks the empty state. Confirmed
 * cancellations arrive through onResult, which sends the cancel request through the presenter's
 * interactor.
 */
package mobi.gartator.ui.dashboard.liveorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import mobi.gartator.data.models.order.Orders;
import mobi.gartator.ui.dashboard.DashboardBaseFragment;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.DataPage;
import io.reactivex.disposables.Disposable;
import unnamed.KeyValuePair;
import unnamed.LiveOrdersListener;
import unnamed.LiveOrdersView;
import unnamed.OrderActionListener;
import unnamed.OrderApiProvider;
import unnamed.OrderCancelErrorHandler;
import unnamed.OrderCancelSuccessHandler;
import unnamed.OrderClickListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.AccountOrdersPresenter;
import unnamed.OrdersPresenter;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.Product;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveOrdersFragment extends DashboardBaseFragment
    implements LiveOrdersView, ResultCallback {

  /**
   * Receives this fragment and is handed to the adapter as its edit callback in onViewCreated.
   */
  public OrderActionListener dataListener = new LiveOrdersListener(this);
  public OrdersPresenter presenter;
  public OrderListAdapter orderListAdapter;
  @BindView(R.id.recycler_view)
  public RecyclerView orderListRv;
  @BindView(R.id.empty_textview)
  public TextView emptyTv;
  @BindView(R.id.loading_view)
  public View loadingV;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The presenter is attached before the layout is inflated, so it has a view before onStart
    // calls loadOrders.
    presenter.attachView(this);
    return inflater.inflate(R.layout.fragment_dashboard_live_orders, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The empty-state text embeds the lower-cased "live" status label.
    emptyTv.setText(getString(R.string.dashboard_live_orders_empty_state_content,
        getString(R.string.order_status_live).toLowerCase()));
    orderListAdapter.orderPresenter = this;
    orderListAdapter.orderEditCallback = dataListener;
    orderListAdapter.swipeClickListener = new OrderClickListener(this);
    orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
    orderListRv.setNestedScrollingEnabled(false);
    orderListRv.setAdapter(orderListAdapter);
    // The tracking key comes from the selected market, read once when the view is created.
    orderListAdapter.trackingKey = getScreenName(getSelectedMarket());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerFragmentComponent appComponent = component;
    // Both objects come from the component, which must be set before this runs; onCreateView and
    // onViewCreated depend on them.
    orderListAdapter = appComponent.orderListAdapterProvider.get();
    presenter = appComponent.ordersPresenterProvider.get();
  }

  @Override
  public void onDestroyView() {
    AccountOrdersPresenter interactor = presenter.interactor;
    // A null tableName means no subscription was opened, so the unsubscribe step is skipped; the
    // view is detached only afterwards.
    if (interactor.tableName != null) {
      interactor.dataManager.unsubscribe(interactor.toString(), interactor.tableName, interactor.subscription);
    }
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();
    OrdersPresenter presenter = this.presenter;
    Product market = getSelectedMarket();
    // With no selected market, no page is built and nothing loads, so the presenter keeps its
    // previous page.
    if (market != null) {
      DataPage.Builder builder = new DataPage.Builder();
      builder.context = presenter.context;
      // The status filter is the localized "live" label; onOrderUpdated matches incoming orders
      // against it through filter.status.
      builder.status = builder.context.getResources().getString(R.string.order_status_live);
      builder.page = 1;
      // Requests the first page with up to 100 orders, filtered by the market's quoted currency
      // and pair code.
      builder.limit = 100;
      builder.quotedCurrency = market.quotedCurrency;
      builder.productCode = market.currencyPairCode;
      presenter.page = new DataPage(builder);
      presenter.loadOrders();
    }
  }

  @Override
  public void loadData() {
    presenter.loadOrders();
  }

  @Override
  public void showOrders(Orders orders) {
    orderListAdapter.submitList(orders.orderInfos);
  }

  @Override
  public void showToast(String message) {
    AppUtils.showWarningOrPermissionDialog(this.getContext(), message);
  }

  @Override
  public void reloadOrders() {
    notifyRefresh();
  }

  @Override
  public void showOrderCancelled(String currencyCode, String orderId, String quotedCurrency) {
    trackEventWithLabel("Order Cancelled", AppUtils.createParamMap(new KeyValuePair("orderID", orderId)),
        AppUtils.buildProductPath(currencyCode, quotedCurrency));
  }

  @Override
  public void onOrdersChanged() {
    orderListAdapter.reinsertDetachedItem();
    updateEmptyState();
  }

  @Override
  public void onOrderUpdated(OrderInfo newData, DataPage filter) {
    // idx tracks the adapter position of the current item. Example: if the match is the third
    // item, idx is 2 when it is updated or removed.
    int idx = 0;
    for (OrderInfo order : orderListAdapter.items) {
      if (order.hasId(newData.id)) {
        if (newData.matchesStatus(filter.status)) {
          // The update keeps the tradingType already shown for that order and takes every other
          // value from newData.
          newData.tradingType = order.tradingType;
          orderListAdapter.updateItem(idx, newData);
        } else {
          // An order whose status no longer matches the filter, such as one that has just filled,
          // leaves the list.
          orderListAdapter.removeItem(idx);
          updateEmptyState();
        }
        return;
      }
      idx++;
    }

    // An unknown order is added at the top only when its pair matches the filter, ignoring case,
    // and its status matches; anything else is ignored.
    if (newData.currencyPairCode.equalsIgnoreCase(filter.currencyPairCode) && newData.matchesStatus(
        filter.status)) {
      orderListAdapter.insertItem(0, newData);
      updateEmptyState();
    }
  }

  @Override
  public void resetAdapter() {
    if (orderListAdapter != null) {
      orderListAdapter.clearItems();
    }
  }

  @Override public void onResult(String orderId) {
    AccountOrdersPresenter interactor = presenter.interactor;
    // The request runs on the io scheduler and delivers its result on the main thread. The
    // disposable is kept in the interactor's set so it can be disposed with the interactor's other
    // work.
    Disposable disposable = interactor.dataManager.api.cancelOrderWithIdentifier(orderId)
        .subscribeOn(RxSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OrderCancelSuccessHandler(interactor), new OrderCancelErrorHandler(interactor));
    interactor.disposables.add(disposable);
    // Runs right after the request is sent, without waiting for the cancel result.
    updateEmptyState();
  }

  // Switches to the empty state when the last order leaves and back to the list when the first one arrives
  public final void updateEmptyState() {
    int size = orderListAdapter.getItemCount();
    if (size == 0) {
      OrdersPresenter presenter = this.presenter;
      presenter.view.showEmptyState();
      // Resets the page counter when the list becomes empty.
      presenter.page.pageNumber = 0;
    } else if (size == 1) {
      presenter.view.showList();
    }
  }

  @Override
  public void showLoading() {
    emptyTv.setVisibility(View.GONE);
    orderListRv.setVisibility(View.GONE);
    loadingV.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyState() {
    emptyTv.setVisibility(View.VISIBLE);
    orderListRv.setVisibility(View.GONE);
    loadingV.setVisibility(View.GONE);
  }

  @Override
  public void showList() {
    emptyTv.setVisibility(View.GONE);
    orderListRv.setVisibility(View.VISIBLE);
    loadingV.setVisibility(View.GONE);
  }
}
