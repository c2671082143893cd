package unnamed;

/**
 * The API calls of the privacy policy dialog.
 */
public class PolicyApiProvider {

    public final ApiService2 api;

    public PolicyApiProvider(ApiService2 api) {
        this.api = api;
    }
}
