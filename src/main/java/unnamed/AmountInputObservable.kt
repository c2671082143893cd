/*
 * Turns edits of the edt_sl_input field on a StopLossTakeProfitDialog into a Flowable of strings.
 * Subscribing registers a text watcher on that field; each change resets the dialog's confirm and
 * error state and emits the field's number text, and cancelling the subscription detaches the
 * watcher.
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

internal class AmountInputObservable<T>(private val view: StopLossTakeProfitDialog) : FlowableOnSubscribe<String> {

    override fun subscribe(emitter: FlowableEmitter<String>) {

        val watcher = object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit disables confirm and hides the error row, and nothing in this watcher
                // turns them back on.
                view.findViewById<GartatorButton>(R.id.confirm_btn).isEnabled = false
                view.findViewById<LinearLayout>(R.id.sl_error_layout).visibility = View.GONE
                // The clear button is shown only while the field has text, so an empty field
                // offers nothing to clear.
                if (view.findViewById<FormattedEditTextNumber>(R.id.edt_sl_input).text.isNullOrEmpty()) {
                    view.findViewById<ImageView>(R.id.im_clear_sl_button).visibility = View.GONE
                } else {
                    view.findViewById<ImageView>(R.id.im_clear_sl_button).visibility = View.VISIBLE
                }
                // Emits getNumberText() read from the field rather than the raw charSequence
                // passed to the watcher.
                emitter.onNext(view.findViewById<FormattedEditTextNumber>(R.id.edt_sl_input).getNumberText())
            }
        }
        view.findViewById<FormattedEditTextNumber>(R.id.edt_sl_input).addTextChangedListener(watcher)
        // Without this removal the watcher, which holds the emitter, would stay attached to the
        // field after disposal.
        emitter.setCancellable { view.findViewById<FormattedEditTextNumber>(R.id.edt_sl_input).removeTextChangedListener(watcher) }
    }
}
