package unnamed;

/**
 * Loads the content of an in-app message; its output is the InAppMessagePresenter.
 */
public class InAppMessageInteractor extends BaseInteractor<InAppMessagePresenter, InAppMessageRepository> {

    public InAppMessageInteractor(InAppMessageRepository repository) {
        this.dataManager = repository;
    }

    /**
     * The message's HTML was read (null when it could not be).
     */
    public void onContentLoaded(String html) {
        if (view != null) {
            view.showHtml(html);
        }
    }
}
