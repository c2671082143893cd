package unnamed;

import io.reactivex.Single;

/**
 * Places orders (POST orders through the repository) and, with each, reloads the user profile
 * for the order's tracking.
 */
public class OrderSubmitView extends BaseDataView {
    public OrderSubmitView(NetworkService repository) {
        super(repository);
    }

    /**
     * The user profile (POST users/check_status), loaded alongside the order.
     */
    public Single<UserInfo> followUpRequest() {
        return repository.getSurveyStatus();
    }
}
