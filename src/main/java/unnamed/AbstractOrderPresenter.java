/*
 * Presenter logic and state behind an order entry form: it keeps the order's price, quantity,
 * amount, free balance, haircut, exchange rate and leverage, and subclasses draw them in
 * refreshView and react to prices in onPriceChanged. bindOrderParams must run first, because most
 * methods dereference orderParams; it loads the instrument and the form precisions, and their
 * arrival in onOrderFormLoaded picks the funding account and fetches the price ladder.
 * onPriceLadder stores a ladder and opens the live channel for the order's side, and each ladder
 * update feeds lastPrice and onPriceChanged. onBalanceLoaded sets free balance, haircut and
 * exchange rate, loading both currencies first when the quoted currency differs from the
 * account's. Most asynchronous loads run on the io scheduler and are observed on the main thread,
 * and every Disposable is added to the interactor's disposables.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class AbstractOrderPresenter<V extends OrderFormView2, I extends DebouncedChartPresenter>
        extends BasePresenter<V, I>
        implements OrderFormCallback {
    /**
     * Fraction held back from a crypto funding balance, set in onBalanceLoaded from remote config;
     * applyHaircut divides by (1 - haircut).
     */
    public double haircut = 0;
    /**
     * -1 means not loaded yet, and validateQuantity skips its balance check while it stays -1.
     */
    public double freeBalance = -1;
    public double quantity;
    public double amount;
    /**
     * -1 means no rate, so isReadyToSubmit stays false until onBalanceLoaded or updateExchangeRate
     * sets one; showOrderError puts it back to -1.
     */
    public double exchangeRate = -1;
    public OrderEntryData orderParams;
    public PriceLevelsConfig priceLadder;
    public double inputPrice;
    public TradeOrder order;
    public Account balance;
    public Currency instrument;
    public PrecisionOptions formatter;
    /**
     * Starts at 1; onLeverageUpdated sets it to 4 for margin orders or to the setting's level, and
     * changeQuantity can lower it to the quantity's tier.
     */
    public int leverageLevel = 1;
    /**
     * While true, changeQuantity keeps a leverage equal to the tier's level; lowering it to a
     * smaller tier level clears the flag.
     */
    public boolean leverageLocked = false;
    /**
     * changeQuantity scans the tiers in this order; onLeverageTiers refills this same list object.
     */
    public List<LeverageLimit> leverageTiers = new ArrayList<>();
    /**
     * The last price of the product (the first level of the ladder side the order trades against).
     */
    public double lastPrice;
    /**
     * The order form's precisions, the same object as formatter (the forms' bindings read it
     * under these names).
     */
    public PrecisionOptions precisionProvider;
    /**
     * A third name for the same formatter, set together with the other two in onOrderFormLoaded.
     */
    public PrecisionOptions precisionOptions;

    public AbstractOrderPresenter(Context context, I subscriptions) {
        this.context = context;
        this.interactor = subscriptions;
    }

    @Override
    public void updateExchangeRate(double rate) {
        this.exchangeRate = rate;
        refreshView();
    }

    @Override
    public void onSessionStateChanged(boolean signedIn) {
        // Rebinding after sign-in reruns every load in bindOrderParams and picks the review or
        // sign-in button again; before any params are bound there is nothing to reload.
        if (signedIn && orderParams != null) {
            bindOrderParams(orderParams);
        }
    }

    @Override
    public void onSellPriceList(List<OrderQuote> priceList) {
        // priceLadder must already be set by onPriceLadder; the list's first level becomes
        // lastPrice whichever side it belongs to.
        priceLadder.sellPriceList = priceList;
        onPriceListUpdated(priceList);
    }

    @Override
    public void onBuyPriceList(List<OrderQuote> priceList) {
        priceLadder.buyPriceList = priceList;
        onPriceListUpdated(priceList);
    }

    public double applyHaircut(double freeBalance) {
        // A haircut of 1 or more would divide by zero or flip the sign, so the field is reset to 0
        // for good. E.g. haircut 0.2 turns 80 into 80 / 0.8 = 100, while haircut 1 returns 80
        // unchanged.
        if (haircut >= 1) {
            haircut = 0;
        }
        return freeBalance / (1 - haircut);
    }

    public abstract void refreshView();

    /**
     * Cash sells check the form quantity; other orders check the given balance. Over the limit,
     * this returns before the review button is touched, so the button keeps its earlier state.
     */
    public void validateQuantity(double balance) {
        final double max = isCashBuy() ? this.quantity : balance;

        // Example: freeBalance 10 and max 12 show the error; a freeBalance of -1 (not loaded)
        // never does.
        if (max > freeBalance && freeBalance != -1) {
            view.showBalanceError();
            return;
        }
        view.hideBalanceError();

        // Review needs both a positive balance argument and a positive input price.
        view.setReviewEnabled(balance > 0 && hasInputPrice());
    }

    public boolean hasInputPrice() {
        return inputPrice > 0;
    }

    public boolean isReadyToSubmit() {
        // A zero amount or quantity, or the -1 rate marker, blocks submission.
        return amount != 0 && quantity != 0 && exchangeRate != -1;
    }

    public abstract void loadData();

    /**
     * The order is funded in the given currency: its account is loaded as the balance.
     */
    public void setFundingCurrency(String currency) {
        interactor.searchAddress(currency);
    }

    /**
     * Back to the stored margin setting's funding currency, picked as the form's load picks it;
     * the leverage that the settings returned (applyOrderSetting) stays.
     */
    public void resetFundingCurrency() {
        Disposable disposable = ((FeeHelper) interactor.dataManager).getMarginTradeSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // onLeverageUpdated overwrites leverageLevel (4 for margin orders, else the
                    // setting's level); the copy taken here is written back afterwards, so only
                    // its funding-currency choice takes effect.
                    int leverage = leverageLevel;
                    onLeverageUpdated(config);
                    leverageLevel = leverage;
                }, Throwable::printStackTrace);
        interactor.disposables.add(disposable);
    }

    @Override
    public void onLeverageTiers(List<LeverageLimit> tiers) {
        leverageTiers.clear();
        leverageTiers.addAll(tiers);
    }

    public abstract void onPriceChanged(double inputPrice);

    /**
     * True only for a cash order on the sell side; validateQuantity then checks the form quantity,
     * and onBalanceLoaded fetches the base-currency cash account.
     */
    public final boolean isCashBuy() {
        return orderParams.isCash() && orderParams.isSell();
    }

    public void updateMinQuantityText() {
        // Steps the shown text down by the instrument's minimum order quantity without changing
        // the quantity field. E.g. 0.003 with a minimum of 0.001 shows 0.002, cut to the precision
        // getPrecisionFor(0) gives; a result of 0 or less shows empty text.
        double text = AppUtils.subtractDecimals(quantity, instrument.minimumOrderQuantity);
        view.setQuantityText(text > 0
                ? FormatUtils.truncateStringDecimals(FormatUtils.toPlainString2(text),
                formatter.getPrecisionFor(0))
                : "");
    }

    public void updateQuantityText() {
        // Steps the shown text up by the minimum order quantity (0.002 plus 0.001 shows 0.003);
        // instrument must already be set through onInstrument.
        double text = AppUtils.addDecimals(quantity, instrument.minimumOrderQuantity);
        view.setQuantityText(FormatUtils.truncateStringDecimals(FormatUtils.toPlainString2(text),
                formatter.getPrecisionFor(0)));
    }

    public final void showOrderError(String message) {
        // Only non-buy orders lose the shown free balance; every order loses review, cost and
        // fees, and the -1 rate keeps isReadyToSubmit false until a new rate arrives.
        if (!orderParams.isBuy()) {
            view.clearFreeBalance();
        }

        view.setReviewEnabled(false);
        view.clearCost();
        view.clearFees();
        exchangeRate = -1;
        interactor.searchAddress(message);
    }

    @Override
    public void bindOrder(TradeOrder order) {
        // Copies the form's input price and haircut onto the order, so the review launched by
        // applyStopLossTakeProfit carries them.
        this.order = order;
        order.inputPrice = inputPrice;
        order.currencyHaircut = haircut;
        Objects.requireNonNull(interactor);
    }

    public void loadCashLadder() {
        // Unsubscribes the live ladder channel that onPriceLadder opened for the order's side,
        // handing over the disposable stored on the interactor; nothing happens without a product.
        if (orderParams.product != null) {
            if (orderParams.isBuy()) {
                DebouncedChartPresenter interactor = this.interactor;
                Product pair = orderParams.product;
                Objects.requireNonNull(interactor);
                if (pair != null) {
                    // Locale.ROOT keeps the lower-casing independent of the device language, so
                    // the name matches the one onPriceLadder subscribed to.
                    String channel = GeneralUtils.newStringBuilder("price_ladders_cash_")
                            .append(pair.currencyPairCode.toLowerCase(Locale.ROOT)).append("_buy").toString();
                    ((FeeHelper) interactor.dataManager)
                            .unsubscribeChannel(interactor.toString(), channel, interactor.buyLadderDisposable);
                }
            } else {
                DebouncedChartPresenter interactor = this.interactor;
                Product pair = orderParams.product;
                Objects.requireNonNull(interactor);
                if (pair != null) {
                    String channel = GeneralUtils.newStringBuilder("price_ladders_cash_")
                            .append(pair.currencyPairCode.toLowerCase(Locale.ROOT)).append("_sell").toString();
                    ((FeeHelper) interactor.dataManager)
                            .unsubscribeChannel(interactor.toString(), channel, interactor.sellLadderDisposable);
                }
            }
        }
    }

    @Override
    public void onOrderFormLoaded(PrecisionOptions formatter) {
        this.formatter = formatter;
        this.precisionProvider = formatter;
        this.precisionOptions = formatter;
        // Cash orders are funded from the quoted currency's account; other orders read the stored
        // margin trade setting, which MarginTradeSettingConsumer receives.
        if (orderParams.isCash()) {
            interactor.searchAddress(orderParams.product.quotedCurrency);
        } else {
            DebouncedChartPresenter interactor = this.interactor;
            Disposable disposable = ((FeeHelper) interactor.dataManager).getMarginTradeSetting()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MarginTradeSettingConsumer(interactor), Throwable::printStackTrace);
            interactor.disposables.add(disposable);
        }
        DebouncedChartPresenter interactor = this.interactor;
        Product pair = orderParams.product;
        FeeHelper repository = (FeeHelper) interactor.dataManager;
        int id = pair.id;
        // Price levels are fetched by product id, mapped to PriceLevelsConfig and passed through
        // PriceLevelsLoader; failures go to PriceLevelsErrorConsumer rather than only being
        // printed.
        Single<PriceLevelsConfig> priceLevels = repository.api.getDetailById(id)
                .map(PriceLevelsResponseMapper.INSTANCE);
        Scheduler io = Schedulers.io();
        Disposable disposable = priceLevels.subscribeOn(io)
                .flatMap(new PriceLevelsLoader(interactor, pair))
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriceLevelsConsumer(interactor), new PriceLevelsErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    public void resetIfInvalid(double quantity, boolean quality) {
        // !(quantity > 0) also catches NaN. With quality false, such a quantity clears cost and
        // fees and zeroes amount, which makes isReadyToSubmit false; any other case redraws the
        // form.
        if (!(quantity > 0) && !quality) {
            Objects.requireNonNull(interactor);
            view.setReviewEnabled(false);
            view.clearCost();
            view.hideCost();
            view.clearFees();
            amount = 0;
        } else {
            refreshView();
        }
    }

    public void changeQuantity(double quantity) {
        final boolean isPerpetual = orderParams.isMargin();

        if (isPerpetual) {
            LeverageLimit tier = null;
            // The first non-null tier whose maxQuantity is null (no limit) or at least the
            // quantity wins, and a negative maxQuantity never matches; with no match the last tier
            // applies.
            if (!leverageTiers.isEmpty()) {
                for (LeverageLimit item : leverageTiers) {
                    if (item == null) {
                        continue;
                    }
                    if (item.maxQuantity == null ||
                            (item.maxQuantity >= 0 && quantity <= item.maxQuantity)) {
                        tier = item;
                        break;
                    }
                }
                if (tier == null) {
                    tier = leverageTiers.get(leverageTiers.size() - 1);
                }
            } else {
                // With no tiers loaded, a built-in tier with max 50 and leverage 4 is used.
                tier = new LeverageLimit();
                tier.maxQuantity = 50d;
                tier.leverageLevel = 4;
            }
            // Holds when leverage is above the tier level, or equal to it while unlocked, so
            // leverage is only lowered, never raised. E.g. with tiers (max 10, level 20) and (max
            // 100, level 10), quantity 50 picks the second and leverage 20 drops to 10; quantity 5
            // picks the first, and leverage 10 stays.
            if ((!leverageLocked && tier.leverageLevel <= leverageLevel)
                    || leverageLevel > tier.leverageLevel) {
                leverageLevel = tier.leverageLevel;
                leverageLocked = false;
            }
        }

        this.quantity = quantity;

        resetIfInvalid(quantity, false);
        // The decrease button is enabled only for a positive quantity.
        view.setDecreaseQuantityEnabled(this.quantity > 0);
    }

    /**
     * The stop loss / take profit switch of the form: (null, null) clears both.
     */
    public void onStopLossTakeProfit(Double stopLoss, Double takeProfit) {
        applyStopLossTakeProfit(stopLoss, takeProfit);
    }

    /**
     * The form's sign-in button (shown while signed out): opens the sign in screen. The code
     * only tells the forms apart (0 limit, 2 stop, 3 trailing stop).
     */
    public void openSignIn(int source) {
        IntentNavigator.openSignIn(context);
    }

    public void openSignInRegister(int source) {
        openSignIn(source);
    }

    public void applyStopLossTakeProfit(Double stopLoss, Double takeProfit) {
        // Does nothing until both bindOrder and bindOrderParams have run.
        if (order != null && orderParams != null) {
            order.stopLoss = stopLoss;
            order.takeProfit = takeProfit;
            view.launchOrderReview(this.order, orderParams);
        }
    }

    @Override
    public void dismissLoading() {
        view.clearFees();
    }

    public void showOrderPreview(int checkoutMethod) {
        view.openOrderEntry(checkoutMethod, orderParams.type, orderParams);
    }

    public void bindOrderParams(OrderEntryData params) {
        // The review button shows while hasActiveSubscriptions is true, otherwise the sign-in
        // button.
        if (hasActiveSubscriptions()) {
            view.showReviewButton();
        } else {
            view.showSignInButton();
        }

        orderParams = params;
        inputPrice = params.price;

        if (params.product != null) {
            view.setInputPrice(params.product, params.isBuy());
        }

        DebouncedChartPresenter interactor = this.interactor;
        String baseCurrency = params.product.baseCurrency;
        // The base currency arrives as a Flowable, so InstrumentConsumer can receive more than one
        // value.
        Flowable<Currency> currencies = ((FeeHelper) interactor.dataManager).getCurrency(baseCurrency);
        Scheduler io = Schedulers.io();
        Flowable scheduled = currencies.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        InstrumentConsumer currencyConsumer = new InstrumentConsumer(interactor);
        Consumer printError = (Consumer<Throwable>) Throwable::printStackTrace;
        Disposable disposable = scheduled.subscribe(currencyConsumer, printError, Functions.EMPTY_ACTION);
        interactor.disposables.add(disposable);

        DebouncedChartPresenter baseInteractor = this.interactor;
        Product pair = orderParams.product;
        FeeHelper repository = (FeeHelper) baseInteractor.dataManager;
        // Precision defaults come from the order_entry display config. onErrorReturnItem passes
        // those defaults on if the per-pair lookup fails, so onOrderFormLoaded on the interactor's
        // view, cast to OrderFormCallback, is still called.
        DisplayStyleConfig precisionConfig = repository.getPrecisionConfig("order_entry");
        PrecisionOptions options = new PrecisionOptions(precisionConfig);
        Disposable precisionDisposable = repository.getOrderEntryPrecision(pair.baseCurrency, pair.quotedCurrency,
                        pair.productType, new PrecisionOptionsMapper(options))
                .onErrorReturnItem(options)
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((OrderFormCallback) baseInteractor.view)::onOrderFormLoaded, printError);
        baseInteractor.disposables.add(precisionDisposable);

        // Price history is loaded only for CFD and perpetual products, under those type keys.
        if (params.isCfd()) {
            interactor.loadPriceHistory(params.product.baseCurrency, "cfd");
        } else if (params.isPerpetual()) {
            interactor.loadPriceHistory(params.product.baseCurrency, "perpetual");
        }
    }

    public final void onPriceListUpdated(List<OrderQuote> priceList) {
        // An empty list leaves lastPrice and the price untouched but still redraws.
        if (!priceList.isEmpty()) {
            lastPrice = priceList.get(0).price;
            onPriceChanged(priceList.get(0).price);
        }
        refreshView();
    }

    @Override
    public void onInstrument(Currency currency) {
        // The instrument supplies minimumOrderQuantity to the quantity step methods.
        this.instrument = currency;
    }

    @Override
    public void onBalancePair(ValuePair<Currency, Currency> pair) {
        DebouncedChartPresenter interactor = this.interactor;
        Currency first = pair.first;
        Currency second = pair.second;
        // The pair goes to AccountsLoader together with the fetched accounts; onBalanceLoaded
        // builds such pairs with the quoted currency first and the account's currency second.
        Disposable disposable = ((FeeHelper) interactor.dataManager).getAccounts()
                .subscribeOn(Schedulers.io())
                .flatMap(new AccountsLoader(interactor, first, second))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderRateConsumer(interactor), Throwable::printStackTrace);
        interactor.disposables.add(disposable);
    }

    @Override
    public void onLeverageUpdated(TradingConfig leverageSettings) {
        // Perpetual orders read the perpetual margin type, others the general one. Isolated margin
        // is funded from the product's quoted currency; otherwise the setting's funding currency
        // is loaded.
        boolean isIsolated = orderParams.isPerpetual()
                ? leverageSettings.isPerpetualMarginTypeIsolated()
                : leverageSettings.isMarginTypeIsolated();

        if (orderParams.isMargin()) {
            leverageLevel = 4;
        } else {
            leverageLevel = leverageSettings.leverageLevel;
        }

        interactor.searchAddress(isIsolated
                ? orderParams.product.quotedCurrency
                : leverageSettings.getFundingCurrency());
    }

    @Override
    public void showOrderHistory(List<FeeItem> data) {
        view.onFeesEstimated(data);
    }

    @Override
    public void onPriceLadder(PriceLevelsConfig priceLevelsConfig) {
        // onBuyPriceList and onSellPriceList later replace the lists in this stored config.
        this.priceLadder = priceLevelsConfig;
        final boolean useBuy = orderParams.isBuy();
        final List<OrderQuote> ladder = useBuy
                ? priceLevelsConfig.buyPriceList
                : priceLevelsConfig.sellPriceList;
        // RequestMax requests an unbounded number of channel messages up front.
        FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;

        if (useBuy) {
            DebouncedChartPresenter interactor = this.interactor;
            Product pair = orderParams.product;
            Objects.requireNonNull(interactor);
            if (pair != null) {
                String channel = GeneralUtils.newStringBuilder("price_ladders_cash_")
                        .append(pair.currencyPairCode.toLowerCase(Locale.ROOT)).append("_buy").toString();
                // The disposable is also kept on the interactor so loadCashLadder can unsubscribe
                // this channel; no subscribeOn is applied to this stream.
                Disposable disposable = interactor.buyLadderDisposable = ((FeeHelper) interactor.dataManager)
                        .subscribeChannel(interactor.toString(), channel, String.class)
                        .map(new BuyLadderMapper(interactor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BuyLadderConsumer(interactor), Throwable::printStackTrace,
                                Functions.EMPTY_ACTION, requestMax);
                interactor.disposables.add(disposable);
            }
        } else {
            DebouncedChartPresenter interactor = this.interactor;
            Product pair = orderParams.product;
            Objects.requireNonNull(interactor);
            if (pair != null) {
                String channel = GeneralUtils.newStringBuilder("price_ladders_cash_")
                        .append(pair.currencyPairCode.toLowerCase(Locale.ROOT)).append("_sell").toString();
                Disposable disposable = interactor.sellLadderDisposable = ((FeeHelper) interactor.dataManager)
                        .subscribeChannel(interactor.toString(), channel, String.class)
                        .map(new SellLadderMapper(interactor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SellLadderConsumer(interactor), Throwable::printStackTrace,
                                Functions.EMPTY_ACTION, requestMax);
                interactor.disposables.add(disposable);
            }
        }

        // The fetched ladder is shown at once, before the first channel message.
        onPriceListUpdated(ladder);
    }

    @Override
    public void onFailure(Throwable e) {
        view.clearFees();
    }

    /**
     * A cash sell fetches the base currency cash account asynchronously, so freeBalance is not set
     * here for that case.
     */
    @Override
    public void onBalanceLoaded(Account account) {
        this.balance = account;

        if (isCashBuy()) {
            DebouncedChartPresenter interactor = this.interactor;
            String baseCurrency = orderParams.product.baseCurrency;
            Disposable disposable = ((FeeHelper) interactor.dataManager).getCashAccount(baseCurrency)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CashAccountConsumer(interactor), new CashAccountErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        } else {
            freeBalance = balance.freeBalance;
            view.showFreeBalance(balance.currencySymbol, balance.freeBalance, balance.precision);
        }

        // Cash orders, non-crypto accounts and accounts without a currency get no haircut.
        // Otherwise the android_margin_required remote config is parsed and the upper-cased
        // account currency is looked up, falling back to the config's default value, or to 0.5
        // when the config or its currency map is missing.
        if (orderParams.isCash() || !account.isCrypto || FormatUtils.isNullOrEmpty(account.currency)) {
            haircut = 0;
        } else {
            DebouncedChartPresenter interactor = this.interactor;
            String currency = balance.currency;
            FeeHelper repository = (FeeHelper) interactor.dataManager;
            String key = currency.toUpperCase(Locale.ROOT);
            ActivationPresenter remoteSettings = repository.settings.remoteConfig;
            String json = remoteSettings.config.getString("android_margin_required");
            MarginRequiredConfig config = remoteSettings.gson.fromJson(json, MarginRequiredConfig.class);
            MarginRequired marginRequired;
            double required;
            if (config != null && (marginRequired = config.getMarginRequired()) != null
                    && marginRequired.getCurrencies() != null) {
                Double value = marginRequired.getCurrencies().get(key);
                required = value != null ? value.doubleValue() : marginRequired.getDefaultValue();
            } else {
                required = 0.5;
            }
            haircut = required;
        }

        // A case-insensitive match of quoted and account currency gives rate 1 at once. Otherwise
        // each currency's first emission is zipped into a ValuePair for BalancePairConsumer, and
        // firstOrError fails the zip if a stream ends empty.
        if (orderParams.product.quotedCurrency.equalsIgnoreCase(balance.currency)) {
            exchangeRate = 1;
            refreshView();
        } else {
            DebouncedChartPresenter interactor = this.interactor;
            String quotedCurrency = orderParams.product.quotedCurrency;
            String currency = balance.currency;
            FeeHelper repository = (FeeHelper) interactor.dataManager;
            Single<Currency> quoted = repository.getCurrency(quotedCurrency).firstOrError();
            Scheduler io = Schedulers.io();
            Disposable disposable = Single.zip(quoted.subscribeOn(io),
                            repository.getCurrency(currency).firstOrError().subscribeOn(io), ValuePair::new)
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BalancePairConsumer(interactor), Throwable::printStackTrace);
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void onFreeBalance(Account free) {
        // Sets freeBalance the way onBalanceLoaded does for other orders, so validateQuantity
        // checks against this account.
        freeBalance = free.freeBalance;
        view.showFreeBalance(free.currencySymbol, free.freeBalance, free.precision);
    }

    @Override
    public void showError(Throwable error) {
        view.showMessage(AppUtils.getErrorMessage(context, error));
    }
}
