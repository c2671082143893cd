package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Data of the closed-position history: the positions (GET trades with a status filter), their
 * details (the inherited order preview), and the funding currencies to filter by.
 */
public class PositionListRepository extends AccountDataRepository implements PositionsDataSource {
    public final NetworkService apiService;

    public PositionListRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
    }

    /**
     * The codes of the currencies a position can be funded in.
     */
    @Override
    public Single<StringListValue> getCurrencies() {
        return apiService.getCurrencyList().map(currencies -> {
            List<String> codes = new ArrayList<>();
            for (Currency currency : currencies) {
                if (currency != null && Boolean.TRUE.equals(currency.isPositionFundable)) {
                    codes.add(currency.currency);
                }
            }
            StringListValue value = new StringListValue();
            value.value = codes;
            return value;
        });
    }
}
