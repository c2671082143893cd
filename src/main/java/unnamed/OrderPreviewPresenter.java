/*
 * Fills the order preview screen with labelled rows (quantity, price, cost, leverage, direction,
 * take-profit and stop-loss, fees, margin, daily interest) and pushes them to the view.
 * showAccount shows placeholder rows and starts the loads through the ListPresenterHost, whose
 * consumers are registered in host.subscriptions. The results arrive in callbacks such as
 * showOrderDetails, showSpread, showRange, showBalance, showPrice and showEstimatedFees, which
 * save rates and balance into fields and redraw rows. showAccount reads order, product, orderType
 * and the isBuy/isSpot/isMargin flags, and it sets the formatter that every row builder uses
 * afterwards. showChart reports a placed order, and showLoadError turns server errors into
 * messages.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OrderPreviewPresenter extends BasePresenter<OrderReviewView, ListPresenterHost> implements TradingDashboardView {

    /**
     * Saved by showOrderDetails and later passed to rateConverter in showSpread, so showSpread
     * relies on it already being set.
     */
    public CacheItem rates;
    public TradeOrder order;
    /**
     * Set by showSpread (the funding currency) and by showBalance; its symbol labels the margin
     * and interest rows, and marginRows calls hasHaircut on it, so it must be non-null before
     * marginRows runs.
     */
    public Currency balance;
    public Product product;
    public String orderType;
    /**
     * Conversion rate multiplied into the margin in marginRows; set by showConversionRate and
     * showRange, or fixed to 1.0 when a non-spot buy is funded in the quoted currency.
     */
    public double price = -1.0;
    /**
     * Multiplier applied to the daily interest in dailyInterestRows; set by showRange, or 1.0 for
     * margin buys funded in the quoted currency.
     */
    public double interestRate = -1.0;
    public boolean isBuy;
    public boolean isSpot;
    public boolean isMargin;
    public OrderEntryData orderEntry;
    public OrderSubmitPresenter submitPresenter;
    /**
     * Assigned at the start of showAccount; every row builder reads precision and rounding names
     * from it, so none of them can run before showAccount.
     */
    public PrecisionOptions formatter;

    public OrderPreviewPresenter(Context context,
                                 ListPresenterHost presenterHost, OrderSubmitPresenter submitPresenter) {
        this.context = context;
        this.interactor = presenterHost;

        // The host hands repository results back to this presenter, and so does the submitter.
        presenterHost.view = this;
        this.submitPresenter = submitPresenter;
        submitPresenter.output = this;
    }

    @Override
    public void showConversionRate(double price) {
        // The rate is stored before marginRows is rebuilt, because marginRows reads the field
        // rather than the argument.
        this.price = price;
        view.updateMarginRows(marginRows());
    }

    @Override
    public void showRefreshError(Throwable e) {
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void showLoadError(Throwable e) {
        view.hideLoading();

        String error = AppUtils.getErrorMessage(context, e);
        // A message equal to the terms error opens the privacy policy in place of an error text.
        if (context.getString(R.string.be_error_term).equalsIgnoreCase(error)) {
            view.showPrivacyPolicy();
        } else {
            double orderPrice = order.inputPrice;
            // The server message is rewritten only when the product is known, the error is
            // unprocessable, and the text matches one of the two price-limit strings.
            boolean showPriceBandError = product != null &&
                    AppUtils.isUnprocessableError(e) &&
                        (context.getString(R.string.be_error_order_price_too_high).equalsIgnoreCase(error) ||
                            context.getString(R.string.be_error_order_price_too_small).equalsIgnoreCase(error));
            if (showPriceBandError) {
                Pair<Double, Double> priceBand = product.getPriceBand();
                if (priceBand != null) {
                    // Example: with a band of (100, 200) and an input price of 90, the message
                    // names 90 and the minimum of 100; a price inside the band leaves the server
                    // message as it is.
                    if (orderPrice < priceBand.first) {
                        error = String.format(context.getString(R.string.notice_order_entry_error_price_too_small),
                                formatPrice(product, orderPrice),
                                formatPrice(product, priceBand.first));
                    } else if (orderPrice > priceBand.second) {
                        error = String.format(context.getString(R.string.notice_order_entry_error_price_too_high),
                                formatPrice(product, orderPrice),
                                formatPrice(product, priceBand.second));
                    }
                }
            }
            view.showError(error);
        }
    }

    @Override
    public void onSessionStateChanged(boolean monitoring) {

    }

    @Override
    public void showAccount(PrecisionOptions formatter) {
        this.formatter = formatter;

        // Placeholder "---" rows show a fee row, plus a daily interest row for margin orders,
        // until real values arrive.
        ArrayList<LabeledValue> defaultRows = new ArrayList<>();

        LabeledValue.Builder tradeFeeBuilder = new LabeledValue.Builder();
        tradeFeeBuilder.title = getString2(R.string.order_entry_preview_row_trade_fee);
        tradeFeeBuilder.value = "---";
        defaultRows.add(new LabeledValue(tradeFeeBuilder));
        if (isMargin) {
            LabeledValue.Builder dailyInterestBuilder = new LabeledValue.Builder();
            dailyInterestBuilder.title = getString2(R.string.order_entry_preview_row_daily_interest);
            dailyInterestBuilder.value = "---";
            defaultRows.add(new LabeledValue(dailyInterestBuilder));
        }

        view.updateFeeRows(defaultRows);

        ListPresenterHost host = interactor;
        // The previous fee subscription is passed to cancelRequest before the field is overwritten
        // with the new one.
        host.cancelRequest(host.estimatedFeeSubscription);
        // Errors are only printed, so if the estimate fails the fee rows keep their "---"
        // placeholders.
        Disposable feeSubscription = host.estimatedFeeSubscription = host.dataManager.estimateOrder(order)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EstimatedFeesConsumer(host), Throwable::printStackTrace, NoOpAction.INSTANCE);

        host.subscriptions.add(feeSubscription);

        // Spot orders get a quantity row, the row for the order type, and a cost row; they do not
        // get leverage, direction, margin or take-profit/stop-loss rows.
        if (isSpot) {
            ArrayList<LabeledValue> orderDetailRows = new ArrayList<>();

            LabeledValue.Builder quantityBuilder = new LabeledValue.Builder();
            quantityBuilder.title = getString2(R.string.order_entry_preview_row_quantity);
            quantityBuilder.symbol = product.baseSymbol;
            quantityBuilder.value = order.quantity;
            quantityBuilder.displayStyle = formatter.getRoundingName(0);
            quantityBuilder.precision = formatter.getMaxCryptoPrecision();
            orderDetailRows.add(new LabeledValue(quantityBuilder));

            addOrderTypeRows(orderDetailRows);

            int costLabelId;
            // The cost label depends on both the side and whether the order is a market order,
            // which gives four labels in all.
            if (isBuy) {
                costLabelId = (orderType.equalsIgnoreCase("market") ? R.string.order_entry_label_cost_spot :
                        R.string.order_entry_label_cost);
            } else {
                costLabelId = (orderType.equalsIgnoreCase("market") ? R.string.order_entry_label_spot_sell_market :
                        R.string.order_entry_label_spot_sell_common);
            }
            LabeledValue.Builder costBuilder = new LabeledValue.Builder();
            costBuilder.title = getString2(costLabelId);
            costBuilder.symbol = product.symbol;
            // Example: price 2000 × quantity 0.5 gives a cost of 1000 in product.symbol.
            costBuilder.value = order.price * order.quantity;
            costBuilder.precision = formatter.getMaxFundingPrecision();
            costBuilder.displayStyle = "max";
            orderDetailRows.add(new LabeledValue(costBuilder));

            view.updateQtyPriceRows(orderDetailRows);

        } else {
            ArrayList<LabeledValue> orderDetailRows = new ArrayList<>();

            LabeledValue.Builder quantityBuilder = new LabeledValue.Builder();
            quantityBuilder.title = getString2(R.string.order_entry_preview_row_quantity);
            quantityBuilder.symbol = product.baseSymbol;
            quantityBuilder.value = order.quantity;
            quantityBuilder.displayStyle = formatter.getRoundingName(0);
            quantityBuilder.precision = formatter.getMaxCryptoPrecision();
            orderDetailRows.add(new LabeledValue(quantityBuilder));

            LabeledValue.Builder leverageBuilder = new LabeledValue.Builder();
            leverageBuilder.title = getString2(R.string.order_entry_preview_row_leverage);
            leverageBuilder.value = String.format(getFormattedString(R.string.market_search_leverage_level_x, order.leverageLevel));
            orderDetailRows.add(new LabeledValue(leverageBuilder));

            addOrderTypeRows(orderDetailRows);

            // This sits inside the non-spot branch, where isSpot is false, so the direction row is
            // added here.
            if (!isSpot) {
                LabeledValue.Builder directionBuilder = new LabeledValue.Builder();
                directionBuilder.title = getString2(R.string.order_entry_preview_row_direction);
                String directionText = "";
                // Any direction other than the three listed leaves the row's value empty.
                switch (order.orderDirection) {
                    case "two_direction":
                        directionText = getString2(R.string.order_entry_settings_row_two_direction);
                        break;
                    case "netout":
                        directionText = getString2(R.string.order_entry_settings_row_net_out);
                        break;
                    case "one_direction":
                        directionText = getString2(R.string.order_entry_settings_row_one_direction);
                        break;
                }
                directionBuilder.value = directionText;
                orderDetailRows.add(new LabeledValue(directionBuilder));
            }
            view.updateQtyPriceRows(orderDetailRows);

            List<LabeledValue> marginRows = new ArrayList<>();
            LabeledValue.Builder marginBuilder = new LabeledValue.Builder();
            marginBuilder.title = getString2(R.string.order_entry_preview_row_margin_required);
            // The margin stays "---" until a rate and a balance let marginRows compute it.
            marginBuilder.value = "---";
            marginRows.add(new LabeledValue(marginBuilder));
            view.updateMarginRows(marginRows);

            List<LabeledValue> tpslRows = new ArrayList<>();
            // Only positive values are shown; a null or zero take-profit or stop-loss is left out,
            // and an empty list is still sent to the view.
            if (order.takeProfit != null && order.takeProfit > 0) {
                LabeledValue.Builder takeProfitBuilder = new LabeledValue.Builder();
                takeProfitBuilder.title = getString2(R.string.order_entry_preview_row_take_profit);
                takeProfitBuilder.symbol = product.symbol;
                takeProfitBuilder.value = order.takeProfit;
                takeProfitBuilder.displayStyle = formatter.getRoundingName(1);
                takeProfitBuilder.precision = formatter.getMaxPricePrecision();
                tpslRows.add(new LabeledValue(takeProfitBuilder));
            }
            if (order.stopLoss != null && order.stopLoss > 0) {
                LabeledValue.Builder stopLossBuilder = new LabeledValue.Builder();
                stopLossBuilder.title = getString2(R.string.order_entry_preview_row_stop_loss);
                stopLossBuilder.symbol = product.symbol;
                stopLossBuilder.value = order.stopLoss;
                stopLossBuilder.displayStyle = formatter.getRoundingName(1);
                stopLossBuilder.precision = formatter.getMaxPricePrecision();
                tpslRows.add(new LabeledValue(stopLossBuilder));
            }

            view.updateStopLossTakeProfitRows(tpslRows);

            // A buy funded in the quoted currency needs no conversion, so the rate is fixed at 1.0
            // (and the interest multiplier too for margin) and only the quoted currency is
            // fetched; otherwise the account list goes to MarketRatesConsumer.
            if (order.fundingCurrency.equalsIgnoreCase(product.quotedCurrency) && isBuy) {

                price = 1.0;
                if (isMargin) {
                    interestRate = 1.0;
                }

                Disposable quotedSubscription = host.dataManager.getCurrency(product.quotedCurrency)
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new QuotedCurrencyConsumer(host), new QuotedCurrencyErrorConsumer(host), Functions.EMPTY_ACTION);
                host.subscriptions.add(quotedSubscription);
            } else {
                Disposable accountsSubscription = host.dataManager.getAccounts()
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MarketRatesConsumer(host), new MarketRatesErrorConsumer(host));
                host.subscriptions.add(accountsSubscription);
            }
        }

        // The warning depends on the concrete class of the order; other order classes show no
        // warning.
        if (order instanceof ParcelableItem) {
            view.showWarning(getString2(R.string.order_entry_preview_alert_limit_order));
        } else if (order instanceof TrailingStopOrderParcel) {
            view.showWarning(getString2(R.string.order_entry_preview_alert_stop_order));
        }

    }

    @Override
    public void showOrderDetails(CacheItem rates) {
        // The rates are kept for the conversions in showSpread.
        this.rates = rates;

        ListPresenterHost host = this.interactor;
        // The first currency is the quoted currency on a buy and the base currency on a sell.
        String baseCurrencyCode = isBuy ? product.quotedCurrency : product.baseCurrency;
        String fundingCurrencyCode = order.fundingCurrency;
        String quotedCurrencyCode = product.quotedCurrency;
        List currencies = new ArrayList<>();
        CurrencyRepository repository = host.dataManager;
        // concat subscribes to the three fetches one after another, so items reach the list in
        // base, funding, quoted order; the list goes to CurrenciesLoadedAction only on completion,
        // and a failure is just printed, so the action never runs.
        Disposable disposable = Flowable.concat(repository.getCurrency(baseCurrencyCode),
                        repository.getCurrency(fundingCurrencyCode),
                        repository.getCurrency(quotedCurrencyCode))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currencies::add, Throwable::printStackTrace, new CurrenciesLoadedAction(host, currencies),
                        FlowableInternalHelper.RequestMax.INSTANCE);
        host.subscriptions.add(disposable);
    }

    public final String formatPrice(Product product, double value) {
        // A null symbol is replaced with "" on the product itself, so the format never prints
        // "null".
        if (product.symbol == null) product.symbol = "";
        // The value is grouped with the product's tick decimals and prefixed with the symbol, for
        // example the symbol followed by 1,234.50 when there are two decimals.
        return String.format("%s%s", product.symbol, FormatUtils.formatWithGrouping(value, product.getTickDecimals()));
    }

    /**
     * Appends at most one row for the order type; limit and stop show the input price, market
     * shows the estimated order.price, and any other type adds nothing.
     */
    public final void addOrderTypeRows(ArrayList<LabeledValue> orderDetailRows) {
        switch (orderType) {
            case "limit":
                LabeledValue.Builder limitPriceBuilder = new LabeledValue.Builder();
                limitPriceBuilder.title = getString2(R.string.order_entry_preview_row_limit_price);
                limitPriceBuilder.symbol = product.symbol;
                limitPriceBuilder.value = order.inputPrice;
                limitPriceBuilder.precision = formatter.getMaxPricePrecision();
                limitPriceBuilder.displayStyle = formatter.getRoundingName(1);
                orderDetailRows.add(new LabeledValue(limitPriceBuilder));
                break;
            case "stop":
                LabeledValue.Builder stopPriceBuilder = new LabeledValue.Builder();
                stopPriceBuilder.title = getString2(R.string.order_entry_preview_row_stop_price);
                stopPriceBuilder.symbol = product.symbol;
                stopPriceBuilder.value = order.inputPrice;
                stopPriceBuilder.precision = formatter.getMaxPricePrecision();
                stopPriceBuilder.displayStyle = formatter.getRoundingName(1);
                orderDetailRows.add(new LabeledValue(stopPriceBuilder));
                break;
            case "trailing_stop":

                // Requires the order to be a TrailingStopOrder whenever orderType is
                // trailing_stop, because of the cast.
                if ("percentage".equals(((TrailingStopOrder)order).trailingStopType)) {
                    LabeledValue.Builder trailingStopPriceBuilder = new LabeledValue.Builder();
                    trailingStopPriceBuilder.title = String.format(getString2(R.string.order_entry_preview_row_trailing_stop_price), "%");
                    double trailingStopValue = ((TrailingStopOrder)order).trailingStopValue;
                    DecimalFormat defaultFormat = FormatUtils.defaultFormat;
                    // The number format uses the default locale and keeps at least two decimals;
                    // in an English locale, 1.5 shows as "1.50%".
                    NumberFormat percentFormat = NumberFormat.getNumberInstance();
                    percentFormat.setMinimumFractionDigits(2);
                    trailingStopPriceBuilder.value = String.format("%s%%", percentFormat.format(trailingStopValue));
                    orderDetailRows.add(new LabeledValue(trailingStopPriceBuilder));
                } else {
                    LabeledValue.Builder trailingStopPriceBuilder = new LabeledValue.Builder();
                    trailingStopPriceBuilder.title = String.format(getString2(R.string.order_entry_preview_row_trailing_stop_price), product.symbol);
                    trailingStopPriceBuilder.symbol = product.symbol;
                    trailingStopPriceBuilder.value = ((TrailingStopOrder)order).trailingStopValue;
                    trailingStopPriceBuilder.precision = formatter.getMaxPricePrecision();
                    trailingStopPriceBuilder.displayStyle = formatter.getRoundingName(1);
                    orderDetailRows.add(new LabeledValue(trailingStopPriceBuilder));
                }
                break;
            case "market":
                LabeledValue.Builder estimatedPriceBuilder = new LabeledValue.Builder();
                estimatedPriceBuilder.title = getString2(R.string.order_entry_preview_row_est_price);
                estimatedPriceBuilder.symbol = product.symbol;
                estimatedPriceBuilder.value = order.price;
                estimatedPriceBuilder.precision = formatter.getMaxPricePrecision();
                estimatedPriceBuilder.displayStyle = formatter.getRoundingName(1);
                orderDetailRows.add(new LabeledValue(estimatedPriceBuilder));
                break;
        }
    }

    @Override
    public void showSpread(Currency baseCurrency, Currency fundingCurrency, Currency mainCurrency) {
        // The funding currency becomes the balance that labels the margin and interest rows.
        this.balance = fundingCurrency;

        ListPresenterHost host = this.interactor;
        // For margin, two conversions into the funding currency run at once: the main currency on
        // a buy or the base currency on a sell, plus the main currency. Their results are paired
        // for RatePairConsumer, and errors go to showError.
        if (isMargin) {
            Currency toSubscribe = isBuy ? mainCurrency : baseCurrency;

            Disposable disposable = Single.zip(host.rateConverter.convert(toSubscribe, fundingCurrency, rates),
                            host.rateConverter.convert(mainCurrency, fundingCurrency, rates),
                            Pair::new)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RatePairConsumer(host), this::showError);
            host.subscriptions.add(disposable);
        } else {
            // Without margin, only the main-to-funding conversion runs; its errors are only
            // printed.
            Disposable disposable = host.rateConverter.convert(mainCurrency, fundingCurrency, rates)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConversionRateConsumer(host), Throwable::printStackTrace);
            host.subscriptions.add(disposable);
        }
    }

    /**
     * Margin is recomputed with the new balance; the interest ladder loads only when isMargin.
     */
    @Override
    public void showBalance(Currency balance) {
        this.balance = balance;
        List<LabeledValue> marginRows = marginRows();
        view.updateMarginRows(marginRows);
        if (isMargin) {
            loadIrLadder();
        }
    }

    public final void loadIrLadder() {
        ListPresenterHost host = this.interactor;
        // The ladder is fetched for the currency being spent: the quoted currency on a buy, the
        // base currency on a sell.
        String currencyCode = isBuy ? product.quotedCurrency : product.baseCurrency;
        // Example: buying 0.5 at 2000 asks for 1000 of the quoted currency; selling 0.5 asks for
        // 0.5 of the base currency.
        double desiredAmount = isBuy ? order.price * order.quantity : order.quantity;
        // The interest map runs on the computation scheduler, before the switch to the main
        // thread.
        Disposable disposable = host.dataManager.api.getIrLadders(currencyCode)
                .subscribeOn(RxSchedulers.computationScheduler)
                .map(new IrLadderInterestFunction(host, desiredAmount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IrLadderConsumer(host), new IrLadderErrorConsumer(host));
        host.subscriptions.add(disposable);
    }

    @Override
    public void showChart(Pair<OrderInfo, UserInfo> orderInfo) {
        view.hideLoading();

        OrderInfo info = orderInfo.first;
        UserInfo user = orderInfo.second;

        view.onOrderPlaced(order, orderEntry.settings, product);
        view.trackOrderCreated(info.id, order, orderEntry);

        int userId = user.id;
        String traderKey;
        // Every trading type other than margin, cfd or perpetual is recorded as spot_trader.
        switch (info.tradingType) {
            case "margin":
                traderKey = "margin_trader";
                break;
            case "cfd":
                traderKey = "infinity_trader";
                break;
            case "perpetual":
                traderKey = "perpetual_trader";
                break;
            default:
                traderKey = "spot_trader";
                break;
        }
        // seconds since epoch, stored under the trader type key
        long timestamp = System.currentTimeMillis() / 1000L;
        // The map is cast to HashMap to add the key, so getUserParams has to return a HashMap or
        // the cast throws.
        Map<String, Object> params = AppUtils.getUserParams(user);
        ((HashMap<String, Object>) params).put(traderKey, timestamp);
        view.trackEventById(userId, params);
    }

    @Override
    public void showPrice(double value) {
        // A negative value produces no row, because dailyInterestRows skips values below zero.
        view.replaceLastFeeRows(dailyInterestRows(value));
    }

    @Override
    public void showEstimatedFees(List<FeeItem> fees) {
        ArrayList<LabeledValue> feeRows = new ArrayList<>();
        for (FeeItem fee : fees) {
            String feeType = fee.feeType;
            String symbolText = "";
            // The known fee types get localized labels, and any other type keeps its raw text;
            // when the context is missing or the type is empty, the title is blank.
            if (context != null && !FormatUtils.isEmpty(feeType)) {
                if ("trade_fee".equalsIgnoreCase(feeType)) {
                    feeType = context.getString(R.string.order_entry_preview_row_trade_fee);
                } else if ("trade_fee_discount".equalsIgnoreCase(feeType)) {
                    feeType = context.getString(R.string.order_entry_preview_row_trade_fee_discount);
                }
            } else {
                feeType = "";
            }
            // The label is also written back into the FeeItem, which changes the caller's list.
            fee.feeTypeDesc = feeType;
            LabeledValue.Builder feeBuilder = new LabeledValue.Builder();
            feeBuilder.title = fee.feeTypeDesc;
            String symbol = fee.symbol;
            double amount = fee.amount;
            int precision = fee.precision;
            if (!FormatUtils.isEmpty(symbol)) {
                symbolText = symbol;
            }
            // Example: the symbol followed by 1.2 with precision 4 gives that symbol followed by
            // 1.2000; an empty symbol leaves just the grouped amount.
            feeBuilder.value = String.format("%s%s", symbolText, FormatUtils.formatWithGrouping(amount, precision));
            feeRows.add(new LabeledValue(feeBuilder));
        }
        view.replaceFeeHeaderRows(feeRows);
    }

    /**
     * Stores both rates, redraws margin, then loads the ladder without checking isMargin.
     */
    @Override
    public void showRange(double interestRate, double price) {
        this.price = price;
        this.interestRate = interestRate;
        List<LabeledValue> marginRows = marginRows();

        view.updateMarginRows(marginRows);
        loadIrLadder();
    }

    @Override
    public void showError(Throwable e) {
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void showSubmitError(Throwable error) {
        // -1 falls below the zero threshold in dailyInterestRows, so an empty row list replaces
        // the last fee rows.
        view.replaceLastFeeRows(dailyInterestRows(-1));
    }

    public ArrayList<LabeledValue> dailyInterestRows(double dailyInterest) {
        ArrayList<LabeledValue> dailyInterestRows = new ArrayList<>();

        // The symbol comes from the balance currency when it is known and from the product
        // otherwise.
        String symbol = balance != null ? balance.symbol : product.symbol;
        if (dailyInterest >= 0) {
            // Example: a daily interest of 0.5 with interestRate 2.0 shows 1.0; zero still gives a
            // row showing 0.
            double interest = dailyInterest * interestRate;
            LabeledValue.Builder dailyInterestBuilder = new LabeledValue.Builder();
            dailyInterestBuilder.title = getString2(R.string.order_entry_preview_row_daily_interest);
            dailyInterestBuilder.symbol = symbol;
            dailyInterestBuilder.value = interest;
            dailyInterestBuilder.precision = formatter.getMaxFundingPrecision();
            dailyInterestBuilder.displayStyle = "max";
            dailyInterestRows.add(new LabeledValue(dailyInterestBuilder));
        }

        return dailyInterestRows;
    }

    public ArrayList<LabeledValue> marginRows() {
        ArrayList<LabeledValue> marginRows = new ArrayList<>();

        String symbol = balance != null ? balance.symbol : product.symbol;

        double rate = price;
        // Example: price 100 × quantity 2 / leverage 4 gives a margin of 50.
        double margin = order.price * order.quantity / order.leverageLevel;
        if (balance.hasHaircut()) {
            // A haircut of 1 or more counts as none, which keeps the divisor above zero; with a
            // haircut of 0.2, the margin of 50 becomes 62.5.
            margin = margin / (1.0 - (order.currencyHaircut >= 1.0 ? 0.0 : order.currencyHaircut));
        }
        // The margin is converted by the stored rate, so a rate of 1.0 leaves 62.5 in the funding
        // currency.
        double marginRequired = rate * margin;

        LabeledValue.Builder marginRequiredBuilder = new LabeledValue.Builder();
        marginRequiredBuilder.title = getString2(R.string.order_entry_preview_row_margin_required);
        marginRequiredBuilder.value = marginRequired;
        marginRequiredBuilder.symbol = symbol;
        marginRequiredBuilder.precision = formatter.getMaxFundingPrecision();
        marginRequiredBuilder.displayStyle = "max";
        marginRows.add(new LabeledValue(marginRequiredBuilder));

        return marginRows;
    }
}
