/*
 * Keeps the product shown in the market detail header and hands it to the interactor, whose
 * channel subscription sends each update back through onProductUpdated. That method copies the
 * live figures onto the kept product and redraws it. setProduct must run first, since updates are
 * ignored while no product is held.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the dashboard's market detail header: shows the product and follows its live
 * channel (product_cash_<pair>_<id>).
 */
public class MarketDetailPresenter extends BasePresenter<MarketDetailViewModel, MarketDetailPresenter.Interactor> {
    public Product product;

    public MarketDetailPresenter(Context context, Interactor interactor) {
        this.context = context;
        this.interactor = interactor;
        // The channel subscription calls view.onProductUpdated, so updates only reach this
        // presenter because it registers itself as the interactor's view here.
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    public void setProduct(Product product) {
        this.product = product;
        view.showProduct(product);
        // The product is stored before follow starts, so an early update already finds it and is
        // not dropped.
        interactor.follow(product);
    }

    public void onProductUpdated(Product update) {
        if (product == null) {
            return;
        }
        // Only price, volume and funding figures are copied onto the held instance, so its id and
        // pair code stay as setProduct gave them.
        product.lastTradedPrice = update.lastTradedPrice;
        product.lastPrice24h = update.lastPrice24h;
        product.volume24h = update.volume24h;
        product.lowMarketBid = update.lowMarketBid;
        product.highMarketAsk = update.highMarketAsk;
        product.indexPrice = update.indexPrice;
        product.markPrice = update.markPrice;
        product.fundingRate = update.fundingRate;
        // Updates can arrive after the view is detached; the product is still updated but not
        // redrawn.
        if (view != null) {
            view.showProduct(product);
        }
    }

    /**
     * Follows the live channel of one product at a time.
     */
    public static class Interactor extends BaseInteractor<MarketDetailPresenter, MarketDataManager> {
        public String channel;
        public Disposable channelSubscription;

        public Interactor(MarketDataManager dataManager) {
            this.dataManager = dataManager;
        }

        public void follow(Product product) {
            // The previous product's subscription is ended before a new one replaces it, so one
            // channel feeds the presenter at a time.
            disposeSubscription(channelSubscription);
            // Pair "BTCUSD" with id 5 gives "product_cash_btcusd_5"; Locale.ROOT keeps the
            // lowercasing the same under every device locale.
            channel = String.format("product_cash_%s_%s", product.currencyPairCode.toLowerCase(Locale.ROOT), product.id);
            channelSubscription = dataManager.subscribeChannel(toString(), channel, Product.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(update -> view.onProductUpdated(update), Throwable::printStackTrace);
            subscriptions.add(channelSubscription);
        }
    }
}
