package unnamed;

/**
 * The reply of ga/verify, which turns on Google Authenticator once the first code checks; callers only wait for it.
 */
public class GaVerifyResponse {
}
