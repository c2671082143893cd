/*
 * Rx function applied to each pusher event. It relies on the interactor's JSON parser and expects
 * the event data to be a JSON string.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;
import java.util.Objects;
import io.reactivex.functions.Function;

/**
 * Turns a pusher event holding a JSON array of [price, amount] pairs into one OrderQuote.
 */
public final class PriceLevelParser implements Function {
    public final PerpetualPositionInteractor source;

    @Override
    public final Object apply(Object obj) {
        PerpetualPositionInteractor perpetualPositionInteractor = this.source;
        PusherEvent pusherEvent = (PusherEvent) obj;
        Objects.requireNonNull(perpetualPositionInteractor);
        String str = (String) pusherEvent.data;
        // Starts at price 0.0 and amount 0.0, which is exactly what an empty array returns.
        OrderQuote priceLevel = new OrderQuote(0.0d, 0.0d);
        Iterator<JsonElement> it = perpetualPositionInteractor.parser.parse(str).getAsJsonArray().iterator();
        // Only the first level is read. For data [[101.5,2.0],[101.4,3.0]] the result is price
        // 101.5 and amount 2.0, and the second pair is ignored.
        if (it.hasNext()) {
            JsonArray asJsonArray = it.next().getAsJsonArray();
            // Each entry needs at least two numeric elements; a shorter array makes JsonArray.get
            // throw IndexOutOfBoundsException.
            priceLevel.price = asJsonArray.get(0).getAsDouble();
            priceLevel.amount = asJsonArray.get(1).getAsDouble();
        }
        return priceLevel;
    }

    public PriceLevelParser(PerpetualPositionInteractor perpetualPositionInteractor) {
        this.source = perpetualPositionInteractor;
    }
}
