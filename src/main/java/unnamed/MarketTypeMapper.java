/*
 * Wraps the incoming market type unchanged in a Single, so 2 becomes Single.just(2). This suits
 * operators such as flatMap that need a SingleSource.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * The last trading type the user chose.
 */
public final class MarketTypeMapper implements Function<Integer, SingleSource<Integer>> {
    public final DashboardRepository repository;

    public MarketTypeMapper(DashboardRepository repository) {
        this.repository = repository;
    }

    @Override
    public SingleSource<Integer> apply(Integer marketType) {
        return Single.just(marketType);
    }
}
