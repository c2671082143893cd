/*
 * Reacts to each text change of the stop-loss/take-profit amount field: it parses the text into
 * the presenter's originalOffset, alerts when the value is out of range, updates the title and
 * enables refresh only when price or offset changed.
 */
package unnamed

import io.reactivex.functions.Consumer

class AmountTextConsumer<T> constructor(val dialog: StopLossTakeProfitDialog)
    : Consumer<Any> {

    override fun accept(t: Any) {
        t as String
        with(dialog.presenter) {
            if (t.isNotEmpty()) {
                val offset = AppUtils.parseDoubleOrZero(t)
                originalOffset = offset
                if (isPercentMode) {
                    // In percent mode a sell alerts when the offset is at or below entryPrice and
                    // a buy when it is at or above; e.g. a sell with entryPrice 100 and offset 90
                    // alerts.
                    if (isSell && offset <=entryPrice || !isSell && offset >= entryPrice) {
                        view.showAlert(buildTitle(false))
                    }
                } else if (offset <=0) {
                    view.showAlert(buildTitle(false))
                }
                view.showTitle(formatValue(offset, false))
            } else {
                // Empty text resets the offset to 0 and shows a dash instead of a formatted value.
                originalOffset = 0.0
                view.showTitle("-")
            }

            view.setRefreshEnabled(isPriceChanged() || isOffsetChanged())

        }
    }
}
