package unnamed;

import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The edit order sheet's interactor (its view is EditOrderPresenter, as EditOrderCallback): the
 * order's product and price levels (GET products/{identifier}/price_levels), the live price ladder
 * side of the order ("price_ladders_cash_<pair>_buy" / "_sell"), and the edit itself
 * (EditOrderPresenter.submitEdit, PUT orders/{identifier}).
 */
public class EditOrderInteractor extends BaseInteractor<EditOrderCallback, EditOrderRepository> {
    public String ladderChannel;
    public Disposable ladderSubscription;

    public EditOrderInteractor(EditOrderRepository repository) {
        this.dataManager = repository;
    }

    /**
     * Loads the order price and quantity confirmation switches (onFlagsLoaded); finds the order's
     * product (onCurrencyPair), then its price levels (onOrderBook); a failure goes to onLoadError.
     */
    public void load(OrderInfo order) {
        subscriptions.add(dataManager.userSession.observeBooleanListOrderPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flags -> {
                    if (view != null) {
                        view.onFlagsLoaded(flags);
                    }
                }, Throwable::printStackTrace));
        Disposable disposable = dataManager.findMarket(order.currencyPairCode)
                .toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                    if (view != null) {
                        view.onCurrencyPair(product);
                    }
                    loadOrderBook(product, order.pricePrecision);
                }, error -> {
                    if (view != null) {
                        view.onLoadError(error);
                    }
                });
        subscriptions.add(disposable);
    }

    /**
     * The price levels go on at the order's price precision (its market's tick where finer than
     * the quoted currency's), as the order's own prices show.
     */
    public void loadOrderBook(Product product, int pricePrecision) {
        Disposable disposable = dataManager.getRemoteApi().getDetailById(product.id)
                .compose(ResponseTransformer.INSTANCE)
                .doOnSuccess(config -> config.quotedCurrencyPrecision = pricePrecision)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    if (view != null) {
                        view.onOrderBook(config);
                    }
                }, error -> {
                    if (view != null) {
                        view.onLoadError(error);
                    }
                });
        subscriptions.add(disposable);
    }

    /**
     * Follows one side ("_buy" or "_sell") of the pair's live ladder; each update goes to
     * onPriceList.
     */
    public void subscribeOrderBook(String currencyPairCode, String side) {
        unsubscribeOrderBook(currencyPairCode, side);
        ladderChannel = "price_ladders_cash_" + currencyPairCode.toLowerCase(Locale.ROOT) + side;
        Disposable disposable = ladderSubscription = dataManager.getRateStreamService()
                .subscribe(toString(), ladderChannel, "updated", String.class)
                .map(new BuyLadderMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverPriceList, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    public void unsubscribeOrderBook(String currencyPairCode, String side) {
        if (ladderChannel != null) {
            dataManager.getRateStreamService().unsubscribe(toString(), ladderChannel, "updated", ladderSubscription);
            ladderChannel = null;
            ladderSubscription = null;
        }
    }

    private void deliverPriceList(List<OrderQuote> levels) {
        if (view != null) {
            view.onPriceList(levels);
        }
    }
}
