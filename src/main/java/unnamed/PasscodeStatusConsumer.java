/*
 * Shows the fingerprint setting on the set-passcode screen if a view is present; null counts as
 * off, since Boolean.TRUE.equals rejects null.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PasscodeStatusConsumer implements Consumer<Boolean> {

    public final SetPasscodeInteractor interactor;

    public PasscodeStatusConsumer(SetPasscodeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Boolean enabled) {
        if (interactor.view != null) {
            interactor.view.showBiometricStatus(Boolean.TRUE.equals(enabled));
        }
    }
}
