package unnamed;

import java.util.ArrayList;

/**
 * The candles parsed from a JSON array of ticker arrays, in order.
 */
public class TickerResult {

    public final ArrayList<ChartData> mTickerArray = new ArrayList<>();
}
