/*
 * Gives the lock screen its settings from the local store. The constructor wraps the given
 * LocalService in a Preferences, whose getters return the passcode and fingerprint flag as Singles
 * and whose setters write them straight through. The network service and remote config are only
 * kept as fields here.
 */
package unnamed;

import io.reactivex.Single;

/**
 * The stored passcode and fingerprint setting, read and written through the local store.
 */
public class PasscodeSettings {

    public final Preferences preferences;
    public final NetworkService apiService;
    public final RemoteConfigManager configManager;

    public PasscodeSettings(NetworkService apiService, LocalService localService, RemoteConfigManager configManager) {
        this.apiService = apiService;
        this.preferences = new Preferences(localService);
        this.configManager = configManager;
    }

    public static class Preferences {
        public final LocalService localService;

        public Preferences(LocalService localService) {
            this.localService = localService;
        }

        /**
         * The stored passcode, "" when none is set.
         */
        public Single<String> getPasscode() {
            // observePasscode yields a Maybe, so toSingle emits the "" default when it completes
            // empty instead of failing.
            return localService.observePasscode().toSingle("");
        }

        public void setPasscode(String passcode) {
            localService.setPasscode(passcode);
        }

        /**
         * Whether fingerprint unlock is on.
         */
        public Single<Boolean> getPasscodeStatus() {
            return localService.observeFpEnabled();
        }

        public void setFingerprintEnabled(boolean enabled) {
            localService.setFpEnabled(enabled);
        }

        /**
         * Writes the same flag as setFingerprintEnabled, so both setters change one stored value.
         */
        public void setBiometricAuthEnabled(boolean enabled) {
            localService.setFpEnabled(enabled);
        }
    }
}
