package unnamed;

/**
 * Where the fingerprint setting is written once fingerprint unlock is set up.
 */
public class BiometricSetupRepository {

    public final PasscodeSettings.Preferences preferences;

    public BiometricSetupRepository(LocalService localService) {
        this.preferences = new PasscodeSettings.Preferences(localService);
    }
}
