/*
 * Copies the next settlement time from each incoming SettlementInfo onto the one captured Product.
 * Every application therefore returns the same Product instance, carrying the latest time.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

public final class ItemWrapFunction implements Function {
    public final Product item;

    public ItemWrapFunction(Product item) {
        this.item = item;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object object) {
        // The Product is changed in place, then wrapped in a SingleJust.
        Product product = this.item;
        product.setNextSettlementTime(((SettlementInfo) object).getNextSettlementTime());
        return new SingleJust<>(product);
    }
}
