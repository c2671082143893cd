package unnamed;

import mobi.gartator.ui.maintenance.MaintenanceModeActivity;

/**
 * Two seconds after the "press back again" hint, a back press counts from zero again.
 */
public final class ExitHintResetTask implements Runnable {

    public final MaintenanceModeActivity activity;

    public ExitHintResetTask(MaintenanceModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setBackPressCount(0);
    }
}
