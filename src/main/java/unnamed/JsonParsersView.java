package unnamed;

/**
 * A screen of the position detail interactor (JsonParsers) that shows its load errors.
 */
public interface JsonParsersView {
    void showError(Throwable error);
}
