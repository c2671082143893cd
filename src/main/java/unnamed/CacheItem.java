package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached product list (spot and perpetual markets) with the trade fees that go with it.
 */
public class CacheItem extends BaseResponse {
    @SerializedName("markets")
    public List<Product> mMarketList = new ArrayList<>();

    @SerializedName("trade_fees")
    public List<TradeFee> mTradeFeeList = new ArrayList<>();

    public CacheItem() {
    }

    public CacheItem(List<Product> markets) {
        if (markets != null) {
            mMarketList.addAll(markets);
        }
    }
}
