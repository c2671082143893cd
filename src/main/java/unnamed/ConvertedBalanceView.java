package unnamed;

/**
 * Shows a balance in the currency it was converted to.
 */
public interface ConvertedBalanceView extends BaseView {

    void showCurrency(Currency currency);
}
