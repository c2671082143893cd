/*
 * Shows a leverage tier picker whose bar and risk-limits text are wired in init to listener
 * objects. updateQuantity finds the tier that covers a quantity and shows that tier's maximum,
 * with an infinity icon when it has none. It also moves the bar's selection and stores the
 * quantity and maximum in fields. The companion updateRiskLimitsText reads those fields and the
 * step between tiers to build the risk-limits title and text for the settings view. Call
 * updateQuantity first, or the defaults (quantity 0.0, maximum 350.0, precision 8, no currency)
 * are used.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartator.liquid.R
import mobi.gartator.ui.orderentry.setting.MarginSettingLeverageListener
import mobi.gartator.widgets.viewCustom.LeverageBarView
import unnamed.FormatUtils
import unnamed.LeverageChangeListener
import unnamed.LeverageClickListener
import unnamed.LeverageLimit
import unnamed.MarginSettingView
import kotlin.math.abs

class InfinityLeverageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Must be a MarginSettingLeverageListener when set, because updateRiskLimitsText casts it to
     * that type.
     */
    var gaugeListener: LeverageGaugeListener? = null
    /**
     * Tiers in ascending order of limit; an entry with a null maxQuantity counts as unlimited.
     */
    val dataList = ArrayList<LeverageLimit>()
    var currentLeverage: Int = 4
    /**
     * Maximum of the tier chosen by the last updateQuantity call, with null meaning unlimited;
     * updateRiskLimitsText uses it to find that tier again.
     */
    var currentMaxQuantity: Double? = 350.0
    private var currency: String? = null

    private var precision: Int = 8
    private var currentQuantity: Double = 0.0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.infinity_leverage_view, this, true)

        val leverageBarView = findViewById<LeverageBarView>(R.id.leverage_bar_view)!!
        leverageBarView.setOnLeverageGaugeViewListener(LeverageChangeListener(this, context))

        val tvLeverage = findViewById<TextView>(R.id.tv_risk_limits)!!
        tvLeverage.setOnClickListener(LeverageClickListener(this))
    }

    /**
     * Fallback tier for when dataList is empty.
     */
    private fun getDefaultLeverage(): LeverageLimit {
        return LeverageLimit().apply {
            maxQuantity = 50.0
            leverageLevel = 4
        }
    }

    // Difference between the first pair of neighbouring limits that both have a max quantity
    private fun getIncreaseStep(): Double {
        val dataCount = dataList.size
        if (dataCount >= 2) {
            // Example: maxima [null, 100, 150] skip the first pair and return 50. Fewer than two
            // tiers, or no pair with both maxima set, gives 0.0.
            for (idx in 0..dataCount - 2) {
                val currentItem = dataList[idx]
                val nextItem = dataList[idx + 1]
                if (currentItem.maxQuantity == null || nextItem.maxQuantity == null) {
                    if (idx == dataCount - 2) {
                        return 0.0
                    }
                }
                else {
                    return abs(currentItem.maxQuantity!! - nextItem.maxQuantity!!)
                }
            }
        }
        return 0.0
    }

    fun updateQuantity(_quantity: Double, _precision: Int, _currency: String) {
        // Stored before the text update because updateMaxQuantityText reads currency.
        precision = _precision
        currency = _currency
        var item = if (dataList.isEmpty()) getDefaultLeverage() else dataList[0]
        if (dataList.isNotEmpty()) {
            // Stops at the first tier whose maximum reaches the quantity, or that has no maximum,
            // or that is last. Example: maxima [100, 200, null] with quantity 150 pick 200, and
            // with quantity 250 pick the unlimited tier.
            for (i in 0 until dataList.count()) {
                item = dataList[i]
                if (item.maxQuantity != null) {
                    if (item.maxQuantity!! >= _quantity || i == dataList.size - 1) {
                        break
                    }
                }
                else {
                    break
                }
            }
        }
        updateMaxQuantityText(item.maxQuantity)

        val leverageBarView = findViewById<LeverageBarView>(R.id.leverage_bar_view)!!

        var index = 0

        // The bar lists the levels in reverse order of the data list
        if (dataList.isNotEmpty()) {
            for (i in 0 until dataList.count()) {
                val itLimit: LeverageLimit = dataList[i]
                if (itLimit.leverageLevel == item.leverageLevel) {
                    // Matched by leverageLevel, so the first tier with that level wins. Example:
                    // three tiers with the match at i = 0 give bar index 2.
                    index = dataList.size - i - 1
                    break
                }
            }
        }

        // Redraws only when the index changes, passing the bar's own current gaugeValue back to
        // updateGauge.
        if (leverageBarView.selectedIndex != index) {
            leverageBarView.selectedIndex = index
            leverageBarView.updateGauge(leverageBarView.gaugeValue)
            leverageBarView.invalidate()
        }

        findViewById<TextView>(R.id.tv_quantity_current)!!.text = FormatUtils.formatWithGrouping(_quantity, precision)

        currentQuantity = _quantity
        currentMaxQuantity = item.maxQuantity
    }

    /**
     * A null maximum shows "/" with the infinity drawable at the end. Otherwise it shows the
     * formatted maximum with no decimals plus the currency, and the drawable is cleared so a
     * previous icon does not remain.
     */
    fun updateMaxQuantityText(_maxQuantity: Double?) {
        if (_maxQuantity == null) {
            findViewById<TextView>(R.id.tv_quantity_max)!!.text = "/"
            findViewById<TextView>(R.id.tv_quantity_max)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_infinity, 0)
        }
        else {
            val willText = String.format(resources.getString(R.string.order_entry_settings_infinity_leverage_max_quantity),
                    FormatUtils.formatWithGrouping(_maxQuantity, 0), currency)
            findViewById<TextView>(R.id.tv_quantity_max)!!.text = willText
            findViewById<TextView>(R.id.tv_quantity_max)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun setOnLeverageGaugeListener(listener: LeverageGaugeListener) {
        gaugeListener = listener
    }

    interface LeverageGaugeListener

    companion object {
        @JvmStatic
        fun updateRiskLimitsText(infinityLV: InfinityLeverageView) {
            // Does nothing unless a gauge listener has been set.
            infinityLV.gaugeListener?.let {

                // A zero quantity is shown as "0" and does not go through formatWithGrouping.
                val willQuantity = if (infinityLV.currentQuantity == 0.0) {
                    infinityLV.currentQuantity.toInt().toString()
                } else {
                    "${FormatUtils.formatWithGrouping(infinityLV.currentQuantity, infinityLV.precision)}"
                }

                val increaseStep = infinityLV.getIncreaseStep()

                // Finds the tier again by equality of maxQuantity. A null maximum finds the first
                // unlimited tier, and if nothing matches the first tier is used.
                val item = if (infinityLV.dataList.isEmpty()) infinityLV.getDefaultLeverage() else {
                    infinityLV.dataList.firstOrNull { it.maxQuantity == infinityLV.currentMaxQuantity } ?: infinityLV.dataList[0]
                }

                val toLeverage = item.leverageLevel.toString()

                val toStep = "${FormatUtils.formatWithGrouping(increaseStep, infinityLV.precision)}"

                val toCurrency = infinityLV.currency

                // Reaches the presenter through the listener's activity, so this relies on the
                // cast described at gaugeListener.
                val tradingSettings = ((it as MarginSettingLeverageListener).activity.presenter)

                val title = tradingSettings.string(
                        if (tradingSettings.tradingSettings.isPerpetual())
                            R.string.order_entry_settings_risk_limits_perpetual_title
                        else
                            R.string.order_entry_settings_risk_limits_infinity_title
                )


                // Arguments are in the order the content string expects: quantity, currency,
                // leverage, step.
                val content = String.format(
                    tradingSettings.string(
                        if (tradingSettings.tradingSettings.isPerpetual())
                            R.string.order_entry_settings_risk_limits_perpetual_content
                        else
                            R.string.order_entry_settings_risk_limits_infinity_content
                    ),
                    willQuantity,
                    toCurrency,
                    toLeverage,
                    toStep)

                // The perpetual flag picks the title, the content and the icon together.
                val icon = if (tradingSettings.tradingSettings.isPerpetual()) R.drawable.ic_perpetual
                    else R.drawable.ic_infinity_blue

                (tradingSettings.view as MarginSettingView).showRiskLimits(

                    icon,
                    title,
                    content
                )
            }
        }
    }
}
