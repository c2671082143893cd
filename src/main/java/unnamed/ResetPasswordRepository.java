package unnamed;

/**
 * The reset-password screen's data source: the API it sends the emailed token, the 2FA code and
 * the new password through (PUT users/password).
 */
public class ResetPasswordRepository {
    public final NetworkService api;

    public ResetPasswordRepository(NetworkService api) {
        this.api = api;
    }
}
