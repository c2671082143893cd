package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one side of a live price ladder (the "price_ladders_cash_<pair>_buy" / "_sell" channels):
 * a JSON array of [price, amount] pairs, e.g. [["101.5","2.0"],["101.4","0.5"]], in order.
 */
final class LadderSideParser {
    private LadderSideParser() {
    }

    /**
     * The value is the channel's JSON text, or a pusher event holding it.
     */
    static List<OrderQuote> parse(Object value) {
        Object data = value instanceof PusherEvent ? ((PusherEvent<?>) value).data : value;
        List<OrderQuote> quotes = new ArrayList<>();
        if (data == null) {
            return quotes;
        }
        JsonElement root = data instanceof JsonElement ? (JsonElement) data : new JsonParser().parse(data.toString());
        if (!root.isJsonArray()) {
            return quotes;
        }
        for (JsonElement item : root.getAsJsonArray()) {
            JsonArray pair = item.getAsJsonArray();
            quotes.add(new OrderQuote(pair.get(0).getAsDouble(), pair.get(1).getAsDouble()));
        }
        return quotes;
    }

    /**
     * Delivers one side to the view of the interactor that follows the channel: the dashboard
     * ladder (LadderContract), an order form (OrderFormCallback) or the depth chart
     * (TransactionListView).
     */
    static void deliver(Object owner, List<OrderQuote> quotes, boolean buy) {
        Object view = owner instanceof BaseInteractor ? ((BaseInteractor<?, ?>) owner).view : null;
        if (view instanceof LadderContract) {
            if (buy) {
                ((LadderContract) view).setBids(quotes);
            } else {
                ((LadderContract) view).setAsks(quotes);
            }
        } else if (view instanceof OrderFormCallback) {
            if (buy) {
                ((OrderFormCallback) view).onBuyPriceList(quotes);
            } else {
                ((OrderFormCallback) view).onSellPriceList(quotes);
            }
        } else if (view instanceof TransactionListView) {
            if (buy) {
                ((TransactionListView) view).showBuyList(quotes);
            } else {
                ((TransactionListView) view).showSellList(quotes);
            }
        }
    }
}
