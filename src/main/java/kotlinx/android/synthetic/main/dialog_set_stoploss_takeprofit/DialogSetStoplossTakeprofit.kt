// Stand-in for the Kotlin Android Extensions package of layout dialog_set_stoploss_takeprofit:
// the views that StopLossTakeProfitDialog look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_set_stoploss_takeprofit

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

/**
 * Gives any Fragment typed access to the views of the stop-loss and take-profit dialog through one
 * extension property per view id. Each getter has no backing field, so every read calls
 * SyntheticViews.find again with the receiver fragment and the matching id. The type argument
 * fixes the declared type the caller gets back. The properties keep no state of their own, and
 * nothing is cached between reads.
 */
val Fragment.edt_sl_input get() = SyntheticViews.find<FormattedEditTextNumber>(this, R.id.edt_sl_input)
/**
 * Both inputs share the FormattedEditTextNumber type, so code written for the stop-loss field
 * works unchanged for the take-profit field.
 */
val Fragment.edt_tp_input get() = SyntheticViews.find<FormattedEditTextNumber>(this, R.id.edt_tp_input)
val Fragment.tv_price_value get() = SyntheticViews.find<TextView>(this, R.id.tv_price_value)
val Fragment.confirm_btn get() = SyntheticViews.find<View>(this, R.id.confirm_btn)
/**
 * The error containers are plain View, which gives callers visibility but not text; the messages
 * are set through tv_sl_error and tv_tp_error.
 */
val Fragment.tp_error_layout get() = SyntheticViews.find<View>(this, R.id.tp_error_layout)
val Fragment.sl_error_layout get() = SyntheticViews.find<View>(this, R.id.sl_error_layout)
val Fragment.tv_sl_error get() = SyntheticViews.find<TextView>(this, R.id.tv_sl_error)
val Fragment.scroll_view get() = SyntheticViews.find<NestedScrollView>(this, R.id.scroll_view)
val Fragment.tv_tp_error get() = SyntheticViews.find<TextView>(this, R.id.tv_tp_error)
val Fragment.tv_tp_exchange_value get() = SyntheticViews.find<TextView>(this, R.id.tv_tp_exchange_value)
val Fragment.tv_sl_exchange_value get() = SyntheticViews.find<TextView>(this, R.id.tv_sl_exchange_value)
val Fragment.type_layout get() = SyntheticViews.find<View>(this, R.id.type_layout)
val Fragment.im_clear_sl_button get() = SyntheticViews.find<View>(this, R.id.im_clear_sl_button)
val Fragment.im_clear_tp_button get() = SyntheticViews.find<View>(this, R.id.im_clear_tp_button)
/**
 * keyboard_layout is typed as NumberKeyboardLayout rather than View, so callers reach that
 * widget's own members without a cast.
 */
val Fragment.keyboard_layout get() = SyntheticViews.find<NumberKeyboardLayout>(this, R.id.keyboard_layout)
val Fragment.tv_price_label get() = SyntheticViews.find<TextView>(this, R.id.tv_price_label)
val Fragment.tv_type get() = SyntheticViews.find<TextView>(this, R.id.tv_type)
val Fragment.tv_sl_exchange get() = SyntheticViews.find<TextView>(this, R.id.tv_sl_exchange)
val Fragment.tv_tp_exchange get() = SyntheticViews.find<TextView>(this, R.id.tv_tp_exchange)
