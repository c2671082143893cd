/*
 * Drives the price ladder screen for one product. onOrderBookUpdated is the main entry: it pushes
 * precision and lists to the view, stores the new PriceLevelsConfig, re-subscribes the interactor
 * to the product's buy and sell channels, schedules refreshRunnable, then rebuilds the grouped
 * ladders and the submit button state. Grouping uses a step equal to unitValue times the quantity
 * at selectedIndex; buildBuyLadder and buildSellLadder merge raw quotes into levels of that size,
 * and limitLadder keeps at most ten. orderBook, selectedIndex, lastAverage and precision are
 * shared state that these methods read across calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LadderPresenter extends BasePresenter<PriceLadderView, LadderInteractor> implements LadderContract {

    public Product product;
    public List<OrderQuote> bids;
    public List<OrderQuote> asks;
    public PriceLevelsConfig orderBook;
    /**
     * Decimal places used by updateSummary; replaced by the product's tick decimals when the
     * session logs in.
     */
    public int precision = 2;
    /**
     * Previous average from updateSummary, compared with the new one to pick the status direction
     * flag.
     */
    public double lastAverage = 0d;
    public double selectedValue = 0d;
    public Handler handler;
    public Runnable refreshRunnable;
    /**
     * Value of one quantity unit; it is unboxed in updateLadderView and updateSubmitEnabled, so it
     * must be set before either method runs with a selection.
     */
    public Double unitValue;
    /**
     * Multipliers for the grouping step; selectedIndex points into this list.
     */
    public List<Integer> quantities = new ArrayList<>();
    /**
     * Minus one means no grouping is selected: the step becomes 0 and the raw quote lists are
     * shown as they are.
     */
    public int selectedIndex = -1;
    public CurrencyUtils.Builder numberFormat;

    public LadderPresenter(Context context, LadderInteractor view, CurrencyUtils.Builder numberFormat) {
        this.context = context;
        this.interactor = view;
        this.numberFormat = numberFormat;
        // Gives the interactor a reference back to this presenter.
        view.view = this;

        orderBook = new PriceLevelsConfig();
        handler = new Handler();
        refreshRunnable = new LadderRefreshTask(this);
    }

    @Override
    public void onSessionStateChanged(boolean loggedIn) {
        // Channel subscription starts only when logged in and a product is already set; logging
        // out does nothing here.
        if(loggedIn){
            if(product != null){
                precision = product.getTickDecimals();
                interactor.subscribePriceLadders(product);
            }
        }
    }

    @Override
    public void setBids(List<OrderQuote> bids) {
        this.bids = bids;
    }

    @Override
    public void setAsks(List<OrderQuote> asks) {
        this.asks = asks;
    }

    /**
     * Groups buy quotes into price levels of width threshold, walking from the first quote. Each
     * level starts at the value floorToStepAsDouble returns for the quote that opens it, and every
     * following quote priced at or above that boundary adds its amount. For example, quotes at
     * 105, 103 and 98 with a first boundary of 100 merge 105 and 103 into one 100 level; 98 then
     * emits that level and opens a new one. A threshold of 0 returns the input list itself.
     */
    public List<OrderQuote> buildBuyLadder(double threshold, List<OrderQuote> rawTicks) {
        if (threshold == 0d) {
            return rawTicks;
        }
        if (rawTicks.isEmpty()) {
            return new ArrayList<>();
        }
        List<OrderQuote> ladderTicks = new ArrayList<>();
        double endPrice;
        double volumeSum = 0d;

        endPrice = AppUtils.floorToStepAsDouble(rawTicks.get(0).price, threshold);

        for (int i = 0; i < rawTicks.size(); i++) {
            OrderQuote tick = rawTicks.get(i);
            // A level is closed only when a quote falls below its boundary; a closed level with a
            // total of zero is dropped.
            if (tick.price >= endPrice) {
                volumeSum += tick.amount;
            } else {
                if (volumeSum > 0) {
                    ladderTicks.add(new OrderQuote(endPrice, volumeSum));
                }
                endPrice = AppUtils.floorToStepAsDouble(tick.price, threshold);
                volumeSum = tick.amount;
            }
            // The level still open at the last quote is always emitted, even when its total is
            // zero.
            if (i == rawTicks.size() - 1) {
                ladderTicks.add(new OrderQuote(endPrice, volumeSum));
            }
        }
        return ladderTicks;
    }

    /**
     * Mirror of buildBuyLadder for the sell side: boundaries come from ceilToStepAsDouble, and
     * quotes at or below the current boundary add to it. For example, quotes at 101, 104 and 112
     * with a first boundary of 110 merge into one 110 level until 112 opens the next.
     */
    public List<OrderQuote> buildSellLadder(double threshold, List<OrderQuote> rawTicks) {
        if (threshold == 0d) {
            return rawTicks;
        }
        if (rawTicks.isEmpty()) {
            return new ArrayList<>();
        }
        List<OrderQuote> ladderTicks = new ArrayList<>();
        double endPrice;
        double volumeSum = 0d;

        endPrice = AppUtils.ceilToStepAsDouble(rawTicks.get(0).price, threshold);

        for (int i = 0; i < rawTicks.size(); i++) {
            OrderQuote tick = rawTicks.get(i);
            if (tick.price <= endPrice) {
                volumeSum += tick.amount;
            } else {
                if (volumeSum > 0) {
                    ladderTicks.add(new OrderQuote(endPrice, volumeSum));
                }
                endPrice = AppUtils.ceilToStepAsDouble(tick.price, threshold);
                volumeSum = tick.amount;
            }
            if (i == rawTicks.size() - 1) {
                ladderTicks.add(new OrderQuote(endPrice, volumeSum));
            }
        }
        return ladderTicks;
    }


    public List<OrderQuote> limitLadder(List<OrderQuote> ladderTicks) {
        final int maxLevels = 10;

        if (ladderTicks != null && ladderTicks.size() > maxLevels) {
            // subList returns a view backed by the input list, not a copy, so changes to the input
            // list show through it.
            return ladderTicks.subList(0, maxLevels);
        }
        return ladderTicks;
    }

    public final void updateSubmitEnabled() {
        // The button is enabled only when a next quantity step exists; with three quantities and
        // selectedIndex 2, index 3 is past the end and the button is disabled.
        if(selectedIndex+1 > quantities.size()-1) {
            view.setEnabled(false);
        } else {
            // Order value uses the next step, not the selected one: unitValue 0.5 and a next
            // quantity of 20 give 10.
            double orderValue = this.unitValue * quantities.get(selectedIndex + 1);
            if (orderBook.buyPriceList.size() > 0) {
                OrderQuote order = orderBook.buyPriceList.get(0);
                view.setEnabled(orderValue < order.price);
            } else if (orderBook.sellPriceList.size() > 0){
                // With no buy prices, the sell entry returned by getItemFromEnd with 1 is the
                // reference price; with neither side, the button is disabled.
                OrderQuote order = Helpers.getItemFromEnd(orderBook.sellPriceList, 1);
                view.setEnabled(orderValue < order.price);

            } else {
                view.setEnabled(false);
            }
        }
    }

    public final void updateLadderView() {
        if(selectedIndex >= 0) {
            // The selected step becomes the grouping threshold; for example, unitValue 0.5 and
            // quantity 10 group prices into levels of 5.
            this.selectedValue = this.unitValue * quantities.get(selectedIndex);
        } else {
            this.selectedValue = 0f;
        }

        // Side 0 receives buy levels and side 1 sell levels; both are built from the stored
        // orderBook, so it must be assigned before this runs.
        view.showOrders(limitLadder(buildBuyLadder(this.selectedValue, orderBook.buyPriceList)), 0);
        view.showOrders(limitLadder(buildSellLadder(this.selectedValue, orderBook.sellPriceList)), 1);
        view.showBalance(this.selectedValue);

        view.setRefreshing(selectedIndex >= 0);
    }

    /**
     * For market types 2 and 3, shows the average price paid for one unit from the sell list and
     * whether it rose since the last call; for other types, shows the gap between the first sell
     * and the first buy price. product must already be set, because its market type and symbol are
     * read.
     */
    public final void updateSummary(List<OrderQuote> sellPriceList, List<OrderQuote> buyPriceList) {
        if (product.getMarketType() == 2 || product.getMarketType() == 3) {
            Objects.requireNonNull(this.numberFormat);
            double avg = 0.0;
            double amountSum = 0d;
            double calAmt = 1.0;

            if (sellPriceList.size() != 0) {
                for (OrderQuote order : sellPriceList) {
                    // Takes each sell quote's amount only up to what is still missing from 1.0:
                    // quotes (100, 0.4) and (101, 1.0) add 0.4 at 100 and 0.6 at 101, giving 100.6
                    // with the sum reaching 1.0 and the loop stopping.
                    double prop = Math.min(order.amount, calAmt - amountSum); // use min(...) to find proration
                    avg += order.price * prop;
                    amountSum += prop;
                    if (amountSum >= calAmt) {
                        break;
                    }
                }
            }

            // When the list holds less than one unit in total, the weighted sum is divided by what
            // was filled: a single quote (100, 0.5) gives 50 / 0.5 = 100; an empty list leaves 0.
            if (amountSum != 0.0 && amountSum != calAmt) {
                avg = avg * (1 / amountSum);
            }
            int decimals = AppUtils.getDecimalPrecision(precision, avg);
            view.setStatusText(product.symbol + DecimalFormatter.format(avg, decimals), avg > lastAverage);
            lastAverage = avg;
        } else {
            Objects.requireNonNull(this.numberFormat);
            // Spread stays empty unless both sides have quotes, so only the symbol is shown then.
            String spread = "";
            if (sellPriceList.size() != 0 && buyPriceList.size() != 0) {
                double spreadNumber = sellPriceList.get(0).price - buyPriceList.get(0).price;
                int decimals = AppUtils.getDecimalPrecision(precision, spreadNumber);
                spread = DecimalFormatter.format(spreadNumber, decimals);
            }

            view.showMessage(product.symbol + spread);
        }
    }

    @Override
    public void onOrderBookUpdated(PriceLevelsConfig orderBook) {
        view.onRetry();
        // Only the "flex" style computes display precision from the data: the most decimal places
        // among the top ten prices and amounts of each side, with the two sides' results combined
        // through max.
        if("flex".equals(orderBook.displayStyle.getPriceStyle())) {
            double[] prices, amounts;
            int i = 0, buyAmountPrecision = 0, buyPricePrecision = 0, sellAmountPrecision = 0, sellPricePrecision = 0;;

            // At most ten entries per side are examined, the same count limitLadder shows.
            int buyLen = Math.min(10, orderBook.buyPriceList.size());
            prices = new double[buyLen];
            amounts = new double[buyLen];

            for(i = 0; i < buyLen; i++){
                prices[i] = orderBook.buyPriceList.get(i).price;
                amounts[i] = orderBook.buyPriceList.get(i).amount;
            }

            buyPricePrecision = AppUtils.getMaxDecimalPlaces(prices, orderBook.quotedCurrencyPrecision);
            buyAmountPrecision = AppUtils.getMaxDecimalPlaces(amounts, orderBook.baseCurrencyPrecision);

            int sellLen = Math.min(10, orderBook.sellPriceList.size());
            prices = new double[sellLen];
            amounts = new double[sellLen];

            for(i = 0; i < sellLen; i++){
                prices[i] = orderBook.sellPriceList.get(i).price;
                amounts[i] = orderBook.sellPriceList.get(i).amount;
            }
            sellPricePrecision = AppUtils.getMaxDecimalPlaces(prices, orderBook.quotedCurrencyPrecision);
            sellAmountPrecision = AppUtils.getMaxDecimalPlaces(amounts, orderBook.baseCurrencyPrecision);

            view.showCount(Math.max(buyAmountPrecision, sellAmountPrecision), Math.max(buyPricePrecision, sellPricePrecision));
            view.showRange(Math.max(buyAmountPrecision, sellAmountPrecision), Math.max(buyPricePrecision, sellPricePrecision));
        }
        // Amounts at the base currency's precision; prices at the quoted one's, or at the tick's
        // decimals where the product's tick is finer.
        int pricePrecision = Math.max(orderBook.quotedCurrencyPrecision, product.getTickDecimals());
        view.showDetail(orderBook.displayStyle, orderBook.baseCurrencyPrecision, pricePrecision);
        view.showDetails(orderBook.displayStyle, orderBook.baseCurrencyPrecision, pricePrecision);
        view.hideLoading();
        // Stored before updateLadderView and updateSubmitEnabled run below, because both read
        // this.orderBook instead of the argument.
        this.orderBook = orderBook;

        view.showList(limitLadder(orderBook.sellPriceList));
        view.showPending(limitLadder(orderBook.buyPriceList));
        updateSummary(orderBook.sellPriceList, orderBook.buyPriceList);

        LadderInteractor ladderModel = this.interactor;
        Product product = this.product;
        Objects.requireNonNull(ladderModel);
        if (product != null) {
            // Channel names are built from the lowercased pair code, so a pair "BTCJPY" gives
            // "price_ladders_cash_btcjpy_sell" and "price_ladders_cash_btcjpy_buy".
            ladderModel.sellChannel = Helpers.newStringBuilder("price_ladders_cash_").append(product.currencyPairCode.toLowerCase(Locale.ROOT)).append("_sell").toString();
            ladderModel.buyChannel = Helpers.newStringBuilder("price_ladders_cash_").append(product.currencyPairCode.toLowerCase(Locale.ROOT)).append("_buy").toString();
            Disposable buySubscription = ladderModel.buySubscription;
            // An active buy subscription is disposed before a new one is made, so repeated updates
            // keep one live stream per side rather than stacking them.
            if (buySubscription != null && !buySubscription.isDisposed()) {
                ladderModel.buySubscription.dispose();
            }
            Flowable buyFlowable = ladderModel.api.observeChannel(ladderModel.toString(), ladderModel.buyChannel, String.class)
                    .map(new BuyLadderMapper(ladderModel)).observeOn(AndroidSchedulers.mainThread());
            BuyLadderConsumer buyConsumer = new BuyLadderConsumer(ladderModel);
            Consumer<Throwable> onError = Throwable::printStackTrace;
            Action onComplete = Functions.EMPTY_ACTION;
            FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;
            // Errors are only printed, completion does nothing, and the stream requests items
            // without limit; the disposable is also added to the interactor's disposables so it
            // can be cleared along with them.
            Disposable buyDisposable = ladderModel.buySubscription = buyFlowable.subscribe(buyConsumer, onError, onComplete, requestMax);
            ladderModel.disposables.add(buyDisposable);
            Disposable sellSubscription = ladderModel.sellSubscription;
            if (sellSubscription != null && !sellSubscription.isDisposed()) {
                ladderModel.sellSubscription.dispose();
            }
            Disposable sellDisposable = ladderModel.sellSubscription = ladderModel.api.observeChannel(ladderModel.toString(), ladderModel.sellChannel, String.class)
                    .map(new SellLadderMapper(ladderModel)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SellLadderConsumer(ladderModel), onError, onComplete, requestMax);
            ladderModel.disposables.add(sellDisposable);
        }
        // Schedules refreshRunnable one second later on this handler; every update posts it again.
        handler.postDelayed(refreshRunnable, 1 * 1000L);
        // Runs after orderBook was replaced, so the ladders and the submit state reflect the new
        // data.
        updateLadderView();
        updateSubmitEnabled();
        view.showEmpty();
    }

    @Override
    public void onError(String error) {
        view.showEmpty();
    }
}
