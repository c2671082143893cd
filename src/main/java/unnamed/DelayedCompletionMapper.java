/*
 * Rx mapper that, given the accounts response, looks up the account for one currency key and, if
 * none is found, creates it remotely and then reads the accounts again.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import io.reactivex.internal.operators.maybe.MaybeDelayWithCompletable;

import java.util.Objects;

public final class DelayedCompletionMapper implements Function {

    public final AccountDataRepository presenter;
    public final String key;

    @Override
    public final Object apply(Object object) {
        AccountsResponse accountsReponse = (AccountsResponse) object;
        Maybe maybe = this.presenter.findAccountByCurrency(accountsReponse, this.key);
        Completable completable = this.presenter.remoteApi.createAccount(this.key);
        Maybe h = this.presenter.fetchAccountsLive().flatMapMaybe(new ArgumentMapper(presenter, key));
        Objects.requireNonNull(completable);
        // switchIfEmpty runs the fallback only when the lookup is empty, and the wrapper
        // subscribes to h only after createAccount completes, so the re-read can see the new
        // account.
        return maybe.switchIfEmpty(new MaybeDelayWithCompletable<>(h, completable));
    }

    public DelayedCompletionMapper(AccountDataRepository accountDataRepository, String str) {
        this.presenter = accountDataRepository;
        this.key = str;
    }
}
