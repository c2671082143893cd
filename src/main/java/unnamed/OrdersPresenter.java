/*
 * Presenter for the live orders screen. It sets itself as the interactor's view in the
 * constructor, starts a paged order query when the session becomes active and a page is set, and
 * turns interactor callbacks into view updates. The query runs on the io scheduler, passes through
 * the interactor's request, response and filter hooks, is observed on the main thread, and its
 * Disposable is added to the interactor's disposables. Several callbacks reload through
 * interactor.loadOrders with the current page cursor.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.data.models.order.Orders;
import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrdersPresenter extends BasePresenter<LiveOrdersView, AccountOrdersPresenter> implements LiveOrdersContract {
    /**
     * While null, loadOrders does nothing; callbacks that read page.cursor need it non-null.
     */
    public DataPage page;

    public OrdersPresenter(Context context, AccountOrdersPresenter interactor) {
        this.interactor = interactor;
        this.context = context;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isSessionActive) {
        if (isSessionActive) {
            loadOrders();
        }
    }

    public void loadOrders() {
        if (page != null) {
            view.showLoading();
            view.hideLoading();
            AccountOrdersPresenter interactor = this.interactor;
            DataPage page = this.page;
            Disposable disposable = interactor.dataManager.remoteApi.getOrdersByQuery(page).subscribeOn(Schedulers.io())
                    .map(new OrdersRequestStartHook(interactor)).flatMap(new OrdersResponseHook(interactor))
                    .flatMap(new OrdersFilterFunction(interactor, page)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrdersLoadedConsumer(interactor), new OrdersLoadErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void onCancelOrderError(Throwable throwable) {
        view.hideLoading();
        view.hideEmptyState();
        view.showError(AppUtils.getErrorMessage(context, throwable));
        interactor.loadOrders(page.cursor);
        view.hideRefreshing();
    }

    @Override
    public void onLoadOrdersError(Throwable throwable) {
        // Unlike the cancel-error, show and empty callbacks, no reload is issued here.
        view.showOrdersLoadFailed();
        view.showError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onOrderCancelled(OrderInfo orderInfo) {
        view.showCancelled(orderInfo.tradingType, orderInfo.id, orderInfo.currencyPairCode);
    }

    @Override
    public void onOrderUpdated(OrderInfo orderInfo) {
        view.updateOrder(orderInfo, page);
    }

    @Override
    public void showOrders(Orders orders) {
        view.hideError();
        view.setOrders(orders);
        interactor.loadOrders(page.cursor);
        view.hideRefreshing();
    }

    @Override
    public void showEmptyOrders() {
        view.hideEmptyState();
        view.hideLoading();
        interactor.loadOrders(page.cursor);
        view.hideRefreshing();
    }
}
