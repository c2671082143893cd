// Stand-in for the Kotlin Android Extensions package of layout fragment_quick_exchange_buy_crypto:
// the views that QexCardFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_quick_exchange_buy_crypto

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

/**
 * Exposes the quick exchange buy layout as Fragment extension properties for two sides, exchange
 * and receive. Each side has an EditText, a CurrencyImageView, a label and error views, alongside
 * the keyboard, rate, fee and balance views. Each getter runs SyntheticViews.find for its id on
 * every access, so nothing is stored between reads.
 */
val Fragment.keyboard_layout get() = SyntheticViews.find<NumberKeyboardLayout>(this, R.id.keyboard_layout)
val Fragment.exchange_edt get() = SyntheticViews.find<EditText>(this, R.id.exchange_edt)
val Fragment.receive_edt get() = SyntheticViews.find<EditText>(this, R.id.receive_edt)
val Fragment.exchange_now_btn get() = SyntheticViews.find<TextView>(this, R.id.exchange_now_btn)
val Fragment.change_exchange_view get() = SyntheticViews.find<View>(this, R.id.change_exchange_view)
val Fragment.change_receive_view get() = SyntheticViews.find<View>(this, R.id.change_receive_view)
val Fragment.btn_signin_register get() = SyntheticViews.find<View>(this, R.id.btn_signin_register)
/**
 * Error state is split into a container View and a content TextView for each field, so the message
 * and the container's visibility are set through two different properties.
 */
val Fragment.exchange_edt_view_error get() = SyntheticViews.find<View>(this, R.id.exchange_edt_view_error)
val Fragment.receive_edt_view_error get() = SyntheticViews.find<View>(this, R.id.receive_edt_view_error)
/**
 * The currency icons keep the CurrencyImageView type, so callers use that widget's own members
 * without a cast.
 */
val Fragment.ic_exchange get() = SyntheticViews.find<CurrencyImageView>(this, R.id.ic_exchange)
val Fragment.exchange_tv get() = SyntheticViews.find<TextView>(this, R.id.exchange_tv)
val Fragment.ic_receive get() = SyntheticViews.find<CurrencyImageView>(this, R.id.ic_receive)
val Fragment.receive_tv get() = SyntheticViews.find<TextView>(this, R.id.receive_tv)
val Fragment.rate_tv get() = SyntheticViews.find<TextView>(this, R.id.rate_tv)
val Fragment.total_card_fee_tv get() = SyntheticViews.find<TextView>(this, R.id.total_card_fee_tv)
/**
 * The change_receive view has an error container and content, but no error properties are declared
 * for change_exchange_view here.
 */
val Fragment.change_receive_view_error get() = SyntheticViews.find<View>(this, R.id.change_receive_view_error)
val Fragment.change_receive_error_content get() = SyntheticViews.find<TextView>(this, R.id.change_receive_error_content)
val Fragment.exchange_edt_error_content get() = SyntheticViews.find<TextView>(this, R.id.exchange_edt_error_content)
val Fragment.receive_edt_error_content get() = SyntheticViews.find<TextView>(this, R.id.receive_edt_error_content)
/**
 * estimated_balance_tv is a FormattedPrecisionTextView rather than a plain TextView, so its own
 * formatting members are reachable directly.
 */
val Fragment.estimated_balance_tv get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.estimated_balance_tv)
