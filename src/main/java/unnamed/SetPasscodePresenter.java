package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Set a passcode (enter it, then confirm it), or remove the current one by entering it.
 */
public class SetPasscodePresenter extends BasePresenter<SetPasscodeActivityView, SetPasscodeInteractor> implements SetPasscodeView {

    public StringBuilder input = new StringBuilder();
    /** The same buffer as input (the delete key edits it under this name). */
    public StringBuilder enteredPasscode = input;
    public String currentPasscode;
    public String firstPasscode;
    public int step;
    public boolean resetBiometric;

    public SetPasscodePresenter(Context context, SetPasscodeInteractor interactor) {
        this(interactor);
        this.context = context;
    }

    public SetPasscodePresenter(SetPasscodeInteractor interactor) {
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void showText(String text) {
        currentPasscode = text;
    }

    @Override
    public void showBiometricStatus(boolean enabled) {
        resetBiometric = enabled;
    }

    /**
     * Back from the confirmation step to the first entry.
     */
    public void onBackClick() {
        step = 0;
        firstPasscode = null;
        input.setLength(0);
        view.showSuccess();
        view.showEmptyState();
        view.hideKeyboard();
        view.showError();
        view.showDialog();
    }

    public void submit() {
        onBackClick();
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
