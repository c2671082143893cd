package unnamed;

import io.reactivex.internal.operators.maybe.MaybeDelayWithCompletable;

import java.util.Objects;

public final class DelayedCompletionMapper implements jd0 {

    public final AccountDataRepository presenter;
    public final String key;

    @Override
    public final Object apply(Object object) {
        AccountsResponse accountsReponse = (AccountsResponse) object;
        wb0 maybe = this.presenter.findAccountByCurrency(accountsReponse, this.key);
        mb0 completable = this.presenter.remoteApi.createAccount(this.key);
        wb0 h = this.presenter.fetchAccountsLive().h(new ArgumentMapper(presenter, key));
        // Fails here, before the Rx chain is built, if createAccount returned null.
        Objects.requireNonNull(completable);
        // MaybeDelayWithCompletable subscribes to h only after the createAccount completable has
        // completed.
        return maybe.B(new MaybeDelayWithCompletable<>(h, completable));
    }

    public DelayedCompletionMapper(AccountDataRepository accountDataRepository, String str) {
        this.presenter = accountDataRepository;
        this.key = str;
    }
}
