package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import mobi.gartator.data.models.order.Orders;
import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter for a paged order list. pagination decides which page the next request asks for, and
 * orders holds the last page received.
 */
public class OrdersFragmentPresenter extends BasePresenter<OrdersView, OrdersInteractor> implements
    NextPageProvider, OrdersContract {

  public DataPage pagination;
  public Orders orders;
  public boolean fetchInProgress = false;

  public OrdersFragmentPresenter(Context context, OrdersInteractor interactor) {
    this.context = context;
    this.interactor = interactor;
    interactor.view = this;
  }

  @Override
  public void onSessionStateChanged(boolean isActive) {
    if (interactor != null) {
      if (isActive) {
        refreshIfVisible();
      }
    }
  }

  /**
   * Pull to refresh: the list reloads from its first page.
   */
  public void refresh() {
    refreshIfVisible();
  }

  public void refreshIfVisible() {
    // Only reloads once a status filter is set. The page is reset to 0 because loadNextPage increments
    // before requesting, so the reload asks for page 1.
    if (pagination != null && !TextUtils.isEmpty(pagination.status)) {
      pagination.pageNumber = 0;
      loadNextPage();
    }
  }

  @Override
  public void onOrdersLoaded(final Orders ordersData) {
    view.hideLoading();
    if (pagination.isFirstPage()) {
      interactor.subscribeToOrderUpdates();
      view.setFavoriteVisible(false);
      view.showOrders(ordersData);
    } else {
      view.showNoOrders();
      view.showFilteredOrders(ordersData);
    }
    orders = ordersData;
    view.showLoading();

    // While setFetchInProgress(true) is in effect, a non-empty page does not show the swipe hint
    // (showOrderPlaced); it shows once, not on reloads.
    if (ordersData.orderInfos.size() > 0 && !fetchInProgress) {
      view.showOrderPlaced();
      setFetchInProgress(true);
    }
  }

  @Override public void onSwipeRefresh() {
    if (view != null) {
      view.showLoading();
      view.hideLoading();
      view.showNoOrders();
      if (pagination.isFirstPage()) {
        interactor.subscribeToOrderUpdates();
        view.setFavoriteVisible(true);
        view.showEmptyState();
      }
    }
  }

  @Override
  public void loadNextPage() {
    // The increment comes before the request, so pageNumber always names the page being fetched.
    this.pagination.pageNumber++;
    if (pagination.isFirstPage()) {
      view.showRefreshing();
    } else {
      view.hideRefreshing();
    }
    view.setFavoriteVisible(false);
    interactor.submitOrder(pagination);
  }

  @Override public void setFetchInProgress(boolean inProgress) {
    this.fetchInProgress = inProgress;
  }

  @Override
  public void onLoadError(Throwable error) {
    if (view != null) {
      view.showCancelled();
      view.showMessage(AppUtils.getErrorMessage(context, error));
    }
  }

  @Override public void onOrderClicked(OrderInfo orderInfo) {
    view.showOrderSummary(orderInfo.tradingType, orderInfo.id, orderInfo.currencyPairCode);
  }

  @Override public void onOrdersError(Throwable throwable) {
    view.hideLoading();
    if (pagination.isFirstPage()) {
      interactor.subscribeToOrderUpdates();
    } else {
      view.showNoOrders();
    }
    view.showLoading();
    view.showMessage(AppUtils.getErrorMessage(context, throwable));
  }

  @Override public void onOrderSelected(OrderInfo order) {
    view.showOrderDetail(order, pagination);
  }

  /**
   * Each loaded order gets the precisions its rows are drawn with, from the currencies of its
   * pair: the base currency's for the quantity, the quoted currency's for the price.
   */
  @Override
  public SingleSource<Orders> map(Orders orders) {
    return withPrecisions(orders, interactor.dataManager.getRemoteApi());
  }

  /** The orders with their precisions from the currencies and markets that the server lists. */
  static Single<Orders> withPrecisions(Orders orders, NetworkService api) {
    return api.getCurrencyList().zipWith(api.getProducts(), (currencies, markets) -> withPrecisions(orders, currencies, markets.mMarketList));
  }

  /** Sets each order's precisions from the given currencies and markets, as map does; returns the orders. */
  static Orders withPrecisions(Orders orders, Currency[] currencies, List<Product> markets) {
    for (OrderInfo order : orders.orderInfos) {
      withPrecisions(order, currencies, markets);
    }
    return orders;
  }

  /**
   * Sets one order's precisions from the given currencies; the price's is its market's tick's
   * where that is finer, as the book shows prices. Returns the order.
   */
  static OrderInfo withPrecisions(OrderInfo order, Currency[] currencies, List<Product> markets) {
    for (Currency currency : currencies) {
      if (currency.currency.equalsIgnoreCase(order.baseCurrency)) {
        order.quantityPrecision = currency.quotingPrecision;
      }
      if (currency.currency.equalsIgnoreCase(order.quotedCurrency)) {
        order.pricePrecision = currency.quotingPrecision;
      }
    }
    for (Product market : markets) {
      if (String.valueOf(market.id).equals(order.productId)) {
        order.pricePrecision = Math.max(order.pricePrecision, market.getTickDecimals());
      }
    }
    order.maxPrecision = new PrecisionOptions.Builder().withMaxCryptoPrecision(order.quantityPrecision)
        .withMaxPricePrecision(order.pricePrecision).build();
    return order;
  }

  @Override
  public boolean hasMorePages() {
    // Before any page has arrived, assume more pages exist so the first load can run.
    if (orders == null) {
      return true;
    }
    // Paging stops on a page flagged last or holding fewer than 20 orders. For example, a page of
    // 19 ends paging, and a page of exactly 20 allows one more request.
    return !(orders.isLastPage() || (orders.orderInfos.size() < 20));
  }
}
