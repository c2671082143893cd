package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The last trading type the user chose.
 */
public final class MarketTypeMapper implements Function<Object, Object> {
    public final DashboardRepository repository;

    public MarketTypeMapper(DashboardRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object obj) {
        return Single.just((Integer) obj);
    }
}
