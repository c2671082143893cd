/*
 * RxJava function that turns a Gson JsonObject into an Account and stores the original JSON on the
 * account's rawData field. One stateless INSTANCE is shared.
 */
package unnamed;

import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class JsonObjectMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a JsonObject throws ClassCastException.
        JsonObject jsonObject = (JsonObject) obj;
        // A new Gson is built on every call.
        Gson gson = new Gson();
        Account account2 = gson.fromJson(jsonObject, Account.class);
        account2.rawData = jsonObject;
        return account2;
    }

    public JsonObjectMapper() {
    }
    public static final JsonObjectMapper INSTANCE;

    static {
        INSTANCE = new JsonObjectMapper();
    }
}
