/*
 * Holds an order's stop loss and take profit, shows them as text and checks them against a base
 * price. Each value is stored either as a price or as a percent distance from basePrice, depending
 * on inPriceMode, and 0.0 means unset; getPriceValue and percentToPrice turn a stored value into a
 * price. setStopLossTakeProfit shows or hides each group, validateAgainstPrice shows or hides the
 * error text, and isInputValid only reads that error's visibility, so validation has to run after
 * values change. orderEntryData and both listener properties are lateinit and must be set before
 * text is formatted or a button is clicked.
 */
package mobi.gartator.widgets.viewGroup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.gartator.liquid.R

import mobi.gartator.widgets.CustomSwitchCompat
import mobi.gartator.widgets.TextButton

import unnamed.AppUtils
import unnamed.FormatUtils
import unnamed.OnEnableStopLossTakeProfitHandler
import unnamed.OrderEntryData
import unnamed.Product
import unnamed.SlTpCheckedChangeListener
import unnamed.StopLossTakeProfitDialogFragment
import unnamed.StopLossTakeProfitListener

class StopLossTakeProfitLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener {

    /** The side (true for a buy); the order form sets it under this name, isLong reads it. */
    @JvmField var isBuy: Boolean = true
    /**
     * Reads and writes the same backing field as isBuy, so either name changes the side.
     */
    var isLong: Boolean
        get() = isBuy
        set(value) { isBuy = value }
    var inPriceMode: Boolean = true
    /** The price the values are checked and converted against; basePrice is the same value. */
    @JvmField var price: Double = 0.0
    /**
     * Alias of price; every conversion and percent display in this class reads it.
     */
    var basePrice: Double
        get() = price
        set(value) { price = value }
    /**
     * 0.0 means unset; in price mode these hold prices, otherwise percents.
     */
    var stopLossValue: Double = 0.0
    var takeProfitValue: Double = 0.0
    lateinit var orderEntryData: OrderEntryData
    lateinit var slTpSwitch: CustomSwitchCompat
    private lateinit var slViewGroup: View
    private lateinit var tpViewGroup: View
    private lateinit var slEdt: TextView
    private lateinit var tpEdt: TextView
    private lateinit var editSlBtn: TextButton
    private lateinit var editTpBtn: TextButton
    private lateinit var moreInfoIm: ImageView
    private lateinit var cancelSlBtn: ImageView
    private lateinit var cancelTpBtn: ImageView
    private lateinit var errorTv: TextView

    lateinit var onShowDialogClickListener: OnShowDialogClickListener
    lateinit var onEnableStopLossTakeProfitListener: OnEnableStopLossTakeProfitListener
    /** The two value fields, under the names the order form refreshes them by. */
    lateinit var stopLossInput: TextView
    lateinit var takeProfitInput: TextView

    /** Price mode, under the name the stop loss / take profit dialog sets it by. */
    var isPrice: Boolean
        get() = inPriceMode
        set(value) { inPriceMode = value }

    /** The order form's market. */
    val market: Product
        get() = orderEntryData.market

    /**
     * Example: percent mode, stopLossValue 5, basePrice 200, long side: percentToPrice gives 190,
     * rounded up to the market's tick size; a stored 0.0 returns null in either mode.
     */
    fun getPriceValue(isStopLoss: Boolean): Double? {
        var slOrTp: Double? = when (isStopLoss) {
            true -> stopLossValue
            else -> takeProfitValue
        }
        if (slOrTp == 0.0) {
            slOrTp = null
        } else if (!inPriceMode) {
            slOrTp = percentToPrice(slOrTp, isStopLoss)
        }
        return slOrTp

    }

    /**
     * Needs both the switch on and the group shown; setStopLossTakeProfit hides a group whose
     * value is 0.0.
     */
    fun isStopLossEnabled() = (slTpSwitch.isChecked && slViewGroup.visibility == View.VISIBLE)
    fun isTakeProfitEnabled() = (slTpSwitch.isChecked && tpViewGroup.visibility == View.VISIBLE)

    /** The same checks and values under the names the order forms use. */
    fun hasStopLoss() = isStopLossEnabled()
    fun hasTakeProfit() = isTakeProfitEnabled()
    fun isStopLossChecked() = isStopLossEnabled()
    fun isTakeProfitChecked() = isTakeProfitEnabled()
    fun isStopLossEmpty() = !isStopLossEnabled()
    fun isTakeProfitEmpty() = !isTakeProfitEnabled()
    fun getPrice(isStopLoss: Boolean) = getPriceValue(isStopLoss)
    fun getSlTpValue(isStopLoss: Boolean) = getPriceValue(isStopLoss)
    fun getInputValue(isStopLoss: Boolean) = getPriceValue(isStopLoss)
    fun isValid() = isInputValid
    /**
     * With neither side enabled the input counts as valid whatever errorTv shows; otherwise the
     * result is whatever the last validateAgainstPrice left.
     */
    val isInputValid
        get() =
            if (!this.isStopLossEnabled() && !this.isTakeProfitEnabled()) {
                true
            } else {
                (errorTv.visibility == View.GONE)
            }

    /**
     * Example: percent 10, basePrice 50: a long stop loss gives 50 - 5 = 45, a short one 55, and a
     * long take profit 55. Prices below zero clamp to 0. A base price of 0 or a null percent
     * returns null.
     */
    fun percentToPrice(percentValue: Double?, isStopLoss: Boolean): Double? {
        return if (basePrice == 0.0 || percentValue === null) {
            null
        } else {
            val report = percentValue * basePrice / 100
            val result = when (isStopLoss) {
                true -> when (isLong) {
                    true -> Math.max(basePrice - report, 0.0)
                    else -> basePrice + report
                }
                else -> when (isLong) {
                    true -> basePrice + report
                    else -> Math.max(basePrice - report, 0.0)
                }
            }
            // The rounding direction follows the side only, for stop loss and take profit alike.
            when (isLong) {
                // round up for buy and round down for sell
                true -> AppUtils.ceilToStepAsDouble(result, orderEntryData.market.tickSize)
                else -> AppUtils.floorToStepAsDouble(result, orderEntryData.market.tickSize)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setStopLossTakeProfit(stopLoss: Double, takeProfit: Double) {
        // A zero value hides its group and clears its text; any other value shows the group and
        // formats its text through updateValueText.
        when (stopLoss) {
            0.0 -> {
                slViewGroup.visibility = GONE
                slEdt.text = ""
            }
            else -> {
                slViewGroup.visibility = VISIBLE
                updateValueText(stopLoss, true)
            }
        }
        when (takeProfit) {
            0.0 -> {
                tpViewGroup.visibility = GONE
                tpEdt.text = ""
            }
            else -> {
                tpViewGroup.visibility = VISIBLE
                updateValueText(takeProfit, false)
            }
        }

        // With both groups hidden the switch is turned off as well, so both enabled checks turn
        // false; otherwise the theme's tag background colour is applied.
        if (tpViewGroup.visibility != VISIBLE &&
            slViewGroup.visibility != VISIBLE) {
                setBackgroundColor(Color.TRANSPARENT)
                slTpSwitch.isChecked = false
        } else {
            setBackgroundColor(
                AppUtils.getThemeColor(
                    getContext(),
                    R.attr.tag_background_default
                )
            )
        }
    }

    fun setValues(stopLoss: Double, takeProfit: Double) = setStopLossTakeProfit(stopLoss, takeProfit)

    /**
     * Shows the value of the given field (stopLossInput or takeProfitInput) again, after the
     * price or side changed; an unset value stays empty. The flag tells which field it is.
     */
    fun refreshInput(input: TextView, isTakeProfit: Boolean) {
        // The field to refresh is chosen by the flag alone; a zero value leaves the current text
        // untouched.
        val value = if (isTakeProfit) takeProfitValue else stopLossValue
        if (value != 0.0) {
            updateValueText(value, !isTakeProfit)
        }
    }

    fun updateValueText(value: Double, isStopLoss: Boolean) {
        // Both branches print symbol, price and percent: price mode derives the percent, percent
        // mode derives the price.
        val valueToShow: String = if (inPriceMode) {
            // distance of the price from the base price, in percent
            val percent: Double? = if (basePrice != 0.0) {
                // Positive when the value lies on the expected side: a long stop loss of 95
                // against a base of 100 gives (100 - 95) * 100 / 100 = 5.
                val difference = when (isStopLoss) {
                    true -> when (isLong) {
                        true -> basePrice - value
                        else -> value - basePrice
                    }
                    else -> when (isLong) {
                        true -> value - basePrice
                        else -> basePrice - value
                    }
                }
                difference * 100 / basePrice
            } else {
                // A base price of 0 leaves the percent null, which is then shown as 0.
                null
            }
            String.format(
                "%s%s (%s%%)",
                orderEntryData.market.symbol,
                FormatUtils.formatWithGrouping(value, orderEntryData.market.quotedPrecision),
                FormatUtils.formatAbbreviated(percent ?: 0.0)
            )
        } else {
            // The price comes from percentToPrice; a null result (base price 0) is shown as 0.
            String.format(
                "%s%s (%s%%)",
                orderEntryData.market.symbol,
                FormatUtils.formatWithGrouping(percentToPrice(value, isStopLoss) ?: 0.0, orderEntryData.market.quotedPrecision),
                FormatUtils.formatAbbreviated(value)
            )
        }
        if (isStopLoss) {
            slEdt.text = valueToShow
        } else {
            tpEdt.text = valueToShow
        }
    }

    init {
        val layoutInflater =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        layoutInflater.inflate(R.layout.layout_sl_tp, this, true)
        // Each !! throws if the inflated layout lacks that id, so every id here must exist in
        // layout_sl_tp.
        slTpSwitch = this.findViewById<CustomSwitchCompat>(R.id.iv_switch)!!
        slViewGroup = this.findViewById<View>(R.id.sl_group)!!
        tpViewGroup = this.findViewById<View>(R.id.tp_group)!!
        slEdt = this.findViewById<TextView>(R.id.sl_value)!!
        tpEdt = this.findViewById<TextView>(R.id.tp_value)!!
        editSlBtn = this.findViewById<TextButton>(R.id.edit_sl_button)!!
        editTpBtn = this.findViewById<TextButton>(R.id.edit_tp_button)!!
        moreInfoIm = this.findViewById<ImageView>(R.id.im_info_icon)!!
        cancelSlBtn = this.findViewById<ImageView>(R.id.cancel_sl_button)!!
        cancelTpBtn = this.findViewById<ImageView>(R.id.cancel_tp_button)!!
        errorTv = this.findViewById<TextView>(R.id.tv_error)!!
        // The public names point at the same TextView objects as slEdt and tpEdt.
        stopLossInput = slEdt
        takeProfitInput = tpEdt

        cancelTpBtn.setOnClickListener(this)
        cancelSlBtn.setOnClickListener(this)
        editSlBtn.setOnClickListener(this)
        editTpBtn.setOnClickListener(this)
        moreInfoIm.setOnClickListener(this)

        slTpSwitch.checkedChangeListener = SlTpCheckedChangeListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both edit buttons pass the current mode and both values; the cast throws if the
            // listener does not also implement StopLossTakeProfitListener.
            R.id.edit_sl_button, R.id.edit_tp_button -> {
                (onShowDialogClickListener as StopLossTakeProfitListener).onStopLossTakeProfitSet(inPriceMode, stopLossValue, takeProfitValue)
            }
            R.id.im_info_icon -> {
                val slTpDialog = StopLossTakeProfitDialogFragment()
                slTpDialog.arguments = Bundle()
                // The context must be a FragmentActivity or this cast throws; the dialog gets an
                // empty arguments bundle.
                AppUtils.showDialogIfNotAdded(slTpDialog, (context as FragmentActivity).supportFragmentManager)
            }
            // Clears the text and value, hides the group through setStopLossTakeProfit, and
            // validates again so an error about the removed value is cleared before the listener
            // is notified.
            R.id.cancel_sl_button -> {
                slEdt.text = ""
                stopLossValue = 0.0
                setStopLossTakeProfit(0.0, takeProfitValue)
                validateAgainstPrice(isLong, basePrice)
                (onEnableStopLossTakeProfitListener as OnEnableStopLossTakeProfitHandler).onEnable()
            }
            R.id.cancel_tp_button -> {
                tpEdt.text = ""
                takeProfitValue = 0.0
                setStopLossTakeProfit(stopLossValue, 0.0)
                validateAgainstPrice(isLong, basePrice)
                (onEnableStopLossTakeProfitListener as OnEnableStopLossTakeProfitHandler).onEnable()
            }
        }
    }

    /**
     * The parameters shadow the isLong and price properties, so callers decide the side and the
     * price. In price mode, for a long at 100, a take profit of 100 or lower fails and a stop loss
     * of 100 or higher fails; a short reverses both. Take profit is checked first, and the first
     * failure returns with its message shown.
     */
    fun validateAgainstPrice(isLong: Boolean, price: Double) {
        if (inPriceMode) {
            if (isTakeProfitEnabled()) {
                if (isLong) {
                    if (takeProfitValue <= price) {
                        errorTv.text = context.getString(R.string.order_entry_error_invalid_take_profit)
                        errorTv.visibility = View.VISIBLE
                        return
                    }
                } else if (takeProfitValue >= price) {
                    errorTv.text = context.getString(R.string.order_entry_error_invalid_take_profit)
                    errorTv.visibility = View.VISIBLE
                    return
                }
            }
            if (isStopLossEnabled()) {
                if (isLong) {
                    if (stopLossValue >= price) {
                        errorTv.text = context.getString(R.string.order_entry_error_invalid_stop_loss)
                        errorTv.visibility = View.VISIBLE
                        return
                    }
                } else if (stopLossValue <= price) {
                    errorTv.text = context.getString(R.string.order_entry_error_invalid_stop_loss)
                    errorTv.visibility = View.VISIBLE
                    return
                }
            }
        }
        // Reached when every enabled value passes or when in percent mode, where nothing is
        // checked.
        errorTv.visibility = View.GONE
    }

    /** The side or the price changed: checks the values again against it. */
    fun updateLimits(isBuy: Boolean, price: Double) = validateAgainstPrice(isBuy, price)

    /** The dialog set new values: checks them for the given side against the current price. */
    fun updateViews(market: Product, isBuy: Boolean) {
        // The side is stored before validating, and the check runs against the stored basePrice.
        this.isLong = isBuy
        validateAgainstPrice(isBuy, basePrice)
    }

    /**
     * onClick does not call this method through this type; it casts the listener to
     * StopLossTakeProfitListener.
     */
    interface OnShowDialogClickListener {
        fun onStopLossTakeProfitSet(isPrice: Boolean, triggerPrice: Double, limitPriceDelta: Double)
    }
    /**
     * Declares no methods; onClick casts the listener to OnEnableStopLossTakeProfitHandler to call
     * onEnable.
     */
    interface OnEnableStopLossTakeProfitListener
}
