/*
 * Runnable that tells the presenter's view the refresh has completed each time it runs.
 */
package unnamed;

public final class CacheRefreshTask implements ThrowingRunnable {
    public final PositionRepositoryImpl presenter;

    public CacheRefreshTask(PositionRepositoryImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.onRefreshComplete();
    }
}
