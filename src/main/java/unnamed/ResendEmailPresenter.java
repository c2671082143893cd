package unnamed;

/**
 * Holds the resend request; its output is the SignUpEmailConfirmPresenter.
 */
public class ResendEmailPresenter extends BasePresenter2<SignUpEmailConfirmPresenter, EmailConfirmService> {

    public ResendEmailPresenter(EmailConfirmService service) {
        this.dataManager = service;
    }
}
