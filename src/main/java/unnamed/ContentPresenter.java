package unnamed;

/**
 * Presenter that only stores the session presenter it is given.
 */
public class ContentPresenter extends BasePresenter2<ResultView, SessionPresenter> {
    public ContentPresenter(SessionPresenter sessionPresenter) {
        this.dataManager = sessionPresenter;
    }
}
