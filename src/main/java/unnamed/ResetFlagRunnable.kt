package unnamed

import mobi.gartator.ui.maintenance.MaintenanceModeActivity

/**
 * Sets the activity's backPressCount back to zero each time it runs.
 */
class ResetFlagRunnable(private val activity: MaintenanceModeActivity) : Runnable {
    override fun run() {
        activity.backPressCount = 0
    }
}
