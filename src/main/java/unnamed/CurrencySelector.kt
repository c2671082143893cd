/*
 * An adapter that lists wallet addresses as rows with an icon, a code, a status text and a check
 * box. updateData replaces all rows. Each tick writes the choice back to its item and passes the
 * code and the new state to the optional listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewCustom.CurrencyImageView

/**
 * Rows of the FIO address manager: a currency, its link state and a check box; linked
 * currencies stay checked and cannot be toggled.
 */
class CurrencySelector : RecyclerView.Adapter<CurrencySelector.CurrencyViewHolder>() {
    private val items: MutableList<WalletAddress> = ArrayList()
    var onItemToggleListener: ToggleListener? = null

    interface ToggleListener {
        fun onCurrencyToggled(symbol: String, checked: Boolean)
    }

    /**
     * The list is copied into items, so later changes to the caller's list do not affect the rows
     * until this is called again. Every row is then redrawn.
     */
    fun updateData(currencies: List<WalletAddress>) {
        items.clear()
        items.addAll(currencies)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fio_currency, parent, false)
        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = items[position]
        // A null currency or status shows as blank text instead of failing.
        val symbol = item.getCurrency() ?: ""
        holder.icon.setCurrency(symbol)
        holder.name.text = symbol
        holder.status.text = item.getStatus() ?: ""
        // The old listener is removed first, because a recycled holder still carries the previous
        // row's listener. Setting isChecked would otherwise report a toggle for the wrong item.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = item.isSelected()
        // The box is disabled when isPendingOrConfirmed is true, so the user cannot change those
        // rows.
        holder.check.isEnabled = !item.isPendingOrConfirmed
        // The new state is stored on the item before the listener is told, so a later rebind of
        // the row shows the same choice.
        holder.check.setOnCheckedChangeListener { _, checked ->
            item.setSelected(checked)
            onItemToggleListener?.onCurrencyToggled(symbol, checked)
        }
    }

    class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! checks throw at creation if the inflated layout lacks one of these views.
         */
        val icon: CurrencyImageView = itemView.findViewById(R.id.currency_icon)!!
        val name: TextView = itemView.findViewById(R.id.tv_currency)!!
        val status: TextView = itemView.findViewById(R.id.tv_status)!!
        val check: CheckBox = itemView.findViewById(R.id.cb_select)!!
    }
}
