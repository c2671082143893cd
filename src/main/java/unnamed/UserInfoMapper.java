/*
 * RxJava mapper that turns a PusherEvent's JSON payload into an Account using the parent
 * presenter's Gson, and keeps the raw JSON object on the account.
 */
package unnamed;

import io.reactivex.functions.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class UserInfoMapper implements Function {
    public final AccountInformationPresenter parent;

    public UserInfoMapper(AccountInformationPresenter parent) {
        this.parent = parent;
    }

    @Override
    public final Object apply(Object o) {
        PusherEvent pusherEvent = (PusherEvent) o;
        final Account account = this.parent.gson.fromJson((JsonElement) pusherEvent.data, Account.class);
        // The cast needs the payload to be a JsonObject; any other JsonElement throws
        // ClassCastException.
        account.rawData = (JsonObject) pusherEvent.data;
        return account;
    }
}
