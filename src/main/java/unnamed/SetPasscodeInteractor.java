package unnamed;

/**
 * Holds the set-passcode screen's loads; its output is the SetPasscodePresenter.
 */
public class SetPasscodeInteractor extends BaseInteractor<SetPasscodeView, PasscodeSettings> {

    public SetPasscodeInteractor(PasscodeSettings settings) {
        this.dataManager = settings;
    }
}
