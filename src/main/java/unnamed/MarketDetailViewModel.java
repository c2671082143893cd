package unnamed;

/**
 * The market detail header of the dashboard: the product's figures and the explanations behind
 * its index price, mark price and funding rate.
 */
public interface MarketDetailViewModel extends BaseView {
    void showProduct(Product product);

    void showIndexPriceInfo(Product product);

    void showMarkPriceInfo(Product product);

    void showFundingRateInfo(Product product);
}
