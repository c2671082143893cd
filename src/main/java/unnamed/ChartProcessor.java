package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads chart candles from their JSON form and keeps those of a time window.
 */
public class ChartProcessor {
    public final JsonParser jsonParser = new JsonParser();

    /**
     * The candles of a JSON array of candle arrays; other elements are skipped.
     */
    public TickerResult extractTicker(Object json) {
        TickerResult result = new TickerResult();
        JsonElement root = json instanceof JsonElement ? (JsonElement) json : jsonParser.parse(String.valueOf(json));
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                if (element instanceof JsonArray) {
                    result.mTickerArray.add(ChartData.Companion.fromJsonArray(element.getAsJsonArray()));
                }
            }
        }
        return result;
    }

    /**
     * The candles from the given time on, numbered in order.
     */
    public List<ChartData> buildPoints(List<ChartData> candles, long fromTime) {
        List<ChartData> points = new ArrayList<>();
        for (ChartData candle : candles) {
            if (candle.getTime() >= fromTime) {
                candle.setIndex(points.size());
                points.add(candle);
            }
        }
        return points;
    }
}
