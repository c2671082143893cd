package unnamed;

/**
 * Holds the watchlist's requests; its output is the WatchListPresenter.
 */
public class WatchListInteractor extends BasePresenter2<WatchListPresenter, WatchListRepository> {

    /** The same object as dataManager, under the name the screen reads. */
    public final WatchListRepository repository;

    public WatchListInteractor(WatchListRepository repository) {
        this.dataManager = repository;
        this.repository = repository;
    }
}
