/*
 * Binds Transaction rows for one WalletAccount in a load-more RecyclerView list, using one of two
 * layouts picked by transactionMode. The same flag picks both the view type and the layout that is
 * inflated, so changing it changes every row. Each bound row gets a date or type label, a
 * formatted amount, a buy or sell icon, and a click listener that every row shares. The listener
 * reaches the row's Transaction through the view tag.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryViewHolder

class AccountHistoryAdapter constructor(private val context: Context) :
    LoadMoreAdapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before any row binds, because isBuy reads it; reading it while unset throws.
     */
    lateinit var account: WalletAccount
    @JvmField
    var listener: AccountHistoryItemClickListener? = null
    @JvmField
    var transactionMode: Boolean = false
    /** Set by the history screen's tabs: true while the "all" tab (deposits and withdrawals) shows. */
    @JvmField
    var showAllHistory: Boolean = false
    /**
     * One instance serves every row; rows are told apart by the Transaction stored as each view's
     * tag.
     */
    private var itemClickListener: View.OnClickListener =
        AccountHistoryClickListener(this)

    @LayoutRes
    override fun getDataViewType(position: Int): Int {
        // The view type is the layout resource itself.
        return if (transactionMode) R.layout.item_account_history_transaction else R.layout.item_account_history
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is AccountHistoryViewHolder) {
            // Every item must be a Transaction, or this cast throws.
            val model = items[position] as Transaction
            val tvh = holder
            if (transactionMode) {
                val isBuy = isBuy(model)
                tvh.titleTv.text = model.getTypeLabel(tvh.itemView.context)
                tvh.amountTv.text = String.format(
                    "%s%s", model.currencySymbol, FormatUtils.formatWithGrouping(
                        model.grossAmount, model.precision
                    )
                )
                tvh.amountTv.setTextColor(
                    AppUtils.getThemeColor(
                        tvh.itemView.context, if (isBuy) R.attr.buy
                        else R.attr.sell
                    )
                )
            } else {
                // createdAt is read as seconds and scaled to milliseconds, so 1700000000 becomes
                // 1700000000000.
                tvh.dateTv.text = DateFormat.format(
                    "dd MMM yyyy HH:mm aa",
                    model.createdAt * 1000L
                )
                tvh.titleTv.text = tvh.itemView.context.getString(R.string.deposit_withdraw_history_label_id)
                    .plus(" ").plus(model.id)
                tvh.amountTv.text = String.format(
                    "%s%s", model.currencySymbol, FormatUtils.formatWithGrouping(
                        model.grossAmount, model.precision
                    )
                )
            }
            // The icon follows isBuy in both modes, while the buy or sell text colour is set only
            // in transaction mode.
            if (isBuy(model)) {
                tvh.stateIcon.setBackgroundResource(R.drawable.side_buy_icon_item_order_bg)
            } else {
                tvh.stateIcon.setBackgroundResource(R.drawable.side_sell_icon_item_order_bg)
            }
            tvh.transaction = model
            tvh.itemView.tag = model
            tvh.itemView.setOnClickListener(itemClickListener)
        }
        // Hands off to the two-argument overload once the row is filled.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            if (transactionMode) R.layout.item_account_history_transaction else R.layout.item_account_history,
            parent,
            false
        )
        // The inflated layout follows transactionMode rather than viewType.
        return createViewHolder(parent, viewType, AccountHistoryViewHolder(view))
    }

    /** A fresh first page replaces the rows. */
    fun setItems(items: List<*>?) = replaceItems(items)

    override fun replaceItems(items: List<*>?) {
        super.replaceItems(items)
    }

    /**
     * A fiat account compares the fiat account ids; any other account compares the plain ids. A
     * transaction counts as a buy when it goes to this account or did not come from it. With id 5,
     * from 3 and to 7, it is still a buy.
     */
    private fun isBuy(transaction: Transaction): Boolean {
        return if (account.isFiat())
            transaction.toFiatAccountId == account.id
                || account.id != transaction.fromFiatAccountId
        else
            transaction.toAccountId == account.id
                || account.id != transaction.fromAccountId
    }
}
