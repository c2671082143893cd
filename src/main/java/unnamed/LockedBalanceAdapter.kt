/*
 * Shows locked or reserved balance summaries in a RecyclerView, one row per AmountSummary item.
 * onBindViewHolder picks a label key prefix from the balance type, and the holder builds a
 * localized title and an amount prefixed with the account's currency symbol, which can be hidden
 * on request.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R

import mobi.gartator.ui.wallet.reservedbalance.ReservedBalanceType
import mobi.gartator.widgets.HideValueTextView

class LockedBalanceAdapter constructor(val context: Context,
                                       val balanceType: ReservedBalanceType,
                                       val hideValues: Boolean, val account: WalletAccount) : BaseRecyclerAdapter() {

    inner class LockedBalanceViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The label key is the prefix plus the summary name, so prefix "balance.locked.label." and
         * name "abc" look up "balance.locked.label.abc". A zero amount keeps that bare label and
         * the empty-balance text. Otherwise the title adds the quantity, unless the name is
         * "others", and the value is grouped to the account's precision.
         */
        internal fun bindBalance(viewGroup: View, amountSummary: AmountSummary, labelResName: String) {
            val lockedCurrencyName =
                FormatUtils.getLocalizedString(labelResName + amountSummary.name, context)
            val emptyBalance = context.getString(R.string.balance_all_label_empty_balance)
            var lockedCurrencyTitle = lockedCurrencyName
            var currency = emptyBalance
            if (amountSummary.amount != 0.0) {
                lockedCurrencyTitle = if (amountSummary.name != "others") {
                    context.getString(
                        R.string.balance_all_format_title,
                        lockedCurrencyName,
                        java.lang.String.valueOf(amountSummary.quantity)
                    )
                } else {
                    lockedCurrencyName
                }
                currency = (account.currencySymbol
                    + FormatUtils.formatWithGrouping(amountSummary.amount, account.precision))
            }

            val titleTextView = viewGroup.findViewById<TextView>(R.id.tv_title)
            titleTextView!!.text = lockedCurrencyTitle
            viewGroup.findViewById<HideValueTextView>(R.id.tv_value)!!.setTextValue(currency)
            // Only a real amount is hidden, so the empty-balance text stays visible even when
            // hideValues is set.
            viewGroup.findViewById<HideValueTextView>(R.id.tv_value)!!.setHide(hideValues && currency != emptyBalance)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached here because RecyclerView adds it to the parent itself.
        val view = GeneralUtils.inflateLayout(parent, "parent", R.layout.item_locked_balance,
                parent
                , false)
        return LockedBalanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose item is not an AmountSummary are not rebound, so a recycled view keeps
        // whatever text it had before.
        val itemViewHolder = holder as LockedBalanceViewHolder
        if (items[position] is AmountSummary) {
            val amountSummary = items[position] as AmountSummary
            // The "total" type reads the total_locked label keys; every other type reads the plain
            // locked ones.
            if (balanceType.type == "total") {
                itemViewHolder.bindBalance(itemViewHolder.itemView, amountSummary, "balance.total_locked.label.")
            } else {
                itemViewHolder.bindBalance(itemViewHolder.itemView, amountSummary, "balance.locked.label.")
            }
        }
    }
}
