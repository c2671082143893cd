package unnamed;

/**
 * The data side of ViewPresenter (the security settings interactor).
 */
public interface ViewContract {
}
