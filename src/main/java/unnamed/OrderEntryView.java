package unnamed;

/**
 * View contract for order entry that only toggles the progress indicator.
 */
public interface OrderEntryView extends MvpView {
    void showProgress();
    void hideProgress();
}
