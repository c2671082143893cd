package unnamed;

/**
 * Interactor of the closed-position history: its data manager loads the positions and the filter
 * currencies; the results go to the history presenter (TextView2).
 */
public class TextPresenter extends BasePresenter2<TextView2, PositionListRepository> {
    public TextPresenter(PositionListRepository repository) {
        this.dataManager = repository;
    }
}
