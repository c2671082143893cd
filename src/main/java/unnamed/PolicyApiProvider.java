package unnamed;

/**
 * The API calls of the privacy policy dialog.
 */
public class PolicyApiProvider {

    public final NetworkService api;

    public PolicyApiProvider(NetworkService api) {
        this.api = api;
    }
}
