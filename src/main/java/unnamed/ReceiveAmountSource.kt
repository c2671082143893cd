/*
 * Turns edits of the fragment's receive amount field into a Flowable of pairs holding the parsed
 * amount and the field. subscribe attaches a watcher to receive_edt, keeps it in
 * mReceiveTextWatcher and registers a cancellable that removes that watcher on disposal. Every
 * change first notifies the presenter. inputFlag then alternates, so only every other change
 * reports the edit to the presenter, disables the exchange button, clears exchange_edt and emits.
 */
package unnamed

import android.widget.TextView
import com.gartator.liquid.R
import android.view.View
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Cancellable
import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorIconButton

class ReceiveAmountSource<T>(val fragment: QexCardFragment) : FlowableOnSubscribe<Pair<Double, View>> {

    override fun subscribe(emitter: FlowableEmitter<Pair<Double, View>>) {
        fragment.apply {
            /**
             * Text watcher for received text edit
             */
            mReceiveTextWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(
                        s: kotlin.CharSequence?,
                        start: kotlin.Int,
                        before: kotlin.Int,
                        count: kotlin.Int) {
                    // Runs on every change, including the ones the flag skips.
                    presenter.onReceiveTextChanged()
                    // Example: with inputFlag false, a change sets it to true and emits a value;
                    // the next change only resets it to false.
                    if (inputFlag) {
                        inputFlag = false
                    } else {
                        inputFlag = true
                        presenter.onReceiveAmountEdited()
                        val exchangeBtn: TextView =
                                findCachedViewById(R.id.exchange_now_btn) as GartatorIconButton
                        exchangeBtn.isEnabled = false
                        (findCachedViewById(R.id.exchange_edt) as FormattedEditTextNumber).setText("")
                        // When s is null, nothing is emitted, although the button and exchange_edt
                        // have already been reset.
                        s?.apply {
                            emitter.onNext(
                                    Pair(
                                            AppUtils.parseDoubleOrZero(
                                                    s.toString()),
                                            findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber))
                        }
                    }
                }
            }
            (findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber)
                    .addTextChangedListener(mReceiveTextWatcher)
        } //end of fragment

        //Cleanup
        val disposable = Cancellable {
            fragment.apply {
                (findCachedViewById(R.id.receive_edt) as FormattedEditTextNumber)
                        .removeTextChangedListener(mReceiveTextWatcher)
            }
        }
        // Cancelling the subscription detaches the watcher from receive_edt, so later edits stop
        // reaching this emitter.
        emitter.setCancellable(disposable)
    }
}
