package unnamed;

import java.util.List;

/**
 * Callbacks from the order entry interactor (DebouncedChartPresenter) to the order presenter.
 * The interactor's generic results (an account, a value) are the order form's balance and rate.
 */
public interface OrderFormCallback extends DoubleView {
    void updateExchangeRate(double rate);

    void onSellPriceList(List<OrderQuote> priceList);

    void onBuyPriceList(List<OrderQuote> priceList);

    void onLeverageTiers(List<LeverageLimit> tiers);

    void bindOrder(TradeOrder order);

    void onOrderFormLoaded(PrecisionOptions formatter);

    void dismissLoading();

    void onInstrument(Currency currency);

    void onBalancePair(ValuePair<Currency, Currency> pair);

    void onLeverageUpdated(TradingConfig leverageSettings);

    void showOrderHistory(List<FeeItem> data);

    void onPriceLadder(PriceLevelsConfig priceLevelsConfig);

    void onFailure(Throwable e);

    void onBalanceLoaded(Account account);

    void onFreeBalance(Account free);

    @Override
    default void showAccount(Account account) {
        onBalanceLoaded(account);
    }

    @Override
    default void showValue(double value) {
        updateExchangeRate(value);
    }
}
