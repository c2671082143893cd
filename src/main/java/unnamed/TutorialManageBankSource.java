/*
 * On each subscription, reads "tutorial_manage_bank_account" from settings.store.securePrefs and
 * succeeds with it. If that key was never stored, the default false is emitted.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the bank account tutorial was seen.
 */
public final class TutorialManageBankSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public TutorialManageBankSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("tutorial_manage_bank_account", false));
    }
}
