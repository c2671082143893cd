package unnamed;

/**
 * The reset-password screen's data source: the API it sends the emailed token, the 2FA code and
 * the new password through (PUT users/password).
 */
public class ResetPasswordRepository {
    public final ApiService2 api;

    public ResetPasswordRepository(ApiService2 api) {
        this.api = api;
    }
}
