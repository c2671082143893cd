package unnamed;

import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

public final class ManageBankRefreshRunnable implements Runnable {
    public final ManageBankActivity activity;

    public ManageBankRefreshRunnable(ManageBankActivity manageBankActivity) {
        this.activity = manageBankActivity;
    }

    @Override
    public final void run() {
        this.activity.swipeLayout.setRefreshing(true);
    }
}
