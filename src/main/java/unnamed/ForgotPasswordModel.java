package unnamed;

/**
 * Holds the forgot-password request's subscriptions; its output is the presenter.
 */
public class ForgotPasswordModel extends BaseInteractor<ForgotPasswordPresenter, ForgotPasswordRepository> {

    public ForgotPasswordModel(ForgotPasswordRepository repository) {
        this.dataManager = repository;
    }
}
