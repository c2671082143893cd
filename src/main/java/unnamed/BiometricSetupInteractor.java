package unnamed;

public class BiometricSetupInteractor extends BasePresenter2<BiometricSetupPresenter, BiometricSetupRepository> {

    public BiometricSetupInteractor(BiometricSetupRepository repository) {
        this.dataManager = repository;
    }
}
