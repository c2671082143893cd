/*
 * Recycler adapter that binds Product items to ranking rows showing the pair code, the last price
 * and either 24h volume or price change. displayMode chooses the third column: 2 shows volume and
 * any other value shows the change ratio. Each row stores its product in the view tag and shares
 * one click listener, which forwards the tag to clickListener. replaceItems skips the update when
 * the new list has the same size and equal elements at every position.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Locale
import kotlinx.android.synthetic.main.item_ranking.view.*

class MarketRankingAdapter : BaseRecyclerAdapter() {
    var displayMode = 0
    var quotedCurrencyInfo: Currency? = null
    var clickListener: OnMarketClickListener? = null
    // One listener instance serves all rows. It reads the product from the clicked view's tag, set
    // in onBindViewHolder, and does nothing while clickListener is null.
    val itemClickListener = object : View.OnClickListener {

        override fun onClick(v: View) {
            val product = v.tag as Product
            clickListener?.onMarketClick(product)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MarketViewHolder2
        val item = items[position] as Product
        val mode = displayMode
        val quotedCurrencyInfo = quotedCurrencyInfo
        // Index where the quoted currency code starts inside the pair code, searched from the end
        // and in the original case before uppercasing. For example, pair btcusd with quoted usd
        // gives 3. The value is -1 when isNullOrEmpty reports the quoted currency as empty or the
        // code is not found.
        val separateIndex = if (isNullOrEmpty(item.quotedCurrency))
            -1
        else
            item.currencyPairCode.lastIndexOf(item.quotedCurrency)
        // The split position and separator format are set only when the quoted code was found in
        // the pair code.
        if (separateIndex != -1) {
            holder.itemView.currency_pair.splitPosition = separateIndex
            holder.itemView.currency_pair.separateFormat = holder.context.getString(R.string.currency_pair_separate_symbol)
        }
        // Locale.ROOT keeps the uppercasing independent of the device language.
        holder.itemView.currency_pair.text = item.currencyPairCode.toUpperCase(Locale.ROOT)
        val quotedPrecision = item.quotedPrecision
        val quotedSymbol = item.symbol
        val formatStyle = item.quotedDisplayStyle
        holder.itemView.price.setFormattedValue(item.lastTradedPrice, quotedSymbol, formatStyle, quotedPrecision)
        // mode 2 shows the 24h volume instead of the change ratio
        if (mode == 2) {
            // Both branches set both visibilities, because a recycled row may last have been bound
            // in the other mode.
            holder.itemView.volume_value.visibility = View.VISIBLE
            holder.itemView.change_ratio.visibility = View.GONE
            // Volume is multiplied by the product's btcExchangeRate. It is formatted with the
            // quoted currency's symbol and precision, falling back to the product's base precision
            // when no quoted currency info is set.
            val volumeInUsd = item.volume24h * item.btcExchangeRate
            holder.itemView.volume_value.setFormattedValue(
                volumeInUsd,
                quotedCurrencyInfo?.symbol,
                item.baseDisplayStyle,
                quotedCurrencyInfo?.quotingPrecision ?: item.basePrecision
            )
        } else {
            holder.itemView.volume_value.visibility = View.GONE
            holder.itemView.change_ratio.visibility = View.VISIBLE
            // Percent change from the 24h price. For example, last 110 and 24h 100 give 10. When
            // the 24h price is 0, a positive last price reports 100 and any other reports 0, so no
            // division by zero happens.
            var changeRatio = if (item.lastPrice24h == 0.0)
                if (item.lastTradedPrice > 0) 100.0 else 0.0
            else
                (item.lastTradedPrice / item.lastPrice24h - 1) * 100

            // The sign is dropped here and restored by the explicit prefix below, which is chosen
            // by comparing the prices directly.
            changeRatio = Math.abs(changeRatio)
            val formatedChangeRatio = formatAbbreviated(changeRatio)
            // Equal prices count as positive, so an unchanged price shows with a plus sign and the
            // buy styling.
            if (item.lastTradedPrice >= item.lastPrice24h) {
                holder.setChangeRatioPositive(true)
                // The format prefixes the abbreviated ratio with a plus sign and appends a percent
                // sign.
                GeneralUtils.setFormattedText(
                    arrayOf(formatedChangeRatio),
                    1,
                    "+%s%%",
                    "java.lang.String.format(format, *args)",
                    holder.itemView.change_ratio
                )
            } else {
                holder.setChangeRatioPositive(false)
                GeneralUtils.setFormattedText(
                    arrayOf(formatedChangeRatio),
                    1,
                    "-%s%%",
                    "java.lang.String.format(format, *args)",
                    holder.itemView.change_ratio
                )
            }
        }
        // The tag lets the shared itemClickListener recover this row's product when it is clicked.
        holder.itemView.tag = items[position]
        holder.itemView.setOnClickListener(itemClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated against the parent for layout parameters but not attached, because
        // RecyclerView attaches rows itself.
        val itemView = GeneralUtils.inflateLayout(
            parent,
            "parent",
            R.layout.item_ranking,
            parent,
            false
        )
        return MarketViewHolder2(itemView)
    }

    interface OnMarketClickListener {
        fun onMarketClick(item: Product)
    }

    // Drawables and theme colours are resolved once per holder, so rebinding only swaps
    // references.
    class MarketViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val upBackground = context.getDrawable(R.drawable.market_change_ratio_up_bg)
        val downBackground = context.getDrawable(R.drawable.market_change_ratio_down_bg)
        val buyColor = context.getThemeColor(R.attr.buy)
        val sellColor = context.getThemeColor(R.attr.sell)
        /**
         * Positive uses the buy colour with the up background, and negative uses the sell colour
         * with the down background.
         */
        fun setChangeRatioPositive(isPositive: Boolean) {
            if (isPositive) {
                itemView.change_ratio.setTextColor(buyColor)
                itemView.change_ratio.background = upBackground
            } else {
                itemView.change_ratio.setTextColor(sellColor)
                itemView.change_ratio.background = downBackground
            }
        }
    }

    // Compares the lists element by element with equals. Any difference, or a change in size,
    // hands the new list to the base replacement. An equal list, including two empty lists,
    // returns without touching the adapter.
    override fun replaceItems(items: List<Any>) {
        if (items.size == this.items.size) {
            for (i in 0 until this.items.size) {
                if (items[i] != this.items[i]) {
                    super.replaceItems(items)
                    return
                }
            }
            return
        }
        super.replaceItems(items)
    }
}
