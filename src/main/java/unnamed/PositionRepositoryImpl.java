package unnamed;

/**
 * Interactor of the privacy policy dialog: loads the policies to accept and confirms them.
 */
public class PositionRepositoryImpl extends BaseInteractor<PrivacyPolicyController, PolicyApiProvider> {

    public PositionRepositoryImpl(PolicyApiProvider dataManager) {
        this.dataManager = dataManager;
    }
}
