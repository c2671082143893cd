/*
 * An Rx mapping step that turns a Pusher event, whose data is a JSON array of [price, amount]
 * levels, into an OrderQuote built from the first level only.
 */
package unnamed;

import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;

public final class PriceLevelFunction implements Function {

    public final JsonParsers mapper;

    public PriceLevelFunction(JsonParsers mapper) {

        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) {
        // Assumes a PusherEvent with String data; any other input throws ClassCastException.
        PusherEvent pusherEvent = (PusherEvent) o;
        String data = (String) pusherEvent.data;
        // An empty level array leaves this 0.0 / 0.0 quote as the result.
        OrderQuote orderQuote = new OrderQuote(0.0, 0.0);
        // Only the first [price, amount] level of the array is used
        Iterator<JsonElement> iterator = mapper.jsonParser.parse(data).getAsJsonArray().iterator();
        if (iterator.hasNext()) {
            JsonArray level = iterator.next().getAsJsonArray();
            // For data "[[101.5,2],[101.4,3]]" the quote gets price 101.5 and amount 2.0.
            orderQuote.price = level.get(0).getAsDouble();
            orderQuote.amount = level.get(1).getAsDouble();
        }
        return orderQuote;
    }
}
