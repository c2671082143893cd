package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * State of the passcode lock screen: the digits typed so far, the stored passcode and the
 * attempts left before the session ends.
 */
public class PasscodeInputModel extends BasePresenter<PasscodeInputListener, PasscodeModel> {

    public static final int MAX_ATTEMPTS = 5;

    public StringBuilder input = new StringBuilder();
    public String passcode;
    public int attemptsLeft = MAX_ATTEMPTS;
    public SessionManager sessionManager;
    public PasscodeHasher hasher;

    public PasscodeInputModel(Context context, PasscodeModel model, SessionManager sessionManager, PasscodeHasher hasher) {
        this.context = context;
        this.interactor = model;
        model.view = this;
        this.sessionManager = sessionManager;
        this.hasher = hasher;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
