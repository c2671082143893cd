/*
 * Binds currency rows that show an equity value, a change amount and percent, and a small line
 * chart, and reports a tap on a row as a currency selection. onBindViewHolder reads one
 * EquityItemData per position and marks the row activated when it matches selectCurrency. It then
 * moves equity_value between two constraint arrangements, depending on whether the item has equity
 * data. Rise and fall colours are resolved from theme attributes once per view holder and reused
 * on every bind. Each bound row stores its currency in the view tag, and the shared click listener
 * reads that tag back to notify listener.
 */
package unnamed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R
import unnamed.AppUtils.getDimensionPixelSize
import unnamed.AppUtils.setPrecisionText
import unnamed.AppUtils.setPrecisionTextSimple
import unnamed.AppUtils.setSignedText

import mobi.gartator.widgets.chart.linechart.SimpleLineChart
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

class CurrencyEquityAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    /**
     * An empty string means the combined all-currencies row is the selected one; otherwise rows
     * are matched against it ignoring case.
     */
    var selectCurrency: String = ""
    /**
     * While this is null, taps are ignored.
     */
    var listener: OnCurrencySelectedListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder here builds only
        // EquityCurrencyViewHolder.
        val viewHolder = holder as EquityCurrencyViewHolder
        super.onBindViewHolder(viewHolder, position)

        // Positions whose item is not EquityItemData get only the base binding, so a recycled row
        // keeps its previous content and click listener.
        if (items[position] is EquityItemData) {
            val data = items[position] as EquityItemData
            val currency = data.currency
            val selectedCurrency = selectCurrency
            // The current constraints are copied into the reused ConstraintSet, so the edits below
            // start from what is on screen and applyTo changes only the anchors of equity_value.
            viewHolder.constraintSet.clone(viewHolder.parentLayout)

            // The all row is recognised by its currency equalling the localized all label,
            // ignoring case. It gets the longer label and a fixed icon instead of a currency icon.
            if (data.currency.equals(viewHolder.itemView.context.getString(R.string.home_equity_label_all), true)) {
                viewHolder.itemView.findViewById<TextView>(R.id.currency).text = viewHolder.itemView.context.getString(R.string.home_equity_label_all_currencies)
                (viewHolder.itemView.findViewById<View>(R.id.currency_icon) as CurrencyImageView).setImageResource(R.drawable.ic_all_currencies)
                // For example, selectCurrency "" activates the all row, and "BTC" does not.
                viewHolder.itemView.isActivated = selectedCurrency.isEmpty()
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.currency).text = data.currency

                (viewHolder.itemView.findViewById<View>(R.id.currency_icon) as CurrencyImageView).setCurrency(data.currency)

                // Case-insensitive, so a selected "btc" activates a row whose currency is "BTC".
                viewHolder.itemView.isActivated = selectedCurrency.equals(data.currency, true)
            }

            // With data, equity_value is centred on the guideline and the change views and chart
            // are shown. Without data, equity_value sits below the guideline with a not-available
            // text, the chart stays invisible but keeps its space, and the change views are
            // removed.
            if (data.hasEquityData()) {
                GeneralUtils.applyAutoTransition(viewHolder.parentLayout)
                // Top is cleared because the other branch anchors it to the guideline's bottom.
                // Linking top and bottom to the guideline's own edges centres the view on it.
                viewHolder.constraintSet.clear(R.id.equity_value, ConstraintSet.TOP)
                viewHolder.constraintSet.connect(R.id.equity_value, ConstraintSet.TOP, R.id.guideline, ConstraintSet.TOP)
                viewHolder.constraintSet.connect(R.id.equity_value, ConstraintSet.BOTTOM, R.id.guideline, ConstraintSet.BOTTOM)
                viewHolder.constraintSet.applyTo(viewHolder.parentLayout)

                viewHolder.itemView.findViewById<FormattedPrecisionTextView>(R.id.equity_change_value).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.equity_change_percent).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<SimpleLineChart>(R.id.equity_chart).visibility = View.VISIBLE

                // A change of exactly 0.0 counts as positive and draws with the increase colours.
                val isPositive = data.equityChangePercent >= 0

                val gradientStartColor: Int
                val gradientEndColor: Int
                val lineColor: Int

                if (isPositive) {
                    gradientStartColor = viewHolder.increaseBackgroundStartColor
                    gradientEndColor = viewHolder.increaseBackgroundEndColor
                    lineColor = viewHolder.increaseLineColor
                } else {
                    gradientStartColor = viewHolder.decreaseBackgroundStartColor
                    gradientEndColor = viewHolder.decreaseBackgroundEndColor
                    lineColor = viewHolder.decreaseLineColor
                }
                val chartView = viewHolder.itemView.findViewById<SimpleLineChart>(R.id.equity_chart)
                chartView.setGradientColors(gradientStartColor, gradientEndColor)
                // A new stroke paint is made on each bind, with its width taken from the size_1
                // dimension and the line colour chosen above.
                val chartLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                chartLinePaint.style = Paint.Style.STROKE
                chartLinePaint.strokeWidth = getDimensionPixelSize(chartView.context, R.dimen.size_1).toFloat()
                chartLinePaint.color = lineColor
                chartView.setChartLinePaint(chartLinePaint)

                chartView.setData(data.xAxisData, data.yAxisData)
                chartView.invalidate()

                // A missing last equity is shown as 0.
                val lastEquity = data.lastEquity ?: java.lang.Double.valueOf(0.0)!!

                // Without a display style the price style falls back to "max"; the same default is
                // repeated for the change value below.
                setPrecisionTextSimple(viewHolder.itemView.findViewById(R.id.equity_value), lastEquity, data.symbol, data.displayPrecision, data.displayStyle?.priceStyle ?: "max")

                val equityChangeValue = data.equityChangeValue
                val equityChangePercent = data.equityChangePercent
                val currencyCode = data.symbol
                val precision = data.displayPrecision
                val digitFormat = data.displayStyle?.priceStyle ?: "max"

                // Passes the holder's "%s%%" pattern rather than the item's symbol, together with
                // the increase and decrease text colours.
                setSignedText(viewHolder.itemView.findViewById(R.id.equity_change_percent),
                        viewHolder.currencyCode, equityChangePercent, viewHolder.increaseValueColor,
                        viewHolder.decreaseValueColor)

                // The third argument is true only when the percent change is exactly 0.0, and the
                // primary text colour is passed alongside the two change colours.
                setPrecisionText(viewHolder.itemView.findViewById(R.id.equity_change_value), equityChangeValue,
                        equityChangePercent == 0.0, currencyCode, precision, digitFormat,
                        viewHolder.increaseValueColor, viewHolder.decreaseValueColor, viewHolder.textPrimaryColor)

            } else {
                GeneralUtils.applyAutoTransition(viewHolder.parentLayout)
                viewHolder.constraintSet.clear(R.id.equity_value, ConstraintSet.TOP)
                // Both vertical anchors are cleared so that centring left from an earlier bind of
                // this recycled row is removed before top is reattached to the guideline's bottom.
                viewHolder.constraintSet.clear(R.id.equity_value, ConstraintSet.BOTTOM)
                viewHolder.constraintSet.connect(R.id.equity_value, ConstraintSet.TOP, R.id.guideline, ConstraintSet.BOTTOM)
                viewHolder.constraintSet.applyTo(viewHolder.parentLayout)

                viewHolder.itemView.findViewById<FormattedPrecisionTextView>(R.id.equity_value).text = viewHolder.itemView.context.getString(R.string.home_equity_label_not_available)
                viewHolder.itemView.findViewById<SimpleLineChart>(R.id.equity_chart).visibility = View.INVISIBLE
                viewHolder.itemView.findViewById<FormattedPrecisionTextView>(R.id.equity_change_value).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.equity_change_percent).visibility = View.GONE
            }

            // The tag holds the raw currency, which is the all label itself for the all row, and
            // that is what itemClickListener passes on.
            viewHolder.itemView.tag = currency
            viewHolder.itemView.setOnClickListener(itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_currency_equity_chart, parent, false)
        return EquityCurrencyViewHolder(view)
    }

    /**
     * A single listener is shared by every row; it reads the tag that onBindViewHolder sets just
     * before attaching it.
     */
    val itemClickListener = View.OnClickListener {
        val currencyCode = it.tag as String
        listener?.onCurrencySelected(currencyCode)
    }

    /**
     * All theme colours are resolved once, when the holder is created, and every later bind reuses
     * them.
     */
    inner class EquityCurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Format pattern for the percent text: %s takes the value and %% gives a literal percent
         * sign, so 2.5 becomes "2.5%".
         */
        val currencyCode = "%s%%"
        val parentLayout = itemView.findViewById<ConstraintLayout>(R.id.parent_layout)
        /**
         * Reused across binds and cloned from parentLayout at the start of each one.
         */
        val constraintSet = ConstraintSet()
        val textPrimaryColor = resolveColor(R.attr.text_primary)
        val increaseValueColor = resolveColor(R.attr.chart_value_increase)
        val decreaseValueColor = resolveColor(R.attr.chart_value_decrease)
        val increaseLineColor = resolveColor(R.attr.equity_chart_increase_line)
        val increaseBackgroundStartColor = resolveColor(R.attr.equity_chart_increase_background_start)
        val increaseBackgroundEndColor = resolveColor(R.attr.equity_chart_increase_background_end)
        val decreaseLineColor = resolveColor(R.attr.equity_chart_decrease_line)
        val decreaseBackgroundStartColor = resolveColor(R.attr.equity_chart_decrease_background_start)
        val decreaseBackgroundEndColor = resolveColor(R.attr.equity_chart_decrease_background_end)

        /**
         * Looks up a colour by theme attribute id through the item view's context.
         */
        fun resolveColor(attrRes: Int) = itemView.context.resolveColor(attrRes)
    }

    interface OnCurrencySelectedListener {
        fun onCurrencySelected(currencyCode: String)
    }
}
