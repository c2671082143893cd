package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Locale

/**
 * Rows of the portfolio screen: each asset's share of the total and its value in the home
 * currency. A tap opens the asset; a long press shows it on the pie.
 */
class PortfolioAdapter(val context: Context) : RecyclerView.Adapter<PortfolioAdapter.ViewHolder>() {

    interface PortfolioAssetClickListener {
        fun onAssetClicked(currency: AssetAmount)
    }

    interface PortfolioAssetActionListener {
        fun onAssetLongClicked(piePortion: AssetAmount)
        fun onTouchReleased()
    }

    var piePortion: List<AssetAmount> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var hideValues = false
    var totalBalance = 0.0
    var wallet: FiatAccount? = null
    var itemClickListener: PortfolioAssetClickListener? = null
    var portfolioAssetActionListener: PortfolioAssetActionListener? = null
    var selectedIndex = -1

    /** The row and currency of the pie slice selected on the chart ("" for none). */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    var selectedCurrency = ""

    /**
     * Keeps the row index of the last selected slice (-1 for none) and drops the highlight, as the
     * chart goes back to the total.
     */
    fun resetSelection(index: Int) {
        selectedIndex = index
        selectedCurrency = ""
        notifyDataSetChanged()
    }

    override fun getItemCount() = piePortion.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_portfolio_asset, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = piePortion[position]
        holder.currencyTv.text = item.asset.currency
        val share = if (totalBalance > 0) item.amount / totalBalance * 100 else 0.0
        holder.shareTv.text = String.format(Locale.US, "%.2f%%", share)
        holder.valueTv.text = if (hideValues) "****"
            else String.format(Locale.US, "%.2f %s", item.amount, wallet?.currency ?: "")
        holder.itemView.isActivated = selectedCurrency.isNotEmpty() && item.asset.currency.equals(selectedCurrency, true)
        holder.itemView.setOnClickListener { itemClickListener?.onAssetClicked(item) }
        holder.itemView.setOnLongClickListener {
            portfolioAssetActionListener?.onAssetLongClicked(item)
            true
        }
        // Lifting the finger after a long press puts the chart back to the total.
        holder.itemView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                portfolioAssetActionListener?.onTouchReleased()
            }
            false
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val currencyTv: TextView = itemView.findViewById(R.id.tv_asset_currency)
        val shareTv: TextView = itemView.findViewById(R.id.tv_asset_share)
        val valueTv: TextView = itemView.findViewById(R.id.tv_asset_value)
    }
}
