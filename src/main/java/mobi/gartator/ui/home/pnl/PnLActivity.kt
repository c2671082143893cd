/*
 * Hosts PnLFragment in a wrapper layout, tints the status bar from a theme attribute, and inserts
 * the fragment in onDeferredInit rather than onCreate.
 */
package mobi.gartator.ui.home.pnl

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.layout_fragment_wrapper.*
import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.getThemeColor

class PnLActivity : BaseLoggedActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    super.setContentView(R.layout.layout_fragment_wrapper)
    window.run {
      // The window must draw system bar backgrounds for the statusBarColor assignment below to
      // take effect.
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = getThemeColor(R.attr.background_screen_start)
    }
  }

  override fun onDeferredInit() {
    replaceFragment(R.id.fragment_layout, PnLFragment())
    back_button.visibility = View.GONE
  }


  /**
   * If the container is empty or holds a different fragment, the back press is swallowed and
   * nothing happens.
   */
  override fun onBackPressed() {
    // Back navigation is only handled while the PnL fragment is shown
    supportFragmentManager.findFragmentById(R.id.fragment_layout)?.let { f ->
      if (f is PnLFragment) {
        super.onBackPressed()
      }
    }
  }

}
