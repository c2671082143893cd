package unnamed;

/**
 * Draws the ladder again from the latest live sides.
 */
public final class LadderRefreshTask implements Runnable {
    public final LadderPresenter presenter;

    public LadderRefreshTask(LadderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.view != null) {
            presenter.updateLadderView();
        }
    }
}
