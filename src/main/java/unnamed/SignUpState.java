/*
 * Bundles the network, local storage and remote config services for sign-up. SignUpInteractor
 * reads them through its dataManager, and its requests go through the Api wrapper built here
 * around the network service.
 */
package unnamed;

import com.google.gson.JsonElement;

import io.reactivex.Single;

/**
 * The services of the sign-up flow.
 */
public class SignUpState {

    public final Api api;
    public final LocalService localService;
    public final RemoteConfigManager configManager;

    public SignUpState(NetworkService apiService, LocalService localService, RemoteConfigManager configManager) {
        this.api = new Api(apiService);
        this.localService = localService;
        this.configManager = configManager;
    }

    /**
     * The sign-up calls: countries.json, the sign-up itself (POST users.json) and the terms.
     */
    public static class Api {
        public final NetworkService service;

        public Api(NetworkService service) {
            this.service = service;
        }

        public Single<CountryList> getCountries() {
            return service.getCountries();
        }

        public Single<JsonElement> signUp(RegistrationRequest request) {
            // The sign-up request goes to the service's getRawProfile, and the answer stays
            // untyped JSON for SignUpSuccessHandler to parse.
            return service.getRawProfile(request);
        }

        public Single<java.util.List<PrivacyPolicyItem>> getTerms() {
            return service.getAllPrivacyPolicy();
        }
    }
}
