/*
 * Hosts the equity screen: onCreate sets the wrapper layout and a themed status bar,
 * onDeferredInit places an EquityFragment and hides the back button, and back presses reach the
 * default handling only while that fragment fills the container.
 */
package mobi.gartator.ui.home.equity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.AppUtils

class EquityActivity : BaseLoggedActivity() {

    override fun onDeferredInit() {
        replaceFragment(R.id.fragment_layout, EquityFragment())
        findViewById<ImageView>(R.id.back_button).visibility = View.GONE
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_layout)
        if (currentFragment == null || currentFragment !is EquityFragment) {
            return
        }
        val equityFragment = currentFragment
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.layout_fragment_wrapper)
        val window = window
        // Without this flag, the statusBarColor set on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = AppUtils.getThemeColor(this, R.attr.background_screen_start)
    }
}
