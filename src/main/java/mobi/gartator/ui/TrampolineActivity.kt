/*
 * Entry point for deep links. It clears a SessionManager flag, then for a logged-in user with
 * another task of this app already open, it rebuilds the link's parent stack with DeepLinkLauncher
 * and starts its top intent. In every other case it restarts StartActivity in a fresh task
 * carrying the link's data.
 */
package mobi.gartator.ui

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle

import mobi.gartator.ui.main.MainActivity
import mobi.gartator.ui.start.StartActivity

import unnamed.BaseActivity
import unnamed.DeepLinkLauncher
import unnamed.IntentNavigator
import unnamed.SessionManager

class TrampolineActivity : BaseActivity() {

    /**
     * True when a task's base activity is in this package and is not this trampoline, so a task
     * started only by the trampoline does not count. Before Android M, only the ten most recent
     * running tasks are checked.
     */
    private fun isAppOpen() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks
                .map { it.taskInfo.baseActivity }
                .any { it != null && it.packageName == packageName && it.className != TrampolineActivity::class.java.name }
    } else {
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(10)
                .map { it.baseActivity }
                .any { it != null && it.packageName == packageName && it.className != TrampolineActivity::class.java.name }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (appState as SessionManager).setFlag(false)
        val deepLinkIntent = intent
        if (SessionManager.getInstance(this@TrampolineActivity).isLoggedIn()) {
            if (isAppOpen()) {
                val launcher = DeepLinkLauncher(this@TrampolineActivity)
                launcher.addIntentWithParentStack(deepLinkIntent)
                launcher.buildStack()

                // The last intent is the top of the rebuilt stack, and an empty list goes to the
                // run branch.
                launcher.listIntents.lastOrNull()?.let {

                    // If the intent has no component, nothing is started, but the activity still
                    // finishes.
                    it.component?.let({ component ->
                        if (component.className != MainActivity::class.java.name)
                            // Replaces all existing flags, so an open instance of a non-main
                            // screen is brought forward; MainActivity keeps its flags.
                            it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(it)
                    })

                    finish()
                    return


                } ?: run {
                    IntentNavigator.openTaskStackWithMessage(this@TrampolineActivity, null, false)
                    finish()
                    return

                }

            }
        }

        val intent: Intent = Intent(this, StartActivity::class.java).apply {
            // Clears any existing task and forwards the link data, so StartActivity can still act
            // on the link after login.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            data = deepLinkIntent.data
        }

        startActivity(intent)
        finish()

    }

}
