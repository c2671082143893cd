package unnamed;

/**
 * Where the lock screen reads the stored passcode and the fingerprint setting.
 */
public class PasscodeRepository {

    public final LocalService localService;

    public PasscodeRepository(LocalService localService) {
        this.localService = localService;
    }
}
