package unnamed;

/**
 * Holds the lock screen's loads; its output is the PasscodeInputModel.
 */
public class PasscodeModel extends BaseInteractor<PasscodeInputModel, PasscodeRepository> {

    public PasscodeModel(PasscodeRepository repository) {
        this.dataManager = repository;
    }
}
