package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps the stored passcode on the lock screen's model for comparison.
 */
public final class PasscodeStringHandler implements Consumer<String> {

    public final PasscodeModel model;

    public PasscodeStringHandler(PasscodeModel model) {
        this.model = model;
    }

    @Override
    public final void accept(String passcode) {
        if (model.view != null) {
            model.view.passcode = passcode;
        }
    }
}
