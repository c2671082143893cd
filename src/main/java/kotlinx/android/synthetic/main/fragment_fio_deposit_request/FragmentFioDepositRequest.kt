// Stand-in for the Kotlin Android Extensions package of layout fragment_fio_deposit_request:
// the views that FioDepositRequestFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_fio_deposit_request

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

/**
 * Gives Fragment extension properties for the deposit request layout: three EditText inputs, three
 * TextView value fields named after them, a ViewFlipper, and the header, info icon, action button
 * and keyboard. Each getter calls SyntheticViews.find anew on every read.
 */
val Fragment.edt_request_to get() = SyntheticViews.find<EditText>(this, R.id.edt_request_to)
val Fragment.edt_request_amount get() = SyntheticViews.find<EditText>(this, R.id.edt_request_amount)
val Fragment.btn_action get() = SyntheticViews.find<TextView>(this, R.id.btn_action)
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Fragment.ic_header_info get() = SyntheticViews.find<View>(this, R.id.ic_header_info)
val Fragment.edt_request_note get() = SyntheticViews.find<EditText>(this, R.id.edt_request_note)
val Fragment.keyboard_layout get() = SyntheticViews.find<NumberKeyboardLayout>(this, R.id.keyboard_layout)
/**
 * layout_input_request_amount is a Material TextInputLayout, the wrapper type that carries hint
 * and error display for its input.
 */
val Fragment.layout_input_request_amount get() = SyntheticViews.find<TextInputLayout>(this, R.id.layout_input_request_amount)
val Fragment.tv_title_note_hint get() = SyntheticViews.find<TextView>(this, R.id.tv_title_note_hint)
/**
 * view_flipper is a ViewFlipper, so the visible child is switched through displayedChild or
 * showNext rather than through visibility.
 */
val Fragment.view_flipper get() = SyntheticViews.find<ViewFlipper>(this, R.id.view_flipper)
val Fragment.tv_value_to get() = SyntheticViews.find<TextView>(this, R.id.tv_value_to)
val Fragment.tv_value_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_value_amount)
val Fragment.tv_value_note get() = SyntheticViews.find<TextView>(this, R.id.tv_value_note)
