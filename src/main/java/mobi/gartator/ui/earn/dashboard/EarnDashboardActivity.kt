/*
 * Hosts an EarnDashboardFragment in a wrapper layout and wires the back button once deferred
 * initialization runs. Views are looked up by id through a per-activity cache, so later lookups of
 * the same id skip findViewById. Back presses reach the default handling only while the dashboard
 * fragment fills fragment_layout.
 */
package mobi.gartator.ui.earn.dashboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.EarnDashboardBackClickListener

class EarnDashboardActivity : BaseLoggedActivity() {

    private val mViewCache = HashMap<Int, View>()

    companion object {
        @JvmField
        val DEFAULT_TAB = 0
    }

    /**
     * If fragment_layout holds any other fragment, or none, takeIf yields null and back does
     * nothing.
     */
    override fun onBackPressed() {
        supportFragmentManager
                .findFragmentById(R.id.fragment_layout)
                .takeIf { it is EarnDashboardFragment }
                ?.let {
                    super.onBackPressed()
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        replaceFragment(R.id.fragment_layout, EarnDashboardFragment())

        (findCachedView(R.id.back_button) as ImageView).setOnClickListener(EarnDashboardBackClickListener(this))
    }

    fun <T : View> findCachedView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        (mViewCache[id] as? T)
                ?.let {
                    return it
                }
        @Suppress("UNCHECKED_CAST")
        return findViewById<T>(id).also {
            mViewCache[id] = it
        }
    }
}
