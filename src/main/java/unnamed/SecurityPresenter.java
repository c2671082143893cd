package unnamed;

/**
 * The security settings interactor as its consumers name it (ErrorReporter2, ErrorConsumer26,
 * SecurityResultConsumer).
 */
public class SecurityPresenter extends ViewPresenter {
    public SecurityPresenter(ViewContract interactor) {
        super(interactor);
    }
}
