/*
 * Hosts the language settings screen: onCreate sets a wrapper layout, and the deferred init adds a
 * LanguageFragment into fragment_layout only when none is already registered under that fragment's
 * class-name tag.
 */
package mobi.gartator.ui.setting.application.language

import android.os.Bundle
import butterknife.ButterKnife
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity

class LanguageActivity : BaseLoggedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_wrapper)
    }

    override fun onDeferredInit() {
        ButterKnife.bind(this)
        LanguageFragment()
        // After recreation the existing fragment is found, so fragment stays null and no replace
        // happens.
        val fragment = if (supportFragmentManager.findFragmentByTag(LanguageFragment::class.java.toString()) == null) {
            val bundle = Bundle()
            val result = LanguageFragment()
            result.arguments = bundle
            result
        } else null
        if (fragment != null) replaceFragment(R.id.fragment_layout, fragment)
    }
}
