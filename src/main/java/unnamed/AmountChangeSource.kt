/*
 * Turns edits of the amount field into a stream of Double values. Each subscription installs a
 * text watcher that parses the text, recolors the field against the selected asset's maximum
 * quantity and emits the amount; disposing the stream removes that watcher.
 */
package unnamed

import com.gartator.liquid.R

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Cancellable

import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity
import mobi.gartator.widgets.FormattedEditTextNumber

class AmountChangeSource(val activity: EarnCalculatorActivity) : FlowableOnSubscribe<Double> {
    override fun subscribe(emitter: FlowableEmitter<Double>) {

        // Kept on the activity so the cancel step below removes this same watcher instance.
        activity.mInputAmountTextWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                activity.mPresenter.cancelPendingUpdate()
                val hodl = parseDoubleOrZero(s.toString())
                // With no selected asset the limit is 0.0, so any positive amount shows in the
                // error color.
                if (hodl > (activity.selectedEarnAsset?.maxQuantity ?: 0.0)){
                    activity.findViewById<FormattedEditTextNumber>(R.id.ed_input_amount).setTextColor(activity.errorColor)
                }else{
                    activity.findViewById<FormattedEditTextNumber>(R.id.ed_input_amount).setTextColor(activity.normalTextColor)
                }
                // Amounts over the limit are still emitted; the color is the only signal here.
                emitter.onNext(hodl)
            }
        }
        activity.findViewById<FormattedEditTextNumber>(R.id.ed_input_amount).addTextChangedListener(activity.mInputAmountTextWatcher)
        val watcher = object : Cancellable {
            override fun cancel() {
                activity.findViewById<FormattedEditTextNumber>(R.id.ed_input_amount).removeTextChangedListener(activity.mInputAmountTextWatcher)
            }
        }
        emitter.setCancellable(watcher)
    }
}
