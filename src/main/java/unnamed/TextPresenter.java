package unnamed;

/**
 * Interactor of the closed-position history: its data manager loads the positions and the filter
 * currencies; the results go to the history presenter (HistoryPositionContract).
 */
public class TextPresenter extends BaseInteractor<HistoryPositionContract, PositionListRepository> {
    /** The data manager under the name the history presenter reads. */
    public PositionListRepository repository;
    /** True while a page of positions is being fetched. */
    public boolean loading;

    public TextPresenter(PositionListRepository repository) {
        this.dataManager = repository;
        this.repository = repository;
    }
}
