package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Loads the trade fee schedule (GET fees?fee_type=trade_fee).
 */
public interface TradeFeeInteractor {
    Single<List<TradeFee>> getTradeFees();
}
