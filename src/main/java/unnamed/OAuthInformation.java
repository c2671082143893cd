package unnamed;

/**
 * A third-party OAuth request as oauth_requests/{ref} describes it; callers only pass it on.
 */
public class OAuthInformation {
}
