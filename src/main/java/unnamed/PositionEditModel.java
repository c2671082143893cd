package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the position edit dialog: the edit requests (PUT trades/{id} for take profit and
 * stop loss, PUT trades/{id}/adjust_margin for isolated margin) and the live price of the
 * position's product.
 */
public class PositionEditModel extends BaseInteractor<PositionEditPresenter, AccountDataRepository> {
    public final NetworkService api;
    public String streamChannel;
    public Disposable streamListener;

    public PositionEditModel(AccountDataRepository dataManager, NetworkService api) {
        this.dataManager = dataManager;
        this.api = api;
    }

    /**
     * Mode 1 sends the margin only, mode 2 take profit / stop loss only, mode 0 both, margin
     * first. The edited position comes back with its details (symbols, precisions).
     */
    public void submitEdit(String positionId, int submitMode, String margin, String takeProfit, String stopLoss) {
        Single<Position> request;
        if (submitMode == 1) {
            request = api.updateIsolatedMargin(positionId, margin);
        } else if (submitMode == 2) {
            request = api.getTradeDetails(positionId, takeProfit, stopLoss);
        } else {
            request = api.updateIsolatedMargin(positionId, margin)
                    .flatMap(position -> api.getTradeDetails(positionId, takeProfit, stopLoss));
        }
        Disposable disposable = request.subscribeOn(Schedulers.io())
                .flatMap(dataManager::fetchOrderPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onEditSuccess, view::onEditError);
        disposables.add(disposable);
    }

    /**
     * Shows the product's last price, then follows its channel for new prices.
     */
    public void subscribeProduct(String currencyPairCode) {
        Disposable disposable = api.getProduct(currencyPairCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                    view.onMarketPrice(product.lastTradedPrice);
                    streamChannel = product.pusherChannel;
                    if (streamChannel != null) {
                        streamListener = dataManager.observeUpdates(streamChannel, toString(), Product.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(update -> view.onMarketPrice(update.data.lastTradedPrice), Throwable::printStackTrace);
                        disposables.add(streamListener);
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }
}
