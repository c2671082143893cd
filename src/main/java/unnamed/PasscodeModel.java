package unnamed;

/**
 * Holds the lock screen's loads; its output is the PasscodeInputModel.
 */
public class PasscodeModel extends BasePresenter2<PasscodeInputModel, PasscodeRepository> {

    public PasscodeModel(PasscodeRepository repository) {
        this.dataManager = repository;
    }
}
