package unnamed;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the order detail sheet: the order, the live market of its pair (kept for the edit
 * dialog) and the cancel of a live order.
 */
public class OrderHostPresenter extends BasePresenter<OrderDetailView, OrderPresenterHost> implements ErrorAwareView {
    public OrderInfo orderInfo;
    public Product product;

    public OrderHostPresenter(Context context, OrderPresenterHost host) {
        this.context = context;
        this.interactor = host;
        host.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    @Override
    public void showData(Product product) {
        this.product = product;
        view.setPairCode(product.currencyPairCode);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showFailure(Throwable th) {
        view.dismissLoading();
        view.showErrorMessage(AppUtils.getErrorMessage(context, th));
    }

    public void editOrder() {
        view.showEditOrderDialog(orderInfo, product);
    }

    /**
     * Cancels the live order. On success the sheet tracks the cancel and closes.
     */
    public void cancelOrder() {
        view.showLoading();
        Disposable disposable = interactor.cancelOrder(orderInfo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    view.dismissLoading();
                    view.trackOrderCancelled(orderInfo.baseSymbol, orderInfo.id, orderInfo.quotedSymbol);
                    view.onOrderClosed();
                }, new OrderErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }
}
