package unnamed;

import io.reactivex.Single;

/**
 * The funding currencies that positions can be filtered by (GET currencies/funding).
 */
public interface PositionsDataSource {
    Single<StringListValue> getCurrencies();
}
