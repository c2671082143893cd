package unnamed;

/**
 * The limit order form (LimitOrderFragment) as TradeOrderPresenter drives it. The form names the
 * order form's calls its own way: the price field prefill is setPriceValue, the last price
 * updateLastPrice, the free balance setFreeBalance.
 */
public interface TradeOrderView extends LimitOrderView {
    void setPriceValue(Product product, boolean isIncrease);

    void updateLastPrice(String currencyCode, double lastPrice, PrecisionOptions precisionOptions);

    void setFreeBalance(String text, double value, int precision);

    @Override
    default void setInputPrice(Product product, boolean forceOverwrite) {
        setPriceValue(product, forceOverwrite);
    }

    @Override
    default void showLastPrice(String currencyCode, double lastPrice, PrecisionOptions precisionOptions) {
        updateLastPrice(currencyCode, lastPrice, precisionOptions);
    }

    @Override
    default void showFreeBalance(String text, double value, int limitCode) {
        setFreeBalance(text, value, limitCode);
    }
}
