package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;

/**
 * The data manager of AccountInformationPresenter (the positions list): the account information of
 * a funding currency, the accounts list, the live position channels, and the stream of account
 * information that every load publishes (dataSource.observeChanges()).
 */
public class AccountInformationModel extends AccountDataRepository {
    public final NetworkService api;
    public final AccountInformationModel dataSource = this;
    public final PublishProcessor<Account> changes = PublishProcessor.create();

    public AccountInformationModel(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
            RealtimeSocketManager realtimeSocketManager) {
        super(api, localService, remoteConfigManager);
        this.api = api;
        setRateStreamService(realtimeSocketManager);
    }

    /** The account information just loaded; observers of observeChanges() receive it too. */
    public Account processAccountInformation(Account account) {
        changes.onNext(account);
        return account;
    }

    public Flowable<Account> observeChanges() {
        return changes;
    }

    /** Whether a session is open: only then are there positions to load. */
    public Single<Boolean> fetchStatus() {
        return Single.fromCallable(() -> hasSession());
    }

    public Flowable<AccountsResponse> observeAccountChanges() {
        return fetchAccountsLive().toFlowable();
    }

    public Single<Account> loadAccount(Account account) {
        return refreshAccountInformation(account);
    }

    public <T> Flowable<T> subscribeEvent(String tag, String channel, String event, Class<T> type) {
        return getRateStreamService().subscribe(tag, channel, event, type).map(e -> e.data);
    }

    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        return subscribeEvent(tag, channel, "updated", type);
    }
}
