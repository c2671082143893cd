package unnamed;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Joins the spot and the perpetual product lists into one product cache, spot markets first.
 */
public final class ProductListZipper implements BiFunction<List<Product>, List<Product>, CacheItem> {
    public static final ProductListZipper INSTANCE = new ProductListZipper();

    @Override
    public CacheItem apply(List<Product> products, List<Product> perpetualProducts) {
        CacheItem item = new CacheItem(products);
        if (perpetualProducts != null) {
            item.mMarketList.addAll(perpetualProducts);
        }
        return item;
    }
}
