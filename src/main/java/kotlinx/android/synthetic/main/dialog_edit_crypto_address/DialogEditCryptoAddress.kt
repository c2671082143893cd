// Stand-in for the Kotlin Android Extensions package of layout dialog_edit_crypto_address:
// the views that AddCryptoAddressDialog look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_edit_crypto_address

import android.view.View
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.label_input get() = SyntheticViews.find<View>(this, R.id.label_input)
val Fragment.submit_btn get() = SyntheticViews.find<View>(this, R.id.submit_btn)
