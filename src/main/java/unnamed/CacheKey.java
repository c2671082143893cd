/*
 * Value holder for a list of Lottie shape groups plus a delimiter, weight, symbol and code; only
 * delimiter, code and symbol feed its hash.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.model.content.ShapeGroup;

public class CacheKey {
    public final String symbol;
    public final String code;
    public final char delimiter;
    public final List<ShapeGroup> items;
    public final double weight;

    public CacheKey(List<ShapeGroup> items, char delimiter, double item, double weight, String symbol, String code) {
        this.items = items;
        this.delimiter = delimiter;
        this.weight = weight;
        this.symbol = symbol;
        this.code = code;
    }

    @Override
    public int hashCode() {
        return combineHash(delimiter, code, symbol);
    }

    public static int combineHash(char delimiter, String code, String symbol) {
        // Example: delimiter '-' (45), code "A" (65) and symbol "B" (66) give (45*31+65)*31+66 =
        // 45326; a null code or symbol throws NullPointerException.
        int hash = ((delimiter + 0) * 31 + code.hashCode()) * 31;
        return symbol.hashCode() + hash;
    }
}
