package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeCreate;

/**
 * The quick exchange currencies: held in the remote config manager, stored locally, and fetched
 * from the settlement service (GET settlement/currencies).
 */
public class QexCurrencyRepository extends AccountDataRepository {
    public final RemoteConfigManager configManager;

    public QexCurrencyRepository(NetworkService remoteApi, LocalService userSession, RemoteConfigManager configManager) {
        super(remoteApi, userSession, configManager);
        this.configManager = configManager;
    }

    /** The service's list, stored locally and held once fetched. */
    public Single<QexCurrencyList> getCurrencyInfo() {
        return getRemoteApi().getUserLimits()
                .map(response -> (QexCurrencyList) ArrayToMapMapper.INSTANCE.apply(response))
                .doOnSuccess(list -> {
                    getUserSession().saveQexCurrencyList(list);
                    configManager.rateSettings = list;
                });
    }

    /** The held list, then the stored one, then the service's, whichever is first fresh. */
    public Single<QexCurrencyList> loadCurrencyList() {
        return Maybe.concat(new MaybeCreate<>(new HeldValueMaybe(configManager)),
                        getUserSession().getQexCurrencyList().doOnSuccess(new StateSetter(this)),
                        getCurrencyInfo().toMaybe())
                .filter(RecentNonEmptyPredicate.INSTANCE).firstOrError();
    }
}
