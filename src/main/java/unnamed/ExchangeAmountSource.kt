/*
 * Turns edits of the fragment's exchange amount field into a Flowable of pairs holding the parsed
 * amount and the field itself. subscribe attaches a text watcher to exchange_edt and stores it in
 * the fragment's mExchangeTextWatcher, so the cancellable registered at the end can remove that
 * same watcher when the subscriber goes away. The watcher uses isExchangeEnabled as a toggle. When
 * the flag is true, a change only clears it. Otherwise the watcher cancels pending presenter
 * updates, disables the exchange button, clears receive_edt and emits.
 */
package unnamed

import android.widget.TextView
import com.gartator.liquid.R
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Cancellable
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorButton

class ExchangeAmountSource(val fragment: QexSwapFragment) : FlowableOnSubscribe<Pair<Double, FormattedEditTextNumber>> {

    override fun subscribe(emitter: FlowableEmitter<Pair<Double, FormattedEditTextNumber>>) {
        fragment.apply {
            /**
             * Text watcher for exchange text edit
             */
            mExchangeTextWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?,
                                           start: Int, before: Int, count: Int) {
                    // Example: with the flag false, a change sets it to true and emits a value;
                    // the next change only sets it back to false and emits nothing.
                    if (isExchangeEnabled) {
                        isExchangeEnabled = false
                    } else {
                        isExchangeEnabled = true
                        presenter.subscriptions
                                .cancelPendingUpdate()
                        val exchangeBtn: TextView =
                                findCachedViewById(R.id.exchange_now_btn) as GartatorButton
                        exchangeBtn.isEnabled = false
                        (findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber).setText("")
                        // When s is null, nothing is emitted, but the button and receive_edt have
                        // already been reset.
                        s?.apply {
                            emitter.onNext(
                                    Pair(
                                            AppUtils.parseDoubleOrZero(
                                                    s.toString()),
                                            findCachedViewById(R.id.exchange_edt) as FormattedEditTextNumber))
                        }
                    }
                }
            }
            (findCachedViewById(R.id.exchange_edt) as FormattedEditTextNumber)
                    .addTextChangedListener(mExchangeTextWatcher)
        } //end of fragment

        //Cleanup
        val disposable = Cancellable {
            fragment.apply {
                (findCachedViewById(R.id.exchange_edt) as FormattedEditTextNumber)
                        .removeTextChangedListener(mExchangeTextWatcher)
            }
        }
        // Registered last. Cancelling the subscription then detaches the watcher held in
        // mExchangeTextWatcher, so later edits no longer reach this emitter.
        emitter.setCancellable(disposable)
    }
}
