/*
 * Turns edits of the exchange amount field into a Flowable of (parsed amount, field view) pairs.
 * Subscribing stores a watcher on the fragment and attaches it to the exchange field, and
 * cancelling detaches that stored watcher, so the fragment's view must still exist when the
 * subscription ends. Each accepted edit clears the percent selection, disables the exchange button
 * and empties the receive field before emitting.
 */
package unnamed
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableEmitter
import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorIconButton

class ExchangeTextSource<T>(private val fragment: QexCardFragment) : FlowableOnSubscribe<Pair<Double, View>> {
    override fun subscribe(emitter: FlowableEmitter<Pair<Double, View>>) {
        fragment.mExchangeTextWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
                // inputFlag alternates, so every other change is skipped
                if (fragment.inputFlag) {
                    fragment.inputFlag = false
                    return
                }
                fragment.inputFlag = true
                fragment.presenter.unSelectPercent()
                fragment.requireView().findViewById<GartatorIconButton>(R.id.exchange_now_btn).isEnabled = false
                fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.receive_edt).setText("")
                if (chars != null) {
                    emitter.onNext(Pair(chars.toString().parseDoubleOrZero(), fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.exchange_edt)))
                }
            }
        }
        fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.exchange_edt).addTextChangedListener(fragment.mExchangeTextWatcher)
        // Runs on dispose; without it the watcher would stay attached to the field after
        // unsubscribing.
        emitter.setCancellable {
            fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.exchange_edt).removeTextChangedListener(fragment.mExchangeTextWatcher)
        }
    }
}
