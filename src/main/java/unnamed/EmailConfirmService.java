package unnamed;

/**
 * The API through which the confirmation email is sent again.
 */
public class EmailConfirmService {

    public final NetworkService api;

    public EmailConfirmService(NetworkService api) {
        this.api = api;
    }
}
