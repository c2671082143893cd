package unnamed;

import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the position detail: loads the position's product and the market list, and
 * keeps the product's live channel (perpetual index or cash ladder) while the sheet is open.
 */
public class PerpetualPositionInteractor extends BaseInteractor<FlowView, PerpetualPositionRepository> {
    public String channel;
    public Disposable channelSubscription;
    public final JsonParser parser = new JsonParser();

    public PerpetualPositionInteractor(PerpetualPositionRepository repository) {
        this.dataManager = repository;
    }

    public void loadProduct(String currencyPairCode) {
        Disposable disposable = dataManager.loadProduct(currencyPairCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductConsumer(this), new PositionsErrorHandler(this));
        disposables.add(disposable);
    }

    public void loadMarkets() {
        Disposable disposable = dataManager.loadMarkets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markets -> new MarketsUpdateTask(this, markets).run(), new PositionsErrorHandler(this));
        disposables.add(disposable);
    }

    /**
     * Loads the product of the pair; once loaded, the presenter subscribes its live channel.
     */
    public void quicklySubscribe(String currencyPairCode) {
        clearQuicklySubscription();
        loadProduct(currencyPairCode);
    }

    /**
     * Leaves the live channel of the product, if any.
     */
    public void clearQuicklySubscription() {
        if (channel != null) {
            dataManager.unsubscribeChannel(toString(), channel, channelSubscription);
        } else if (channelSubscription != null && !channelSubscription.isDisposed()) {
            channelSubscription.dispose();
        }
        channel = null;
        channelSubscription = null;
    }
}
