package unnamed;

/**
 * Parameters sent with a realtime channel subscription, such as a quick-exchange quote request.
 */
public interface RequestParams {
}
