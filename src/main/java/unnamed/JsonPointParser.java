/*
 * Maps a Pusher event whose data is a JSON array of number pairs into a list of OrderQuote points,
 * using the host's shared JsonParser, with the same parsing as
 * DebouncedChartPresenter.parsePoints.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.functions.Function;

public final class JsonPointParser implements Function {
    public final JsonParsers host;

    public JsonPointParser(JsonParsers presenterHost) {
        this.host = presenterHost;
    }

    @Override
    public final Object apply(Object obj) {
        JsonParsers presenterHost = this.host;
        PusherEvent event = (PusherEvent) obj;
        Objects.requireNonNull(presenterHost);
        // The event data must be a String for this cast; for example "[[5,1.2]]" yields one
        // OrderQuote(5.0, 1.2).
        String json = (String) event.data;
        ArrayList arrayList = new ArrayList<>();
        for (JsonElement element : presenterHost.jsonParser.parse(json).getAsJsonArray()) {
            JsonArray point = element.getAsJsonArray();
            arrayList.add(new OrderQuote(point.get(0).getAsDouble(), point.get(1).getAsDouble()));
        }
        return arrayList;
    }
}
