/*
 * Turns edits of the swap screen's receive field into a Flowable of parsed amounts, each paired
 * with that field. Subscribing installs a text watcher that is stored on the fragment, and
 * cancelling removes whatever watcher the fragment holds at that moment. For that reason the
 * stored watcher must not be replaced while a subscription is live.
 */
package unnamed

import android.widget.EditText
import com.gartator.liquid.R
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorButton

class QexSwapReceiveAmountSource(private val fragment: QexSwapFragment ) : FlowableOnSubscribe<Pair<Double, FormattedEditTextNumber>> {

    override fun subscribe(emitter: FlowableEmitter<Pair<Double, FormattedEditTextNumber>>) {
        fragment.mReceiveTextWatcher = object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                fragment.presenter.onReceiveAmountChanged()
                // The flag flips on each change. A change that finds it true only resets it and
                // emits nothing, while a change that finds it false sets it and emits.
                if (fragment.isExchangeEnabled) {
                    fragment.isExchangeEnabled = false
                } else {
                    fragment.isExchangeEnabled = true

                    // Before emitting, the pending update is cancelled, the exchange button is
                    // disabled and the exchange field is cleared.
                    fragment.presenter.interactor.cancelPendingUpdate()
                    val btnGartator: GartatorButton = fragment.findCachedViewById(R.id.exchange_now_btn) as GartatorButton
                    btnGartator.isEnabled = false
                    (fragment.findCachedViewById(R.id.exchange_edt) as FormattedEditTextNumber).setText("")
                    s?.let { emitter.onNext(Pair(AppUtils.parseDoubleOrZero(s.toString()), fragment.findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber)) }
                }
            }
        }

        val text: EditText = fragment.findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber
        text.addTextChangedListener(fragment.mReceiveTextWatcher)

        // Cancellation looks up the receive field again instead of reusing the one captured above.
        emitter.setCancellable { val text: EditText = fragment.findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber
            text.removeTextChangedListener(fragment.mReceiveTextWatcher)
        }
    }
}
