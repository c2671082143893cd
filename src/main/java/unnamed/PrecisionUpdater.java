/*
 * RxJava Function that copies precision and display-style settings from a PrecisionOptions onto
 * the Product given at construction, then returns that same Product.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PrecisionUpdater implements Function {
    public final Product target;

    @Override
    public final Object apply(Object obj) {
        Product product = this.target;
        // Mutates target in place rather than copying it, so each apply call changes the one
        // shared Product.
        PrecisionOptions precisionOptions = (PrecisionOptions) obj;
        // Base precision takes the maximum crypto precision and quoted precision the maximum price
        // precision; the display styles map the same way.
        product.basePrecision = precisionOptions.getMaxCryptoPrecision();
        product.quotedPrecision = precisionOptions.getMaxPricePrecision();
        product.setQuotedDisplayStyle(precisionOptions.getDisplayStyle().getPriceStyle());
        product.setBaseDisplayStyle(precisionOptions.getDisplayStyle().getCryptoStyle());
        return product;
    }

    public PrecisionUpdater(Product product) {
        this.target = product;
    }
}
