package unnamed;

/**
 * Runs the email/password login for LoginPresenter; its output (view) is the presenter.
 */
public class LoginInteractor extends BaseInteractor<LoginView, LoginState> {

    public LoginInteractor(LoginState state) {
        this.dataManager = state;
    }
}
