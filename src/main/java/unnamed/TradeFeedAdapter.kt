/*
 * RecyclerView adapter that shows trade executions as rows of time, quantity and price, with the
 * price coloured by taker side. It remembers the RecyclerView it is attached to, so that bound
 * rows can copy its width. At bind time it also writes its current precisions into each execution.
 * Callers replace the list and precision fields directly, so they must notify the adapter
 * themselves.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

class TradeFeedAdapter(mContext: Context) : RecyclerView.Adapter<TradeFeedAdapter.TradeViewHolder>() {
    /**
     * Backing list that is read by position at bind time; the item count follows its size.
     */
    var executions: MutableList<TradeExecution> = mutableListOf()

    /**
     * Set only while the adapter is attached and null otherwise, which skips both width copies in
     * binding.
     */
    var recyclerView: RecyclerView? = null
    private val buyColor: Int = AppUtils.getThemeColor(mContext, R.attr.buy)
    private val sellColor: Int = AppUtils.getThemeColor(mContext, R.attr.sell)
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    var maxItems = 10
    var pricePrecision = 2
    var amountPrecision = 2
    /**
     * While this is 0, each bind posts a deferred width copy; any other value skips it.
     */
    var widthPending = 0

    class TradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = executions.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        if (widthPending == 0) {
            // layout params of the list are taken at bind time and applied once the item is laid out
            val params = recyclerView?.layoutParams
            val viewHeight = Runnable {
                // The row takes the list's width into its own params (which tie it to its
                // holder); while the adapter is detached, params is null and the row keeps its own.
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply { params?.let { width = it.width } }
            }
            holder.itemView.post(viewHeight)
        }

        val trade: TradeExecution = this.executions[position]
        // Overwrites the execution's own precisions, so the adapter's settings always win.
        trade.amountPrecision = amountPrecision
        trade.pricePrecision = pricePrecision

        // Sets the row to the list's measured pixel width now. The posted runnable later applies
        // the list's layout-param width, which may be MATCH_PARENT (-1).
        if (recyclerView != null) {
            holder.itemView.layoutParams.width = recyclerView!!.width
        }
        // The comparison is exact and case-sensitive.
        val colorRes = if (BUY == trade.takerSide) buyColor else sellColor

        // createdAt is treated as epoch seconds and scaled to milliseconds for DateFormat, which
        // formats it as 24-hour time in the device's default time zone.
        holder.itemView.findViewById<TextView>(R.id.date_tv)!!.text =
                (DateFormat.format("HH:mm:ss", trade.createdAt * 1000)).toString()
        holder.itemView.findViewById<FormattedPrecisionTextView>(R.id.quantity_tv)!!.setFormattedValue(AppUtils.parseDoubleOrZero(trade.quantity), "max", trade.amountPrecision)

        val price = holder.itemView.findViewById<FormattedPrecisionTextView>(R.id.price_tv)!!
        price.setFormattedValue(AppUtils.parseDoubleOrZero(trade.price), "max", trade.pricePrecision)
        price.setTextColor(colorRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeViewHolder {
        val view = inflater.inflate(R.layout.trade_feed_item, parent, false)
        return TradeViewHolder(view)
    }

    companion object {
        /**
         * Taker side value that selects the buy colour; every other value gets the sell colour.
         */
        const val BUY = "buy"
    }
}
