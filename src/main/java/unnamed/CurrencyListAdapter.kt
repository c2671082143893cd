/*
 * RecyclerView adapter that lists currency codes, each row showing the code and its icon. A row is
 * activated when its code matches selectedCurrency, ignoring case, and clicks are reported to
 * listener. One shared click listener reads the code from the row's tag, so the tag set in
 * onBindViewHolder must hold the item's String.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewCustom.CurrencyImageView

class CurrencyListAdapter : BaseRecyclerAdapter() {

    var listener: OnCurrencySelectedListener? = null

    /**
     * With the empty default, no row is activated until a currency is set.
     */
    var selectedCurrency = ""

    val itemClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // A null listener drops the click, and the cast relies on the String tag set while
            // binding.
            listener?.onCurrencySelected(view?.tag as String)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = GeneralUtils.inflateLayout(parent, "parent", R.layout.item_select_currency_pnl_chart, parent, false)
        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CurrencyViewHolder
        super.onBindViewHolder(holder, position)
        // Items must be Strings, because any other type fails this cast.
        val item = items[position] as String
        holder.itemView.findViewById<TextView>(R.id.currency).text = item
        holder.itemView.findViewById<CurrencyImageView>(R.id.currency_icon).setCurrency(item)
        // For example, selectedCurrency "btc" activates the row "BTC".
        holder.itemView.isActivated = selectedCurrency.equals(item, true)
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(itemClickListener)
    }

    interface OnCurrencySelectedListener {
        fun onCurrencySelected(currency: String)
    }

    inner class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
