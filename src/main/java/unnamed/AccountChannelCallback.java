package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.functions.Predicate;

/**
 * Passes the account channel's updates that carry the account's balance; only those can update
 * the positions screen's summary.
 */
public final class AccountChannelCallback implements Predicate<JsonObject> {
    public final AccountInformationPresenter interactor;

    public AccountChannelCallback(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public boolean test(JsonObject json) {
        return json.has("balance");
    }
}
