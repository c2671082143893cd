/*
 * Handles new price text from the stop loss/take profit input. The text becomes the presenter's
 * original price. A warning shows in percent mode if the price is on the wrong side of the entry
 * price, and in other modes if it is not positive. The formatted value is then shown. Empty text
 * resets the price to 0 and shows a dash. Refresh is enabled only when the price or the offset has
 * changed.
 */
package unnamed

import io.reactivex.functions.Consumer

class ValueChangeConsumer<T>(
    val presenter: StopLossTakeProfitDialog
) : Consumer<T>
{
    override fun accept(parameter: T)
    {
        val newValue = parameter as String

        with(presenter.presenter)
        {
            if (newValue.isNotEmpty())
            {
                val originalPrice = AppUtils.parseDoubleOrZero(newValue)

                this.originalPrice = originalPrice

                if (isPercentMode)
                {
                    // For example, with an entry price of 100, a sell warns at 105 and a buy warns
                    // at 95.
                    if ((isSell
                                    && originalPrice >= entryPrice)
                        || (!isSell
                                    && originalPrice <= entryPrice)
                    )
                    {
                        view.showWarning(buildTitle(true))
                    }
                }
                else
                {
                    if (originalPrice <= 0)
                    {
                        view.showWarning(buildTitle(true))
                    }
                }

                view.showToast(formatValue(originalPrice, true))
            }
            else
            {
                originalPrice = 0.0

                view.showToast("-")
            }

            view.setRefreshEnabled(isPriceChanged() || isOffsetChanged())
        }
    }
}
