package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/**
 * Reads an account update pushed on the account channel into an Account.
 */
public final class AccountChannelFunction implements Function<JsonObject, Account> {
    public final AccountInformationPresenter interactor;

    public AccountChannelFunction(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public Account apply(JsonObject json) {
        return interactor.gson.fromJson(json, Account.class);
    }
}
