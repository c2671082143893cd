/*
 * Hosts the quick exchange screen. Once the base activity runs its deferred init, the activity
 * puts a QuickExchangeFragment into the fragment_layout container, passing on any receive-currency
 * extra. Back presses go to that fragment first.
 */
package mobi.gartator.ui.quickexchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import unnamed.BackButtonListener

class QuickExchangeActivity : BaseLoggedActivity() {

  companion object {
    @JvmStatic
    fun createIntent(activity: Activity): Intent = Intent(activity, QuickExchangeActivity::class.java)

    const val DEFAULT_CODE = 0
  }

  override fun onBackPressed() {
    val fragment = supportFragmentManager.findFragmentById(R.id.fragment_layout)
    if (fragment is QuickExchangeFragment) {
      // The fragment returns true when it handled the back press itself. Only a false result lets
      // the activity's default back behaviour run.
      val back = fragment.onBackPressed()
      if (!back) {
        super.onBackPressed()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    super.setContentView(R.layout.layout_fragment_wrapper)
  }

  override fun onDeferredInit() {
    val currency: String? = intent.getStringExtra("CARD_RECEIVE_CURRENCY")

    val fragment = QuickExchangeFragment()
    val bundle = Bundle()
    // The extra is copied only when it is present, so the fragment reads null for the currency
    // otherwise.
    if (currency != null) {
      bundle.putString("CARD_RECEIVE_CURRENCY", currency)
    }
    fragment.arguments = bundle
    replaceFragment(R.id.fragment_layout, fragment)

    findViewById<ImageView>(R.id.back_button).setOnClickListener(BackButtonListener(this))
  }
}
