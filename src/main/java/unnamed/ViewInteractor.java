package unnamed;

/**
 * The data side handed to ViewPresenter by WrappingProvider.
 */
public class ViewInteractor implements ViewContract {
}
