package unnamed;

/**
 * The API through which the confirmation email is sent again.
 */
public class EmailConfirmService {

    public final ApiService2 api;

    public EmailConfirmService(ApiService2 api) {
        this.api = api;
    }
}
