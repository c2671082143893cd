/*
 * Drives a position detail screen. When the session connects, it asks the interactor to load the
 * position's product, then subscribes to a live channel and pushes updates to the view: market
 * price, liquidation distance, funding rate and a settlement countdown. A perpetual product uses
 * its perpetual index channel; any other product uses a buy-side or sell-side cash price ladder.
 * Claims and take-profit or stop-loss clears call the interactor's API service directly, with
 * consumers built on the interactor. Every subscription is added to the interactor's disposables.
 * position must be set before a session connect or claim reaches here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import mobi.gartator.helpers.utils.DateTimeUtil;
import mobi.gartator.helpers.utils.PerpetualTimeLeftFormat;
import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PerpetualPositionPresenter extends BasePresenter<PositionDetailView, PerpetualPositionInteractor> implements FlowView {
    /**
     * These confirmation flags start as true and are replaced together by
     * onConfirmationSettingsLoaded.
     */
    public boolean confirmOrderEdit = true;
    /**
     * Whether a claim is confirmed first (the claim button asks through showClaimConfirmation).
     */
    public boolean claimConfirmationRequired = true;
    public boolean confirmTakeProfitClear = true;
    public boolean confirmStopLossClear = true;
    public Product product;
    /**
     * Counts the reloads still allowed while the countdown has no future settlement time. It
     * resets to RETRIES whenever a valid countdown is shown.
     */
    public int retriesLeft = RETRIES;
    private static final int RETRIES = 3;

    /**
     * Created on the first scheduled countdown tick and reused for every later one.
     */
    public Handler handler;
    public Runnable tickRunnable;
    public Position position;

    public PerpetualPositionPresenter(Context context, PerpetualPositionInteractor presenterInteractor){
        this.context = context;
        this.interactor = presenterInteractor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isConnected) {
        // Without a position there is no currency pair to load, so a reconnect that arrives before
        // the position does nothing.
        if (isConnected && position != null)  {
            interactor.loadProduct(position.currencyPairCode);
        }
    }

    @Override
    public void onPositionReady() {
        view.onReady();
        // position is dereferenced here, so it must already be set.
        view.trackClaim(position.tradingType, position.id, position.currencyPairCode);
    }

    @Override
    public void onPositionUpdated(Position position) {
        // Only take profit and stop loss are copied onto the held position; the update's other
        // fields are ignored.
        this.position.takeProfit = position.takeProfit;
        this.position.stopLoss = position.stopLoss;
        view.showTpSl(this.position);
        view.hideKeyboard();
    }

    @Override
    public void onLoadError(Throwable throwable) {
        view.showToast(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onPositionUpdateError(Throwable throwable) {
        view.showToast(AppUtils.getErrorMessage(context, throwable));
        view.hideKeyboard();
    }

    /** The claim confirmation's positive answer (PositionDetailConfirmListener). */
    public void confirm() {
        claimPosition();
    }

    public void claimPosition() {
        PerpetualPositionInteractor interactor = this.interactor;
        String id = position.id;
        // The request runs on the io scheduler and delivers on the main thread. Adding it to the
        // interactor's disposables ties its cancellation to the interactor's other work.
        Disposable disposable = interactor.dataManager.apiService
                .claimPositionWithIdentifier(id).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClaimPositionSuccessConsumer(interactor), new ClaimPositionErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    @Override
    public void onRequestError(Throwable throwable) {
        view.showToast(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onOrderQuote(OrderQuote orderQuote) {
        updatePrices(orderQuote.price);
    }

    public void clearTakeProfit() {
        view.showLoading();
        PerpetualPositionInteractor interactor = this.interactor;
        String id = position.id;
        Disposable disposable = interactor.dataManager.apiService
                .clearPositionTakeProfitWithIdentifier(id).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearTakeProfitSuccessConsumer(interactor), new ClearTakeProfitErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    public void clearStopLoss() {
        view.showLoading();
        PerpetualPositionInteractor interactor = this.interactor;
        String id = position.id;
        Disposable disposable = interactor.dataManager.apiService
                .clearPositionStopLossWithIdentifier(id).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearStopLossSuccessConsumer(interactor), new ClearStopLossErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    public void confirmClear(boolean takeProfit) {
        // Clears at once when the matching confirmation setting is off. For example, takeProfit
        // true with confirmTakeProfitClear false calls clearTakeProfit without a dialog.
        if ((takeProfit && !confirmTakeProfitClear) || (!takeProfit && !confirmStopLossClear)) {
            if (takeProfit) {
                clearTakeProfit();
            } else {
                clearStopLoss();
            }
            return;
        }

        // Otherwise the clear template is filled with the take-profit or stop-loss label, and the
        // same flag goes to the view's confirmation.
        String message = context.getString(R.string.confirmation_position_edit_label_clear,
                takeProfit ? context.getString(R.string.confirmation_position_edit_label_take_profit)
                        : context.getString(R.string.confirmation_position_edit_label_stop_loss));

        view.showEditConfirm(message, takeProfit);
    }

    @Override
    public void onClaimError(Throwable throwable) {
        String error = AppUtils.getErrorMessage(context, throwable);

        // A CFD trade error is replaced by a localized notice
        if (error.contains("trade_is_cfd")) {
            view.showToast(getString(R.string.notice_claim_position_error_infinity));
        } else {
            view.showToast(error);
        }
    }

    @Override
    public void onProductLoaded(Product product) {
        // RequestMax requests an unbounded number of items from the channel when the subscription
        // starts.
        FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;
        this.product = product;

        if (product.isPerpetual()) {
            PerpetualPositionInteractor interactor = this.interactor;
            // For example, pair "BTCUSD" gives "product_btcusd_perpetual_index". Locale.ROOT keeps
            // the lower-casing independent of the device locale.
            interactor.channel = String.format("product_%s_perpetual_index", product.currencyPairCode.toLowerCase(Locale.ROOT));
            // The subscription is kept both in channelSubscription and in the shared disposables.
            Disposable disposable = interactor.channelSubscription = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.channel, Product.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PerpetualIndexConsumer(interactor), this::onLoadError, Functions.EMPTY_ACTION, requestMax);
            interactor.disposables.add(disposable);
            // The loaded product seeds the price, funding rate and countdown before the first
            // channel message arrives.
            onProductUpdated(product);
            updateCountdown(product);
        } else {
            PerpetualPositionInteractor interactor = this.interactor;
            boolean isBuy = position.isBuy();
            // For example, a buy position on "BTCUSD" gives "price_ladders_cash_btcusd_buy". Raw
            // String messages are turned into prices by PriceLadderMapper.
            interactor.channel = "price_ladders_cash_" + product.currencyPairCode.toLowerCase(Locale.ROOT) + (isBuy ? "_buy" : "_sell");
            Disposable disposable = interactor.channelSubscription = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.channel, String.class)
                    .map(new PriceLadderMapper(interactor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PriceLadderConsumer(interactor), this::onLoadError, Functions.EMPTY_ACTION, requestMax);
            interactor.disposables.add(disposable);
            // Sets the starting price before any ladder message arrives: a buy position shows
            // marketBid, a sell position marketAsk.
            updatePrices(position.isBuy() ? product.marketBid : product.marketAsk);
        }
    }

    @Override
    public void onProductUpdated(Product product) {
        updatePrices(product.markPrice);
        view.setAmount(product.fundingRate);
    }

    @Override
    public void onProductReloaded(Product product) {
        updateCountdown(product);
    }

    @Override
    public void onCountdownRefresh(Product product) {
        updateCountdown(product);
    }

    @Override
    public void onConfirmationSettingsLoaded(List<Boolean> values) {
        // Applies only a list of exactly three values, in the order take-profit clear, stop-loss
        // clear, order edit. Any other size keeps the current flags.
        if (values.size() == 3) {
            confirmTakeProfitClear = values.get(0);
            confirmStopLossClear = values.get(1);
            confirmOrderEdit = values.get(2);
        }
    }

    public final void updateCountdown(Product product) {
        Context context = this.context;
        // The settlement time is cut to whole seconds and compared with the current time in
        // seconds.
        long settlementTime = (long) product.getNextSettlementTime();
        long now = DateTimeUtil.currentTimeSeconds();
        PerpetualTimeLeftFormat formatter = new PerpetualTimeLeftFormat(true);
        long secondsLeft = settlementTime - now;
        Pair pair;
        if (secondsLeft > 0L) {
            // Minutes are rounded up; the second value is the delay in seconds until the next update
            long secondsPerMinute = 60;
            int seconds = (int) (secondsLeft % secondsPerMinute);
            // Example: 3725 seconds left gives seconds 5 and minutes (3725 + 60) / 60 = 63. That
            // splits into 1 hour and 3 minutes, and the next tick is scheduled 6 seconds later.
            // With exactly 3600 seconds left, it shows 1 hour 0 minutes and ticks again after 1
            // second.
            int minutes = (int) ((seconds > 0 ? secondsLeft + secondsPerMinute : secondsLeft) / secondsPerMinute);
            int hours = 0;
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes %= 60;
            }
            pair = new Pair<>(formatter.invoke(context, hours, minutes, seconds), seconds + 1);
        } else {
            // When no time is left, the result is "-" with delay -1, which leads to a product
            // reload instead of a tick.
            pair = new Pair<>("-", -1);
        }
        view.showSettlementTime((String) pair.getFirst());

        if ("-".equals(pair.getFirst())) {
            // At most RETRIES reloads run in a row. After that, "-" stays on screen until a valid
            // countdown resets the counter.
            if (retriesLeft > 0) {
                retriesLeft--;
                PerpetualPositionInteractor interactor = this.interactor;
                Disposable disposable = interactor.dataManager.reloadProduct(product)
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProductReloadSuccessConsumer(interactor), new ProductReloadErrorConsumer(interactor, product));
                interactor.disposables.add(disposable);
            }
        } else {
            retriesLeft = RETRIES;
            int countdown = (Integer) pair.getSecond();
            if (countdown > 0) {
                if (handler == null) {
                    handler = new Handler();
                    // The runnable reads this.product when it runs, so later ticks follow the
                    // latest loaded product rather than this call's argument.
                    tickRunnable = () -> updateCountdown(this.product);
                }

                // Each run calls updateCountdown, which posts the next tick, so the countdown
                // keeps going while time remains.
                handler.postDelayed(tickRunnable, countdown * 1000);
            }
        }
    }

    public void updatePrices(double price) {
        view.showMarketPrice(price, position.quotedSymbol, position.maxPrecision);
        // Example: liquidation price 90 and price 100 give distance 10 and fraction 0.1. A price
        // of 0 gives -1 instead of dividing by zero.
        double liquidationDistance = Math.abs(position.liquidationPrice - price);
        double liquidationDistancePercentage = price == 0 ? -1 : liquidationDistance / price;

        view.showLiquidation(liquidationDistance, liquidationDistancePercentage, position.quotedSymbol, position.quotedPrecision);
    }
}
