/*
 * Response wrapper holding the trade fee list given at construction; it also declares a one-day
 * cache timeout in milliseconds.
 */
package unnamed;

import java.util.List;

public class TradeFeesResult extends BaseResponse {
    private static final long CACHE_TIMEOUT = 86400000;
    private List<TradeFee> tradeFees;

    public TradeFeesResult(List<TradeFee> list) {
        this.tradeFees = list;
    }

    public List<TradeFee> getTradeFees() {
        return this.tradeFees;
    }
}
