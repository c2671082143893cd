/*
 * Gson maps the JSON reply onto UserInfo, and the presenter's onTermsLoaded receives it unless no
 * presenter is attached.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

/**
 * Reads the created user from the sign-up reply and reports it.
 */
public final class SignUpSuccessHandler implements Consumer<JsonElement> {

    public final SignUpInteractor interactor;
    public final RegistrationRequest request;

    public SignUpSuccessHandler(SignUpInteractor interactor, RegistrationRequest request) {
        this.interactor = interactor;
        this.request = request;
    }

    @Override
    public final void accept(JsonElement response) {
        // A null reply, an array or a primitive gives an empty UserInfo instead of a parse
        // failure.
        UserInfo userInfo = response != null && response.isJsonObject()
                ? new Gson().fromJson(response, UserInfo.class) : new UserInfo();
        if (interactor.view != null) {
            interactor.view.onTermsLoaded(userInfo);
        }
    }
}
