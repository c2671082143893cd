/*
 * Drives a stop-loss and take-profit dialog for one order. registerOrderInfo stores the order info
 * and market and requests the market's price ladder. The quote callbacks pass the quotes to
 * applyPriceUpdate, which derives an entry price and refreshes the view through applyPrice. When
 * isPercentMode is true the two inputs are prices shown with their percentage distance from that
 * entry price; when false they are percentages that calculateTargetPrice turns into prices.
 * registerOrderInfo must run first, because most methods read the lateinit mMarket and
 * mStopLossTakeProfitInfo.
 */
package unnamed

import android.content.Context

import com.gartator.liquid.R

import mobi.gartator.ui.base.BasePresenter

import kotlin.math.min

class StopLossTakeProfitPresenter(context: Context, interactor: StopLossTakeProfitInteractor) :
    BasePresenter<StopLossTakeProfitView, StopLossTakeProfitInteractor>(), StopLossTakeProfitContract {

    var hasTakeProfit: Boolean = false
    var hasStopLoss: Boolean = false
    var pendingText: String? = null
    lateinit var mAction: String
    /**
     * originalPrice holds the stop-loss input and originalOffset the take-profit input, both in
     * the unit that isPercentMode selects.
     */
    var originalOffset: Double = 0.0
    var originalPrice: Double = 0.0
    var isSell: Boolean = false
    var isPercentMode: Boolean = true
    /**
     * Written only by applyPrice; while it is zero, every percentage shows 0 and
     * calculateTargetPrice returns 0.0.
     */
    var entryPrice: Double = 0.0
    lateinit var mMarket: Product
    lateinit var mStopLossTakeProfitInfo: StopLossTakeProfitInfo

    /** The host context (= context). */
    private var mContext: Context
        get() = context
        set(value) { context = value }

    /**
     * Pointing the interactor's view at this presenter lets the interactor's results reach the
     * override callbacks below.
     */
    init {
        this.mContext = context
        this.interactor = interactor
        interactor.view = this
    }


    override fun onSessionStateChanged(isLoggedIn: Boolean) = clientConnected(isLoggedIn)

    private fun getStringResource(resId: Int, vararg args: Any): String = getFormattedString(resId, *args)

    /**
     * Takes the order the dialog edits ("edit", with its order id) or the order-entry form's
     * values ("add"), then loads the market's price ladder.
     */
    fun registerOrderInfo(info: StopLossTakeProfitInfo, orderId: String?, action: String) {
        mStopLossTakeProfitInfo = info
        mMarket = info.market!!
        mAction = action
        pendingText = orderId
        // The side flag is read as a buy throughout (the ladder's sell side, a stop loss below and
        // a take profit above the entry price): it takes the order's buy side.
        isSell = info.isBuy
        // isPrice fixes the unit of the stored values, which is why isPriceChanged and
        // isOffsetChanged also compare the mode against it.
        isPercentMode = info.isPrice
        originalPrice = info.currentStopLoss
        originalOffset = info.currentTakeProfit
        interactor.fetchPriceLadder(isSell, mMarket.id)
    }

    /** Switches between price input (percent shown beside it) and percentage input. */
    fun setIsPriceMode(isPriceMode: Boolean) {
        isPercentMode = isPriceMode
        // A value in one unit is meaningless in the other, so both inputs are cleared. Refresh
        // then stays enabled only if the order had a value or uses the other unit.
        originalPrice = 0.0
        originalOffset = 0.0
        view.showToast("-")
        view.showTitle("-")
        view.setRefreshEnabled(isPriceChanged() || isOffsetChanged())
    }

    /**
     * An order being edited asks for confirmation and then updates the order's stop loss and take
     * profit as prices; in order entry the values go back to the form as entered.
     */
    fun onConfirmClicked() {
        if (mAction == "edit" && pendingText != null) {
            // Percentages become prices, the stop loss on the bid side: with entry 100 and isSell
            // true, an input of 5 gives 95 for the stop loss and 105 for the take profit, before
            // tick rounding.
            val stopLoss = if (isPercentMode) originalPrice else calculateTargetPrice(originalPrice, true) ?: 0.0
            val takeProfit = if (isPercentMode) originalOffset else calculateTargetPrice(originalOffset, false) ?: 0.0
            val message = getStringResource(R.string.order_edit_take_profit_stop_loss_title_stop_loss) + ": " +
                    FormatUtils.formatWithGrouping(stopLoss, mMarket.quotedPrecision) + "\n" +
                    getStringResource(R.string.order_edit_take_profit_stop_loss_title_take_profit) + ": " +
                    FormatUtils.formatWithGrouping(takeProfit, mMarket.quotedPrecision)
            view.showPosition(message, stopLoss, takeProfit)
        } else {
            // Order entry gets the unit and both raw inputs back without conversion.
            view.setPriceBounds(isPercentMode, originalPrice, originalOffset)
        }
    }

    fun clientConnected(isConnected: Boolean) {
        if (isConnected) {
            // Reading mMarket here before registerOrderInfo throws
            // UninitializedPropertyAccessException.
            interactor.fetchPriceLadder(isSell, mMarket.id)
        }
    }

    fun formatValue(value: Double, isBid: Boolean): String {
        return if (isPercentMode) {
            val dValue = if (value != 0.0 && entryPrice != 0.0) {
                // With entry 100 and isSell true, a stop-loss price of 95 gives (100 - 95) * 100 /
                // 100 = 5, and a take-profit price of 105 also gives 5.
                if (if (isBid) !isSell else isSell) {
                    (value - entryPrice) * 100 / entryPrice
                } else {
                    (entryPrice - value) * 100 / entryPrice
                }
            } else {
                0.0
            }
            FormatUtils.formatAbbreviated(dValue) + "%"
        } else {
            val targetPrice = calculateTargetPrice(value, isBid)
            targetPrice?.let {
                "${mMarket.symbol}${FormatUtils.formatWithGrouping(
                    targetPrice, mMarket.quotedPrecision
                )}"
            } ?: "-"
        }
    }

    fun calculateTargetPrice(value: Double, isBid: Boolean): Double? {
        if (entryPrice == 0.0 || value == 0.0) {
            return 0.0
        }

        // Bid with isSell, and non-bid without it, lower the entry price by the given percent,
        // floored at zero so 150 gives 0; the other two cases raise it.
        val calculateValue: Double = when {
            isBid -> {
                if (isSell) {
                    Math.max(entryPrice - entryPrice * value / 100, 0.0)
                } else {
                    entryPrice + entryPrice * value / 100
                }
            }
            !isSell -> {
                Math.max(entryPrice - entryPrice * value / 100, 0.0)
            }
            else -> {
                entryPrice + entryPrice * value / 100
            }
        }

        // The isSell side rounds with the ceil step helper and the other side with the floor
        // helper, both on the market tick size.
        return if (isSell) {
            AppUtils.ceilToStepAsDouble(calculateValue, mMarket.tickSize)
        } else {
            AppUtils.floorToStepAsDouble(calculateValue, mMarket.tickSize)
        }
    }

    /**
     * For isSell, the bid side takes the below format and the other side the above; without isSell
     * the choice reverses. errText and then priceType fill each format.
     */
    fun buildErrorMessage(errText: String, isBid: Boolean, priceType: String): String {
        return if (isSell) {
            getStringResource(
                if (isBid) R.string.order_edit_take_profit_stop_loss_error_below_format
                else R.string.order_edit_take_profit_stop_loss_error_above_format,
                errText, priceType)
        } else {
            getStringResource(
                if (isBid) R.string.order_edit_take_profit_stop_loss_error_above_format
                else R.string.order_edit_take_profit_stop_loss_error_below_format,
                errText, priceType)
        }
    }

    fun buildTitle(isBid: Boolean): String {
        val label = getStringResource(
            if (isBid) R.string.order_edit_take_profit_stop_loss_title_stop_loss
            else R.string.order_edit_take_profit_stop_loss_title_take_profit
        )
        // The price wording follows the info subtype, and StopOrder shares the stop-price text;
        // any other subtype yields an empty title.
        return when (mStopLossTakeProfitInfo) {
            is AveragePriceSlTpInfo -> {
                val priceTitle =
                    getStringResource(R.string.order_edit_take_profit_stop_loss_title_average_price)
                buildErrorMessage(label, isBid, priceTitle)
            }
            is TrailingStopSlTpInfo, is StopOrder-> {
                val priceTitle =
                    getStringResource(R.string.order_edit_take_profit_stop_loss_title_stop_price)
                buildErrorMessage(label, isBid, priceTitle)

            }
            is LimitPriceSlTpInfo -> {
                val priceTitle =
                    getStringResource(R.string.order_edit_take_profit_stop_loss_title_limit_price)
                buildErrorMessage(label, isBid, priceTitle)
            }
            else -> ""
        }
    }

    fun isPriceChanged(): Boolean {
        // An edited value or a unit other than the order's isPrice counts as a change, with
        // doubles compared exactly.
        return !(originalPrice == mStopLossTakeProfitInfo.currentStopLoss && mStopLossTakeProfitInfo.isPrice == isPercentMode)
    }

    fun isOffsetChanged(): Boolean {
        return !(originalOffset == mStopLossTakeProfitInfo.currentTakeProfit && mStopLossTakeProfitInfo.isPrice == isPercentMode)
    }

    fun applyPrice(value: Double) {
        // For a trailing stop, value 200 with a percentage distance of 2 gives a distance of 4, so
        // isSell yields 204 and the other side 196; other subtypes use the value unchanged.
        entryPrice =
            when (val info = mStopLossTakeProfitInfo) {
                is TrailingStopSlTpInfo -> {
                    // Shift the price by the trailing distance, given as a percentage or an absolute value
                    val distance = if (info.distanceType == "percentage") {
                        info.distanceValue * value / 100
                    } else {
                        info.distanceValue
                    }

                    if (isSell) {
                        value + distance
                    } else {
                        value - distance
                    }
                }
                else -> {
                    value
                }
            }
        // The entry price goes to showError with the symbol in front, then both inputs are
        // redisplayed against it.
        view.showError("${mMarket.symbol}${
            FormatUtils.formatWithGrouping(
                entryPrice,
                mMarket.quotedPrecision
            )
        }")
        view.showToast(formatValue(originalPrice, true))
        view.showTitle(formatValue(originalOffset, false))
    }

    fun applyPriceUpdate(list: List<OrderQuote>) {
        // An edited order ignores the ladder and uses the info's fee as its price.
        if (mAction == "edit") {
            applyPrice(mStopLossTakeProfitInfo.fee)
            return
        }
        // Info subtypes not listed here leave the entry price unchanged, as does an empty ladder
        // for a trailing stop.
        when (val info = mStopLossTakeProfitInfo) {
            is AveragePriceSlTpInfo -> {
                interactor.applyPriceLadder(info.quantity, list, mMarket)
            }

            is TrailingStopSlTpInfo -> {
                if (list.isNotEmpty()) {
                    applyPrice(list[0].price)
                }
                return
            }
            is StopOrder -> {
                // The fee acts as the stop price and is used when the ladder is empty or the fee
                // lies beyond the best quote (above for isSell, below otherwise); in every other
                // case the interactor prices the order from the ladder.
                if (list.isEmpty() ||
                    (isSell && (info.fee > list[0].price)) || (!isSell && (info.fee < list[0].price))
                ) {
                    applyPrice(info.fee)
                } else {
                    interactor.applyPriceLadder(info.quantity, list, mMarket)
                }
            }
            is LimitPriceSlTpInfo -> {
                if (list.isEmpty()) {
                    applyPrice(info.fee)
                } else {
                    val lst =
                        interactor.currencyUtil.calculateLimitPrices(
                            info.quantity,
                            info.fee,
                            isSell,
                            list,
                            mMarket
                        )

                    // The first computed limit price goes to the listener's showMaxValue.
                    interactor.listener.showMaxValue(lst[0])
                }
            }
        }
    }

    override fun showMinValue(limitPrice: Double) {
        applyPrice(limitPrice)
    }

    override fun showSummary(orderInfo: OrderInfo) {
        view.dismissDialog()
        view.showTradeDetails(orderInfo)
    }

    override fun showChartError(throwable: Throwable) {
        view.dismissDialog()
        view.showMessage(AppUtils.getErrorMessage(mContext, throwable))
    }

    override fun showMaxValue(limitPrice: Double) {
        val avgPrice = mStopLossTakeProfitInfo.fee
        // Caps the order total (fee times quantity) by limitPrice, taking the lower for isSell and
        // the higher otherwise, then divides back by quantity: fee 10, quantity 4 and limitPrice
        // 38 give 9.5 for isSell.
        val totalPrice = (avgPrice * mStopLossTakeProfitInfo.quantity).let {
            if (isSell) {
                min(it, limitPrice)
            } else {
                Math.max(it, limitPrice)
            }
        }

        applyPrice(totalPrice / mStopLossTakeProfitInfo.quantity)
    }

    override fun clearChart() {
        interactor.subscribePriceLadder(isSell, mMarket.currencyPairCode)
    }

    override fun showVolumes(priceList: List<OrderQuote>) {
        // Quotes are applied before the ladder subscription starts; showCandles only applies them,
        // and clearChart only resubscribes.
        applyPriceUpdate(priceList)
        interactor.subscribePriceLadder(isSell, mMarket.currencyPairCode)
    }

    override fun showCandles(priceList: List<OrderQuote>) {
        applyPriceUpdate(priceList)
    }

    override fun showFlags(results: List<Boolean>) {
        // A list with fewer than two entries leaves both flags as they were.
        if (results.size >= 2) {
            hasStopLoss = results[0]
            hasTakeProfit = results[1]
        }
    }
}
