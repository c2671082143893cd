/*
 * Holds the fingerprint setup repository as dataManager; BiometricSetupPresenter's constructor
 * sets this interactor's view.
 */
package unnamed;

public class BiometricSetupInteractor extends BaseInteractor<BiometricSetupPresenter, BiometricSetupRepository> {

    public BiometricSetupInteractor(BiometricSetupRepository repository) {
        this.dataManager = repository;
    }
}
