package unnamed;

/**
 * Holds the developer options screen's loads; its output is the DeveloperOptionPresenter.
 */
public class DeveloperOptionInteractor extends BaseInteractor<DeveloperOptionPresenter, DeveloperOptionRepository> {

    /** The same object as dataManager, under the name the screen reads. */
    public final DeveloperOptionRepository repository;

    public DeveloperOptionInteractor(DeveloperOptionRepository repository) {
        this.dataManager = repository;
        this.repository = repository;
    }
}
