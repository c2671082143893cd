/*
 * Hosts an OAuth approval fragment for the reference key passed in the intent, and leaves the app
 * when no key is given. Back needs two presses: the first shows a toast and schedules
 * ResetCounterRunnable after 2000 ms, a second press before the count drops leaves the app.
 * Leaving hides the first app task from recents and finishes the task's activities.
 */
package mobi.gartator.ui.oauth_approval

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.gartator.liquid.R

import mobi.gartator.ui.base.BaseLoggedActivity

import unnamed.ColorResolver
import unnamed.ResetCounterRunnable

class OAuthApprovalActivity : BaseLoggedActivity() {

    /**
     * Back presses counted since the last reset by ResetCounterRunnable.
     */
    var backPressCount: Int = 0

    override fun resolveTheme(themeId: Int): Int = ColorResolver.resolve(0)

    override fun onBackPressed() {
        backPressCount++

        if (backPressCount >= 2) {
            exitApp()
        } else {
            Toast.makeText(this,
                getString(R.string.toast_message_back_to_exit),
                Toast.LENGTH_SHORT).show()
            // Posted to the looper of the thread running this handler.
            Handler().postDelayed(ResetCounterRunnable(this), 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        findViewById<ImageView>(R.id.back_button).visibility = View.GONE

        val referenceKey = intent.getStringExtra("oauth_reference_key")
        // A missing key means there is nothing to approve, so the app exits.
        if (referenceKey != null) {
            val arguments = Bundle()
            arguments.putString("oauth_reference_key", referenceKey)

            val fragment = OAuthApprovalFragment()
            fragment.arguments = arguments
            replaceFragment(R.id.fragment_layout, fragment)
        } else {
            exitApp()
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the viewer start outside this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun exitApp() {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks  = activityManager.appTasks
        if (appTasks != null && appTasks.isNotEmpty()) {
            // Only the first task returned is hidden from recents.
            appTasks[0].setExcludeFromRecents(true)
        }

        finishAffinity()
    }
}
