/*
 * Turns typing in the dialog's take-profit field into a Flowable of its number text. Subscribing
 * attaches a text watcher to the field. On every change, the watcher disables the confirm button,
 * hides the error layout and shows the clear button only while the field has text. It then emits
 * the field's numberText.
 */
package unnamed

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.gartator.liquid.R
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorButton

class PhoneInputObservable(private val dialog: StopLossTakeProfitDialog) :
    FlowableOnSubscribe<String> {
    override fun subscribe(emitter: FlowableEmitter<String>) {
        (dialog.findCachedViewById(R.id.edt_tp_input) as FormattedEditTextNumber)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    (dialog.findCachedViewById(R.id.confirm_btn) as GartatorButton).isEnabled = false
                    (dialog.findCachedViewById(R.id.tp_error_layout) as LinearLayout).visibility = View.GONE
                    // Checks the raw text, so the clear button hides only when the field is null
                    // or empty.
                    if ((dialog.findCachedViewById(R.id.edt_tp_input) as FormattedEditTextNumber).text.isNullOrEmpty()) {
                        (dialog.findCachedViewById(R.id.im_clear_tp_button) as ImageView).visibility =
                            View.GONE
                    } else {
                        (dialog.findCachedViewById(R.id.im_clear_tp_button) as ImageView).visibility =
                            View.VISIBLE
                    }
                    // Emits on every edit, including edits that empty the field.
                    emitter.onNext((dialog.findCachedViewById(R.id.edt_tp_input) as FormattedEditTextNumber).numberText)
                }
            })
    }
}
