package unnamed;

/**
 * Holds the resend request; its output is the SignUpEmailConfirmPresenter.
 */
public class ResendEmailPresenter extends BaseInteractor<SignUpEmailConfirmPresenter, EmailConfirmService> {

    public ResendEmailPresenter(EmailConfirmService service) {
        this.dataManager = service;
    }
}
