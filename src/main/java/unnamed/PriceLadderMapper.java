package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;

import io.reactivex.functions.Function;

/**
 * Reads the best level of a cash ladder update, a JSON array of [price, amount] pairs. An empty
 * ladder gives a zero quote.
 */
public final class PriceLadderMapper implements Function<Object, Object> {
    public final PerpetualPositionInteractor interactor;

    public PriceLadderMapper(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object apply(Object obj) {
        OrderQuote quote = new OrderQuote(0.0, 0.0);
        Iterator<JsonElement> it = interactor.parser.parse((String) obj).getAsJsonArray().iterator();
        if (it.hasNext()) {
            JsonArray level = it.next().getAsJsonArray();
            quote.price = level.get(0).getAsDouble();
            quote.amount = level.get(1).getAsDouble();
        }
        return quote;
    }
}
