/*
 * Binds a paged list of deposits, withdrawals and transactions into account-detail rows, and
 * leaves other holders to LoadMoreAdapter. Each data row gets an id, a status label, a formatted
 * time, an icon background and an amount prefixed by the wallet's currency symbol. currencyInfo
 * should be set before binding so that the symbol and precision are known. Each row's view carries
 * its entity as a tag and shares one click listener.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R

import mobi.gartator.ui.wallet.accountdetail.AccountDetailViewHolder
import unnamed.FormatUtils.formatWithGrouping
import unnamed.FormatUtils.getDepositStatusLabel
import unnamed.FormatUtils.getWithdrawStatusLabel

class AccountDetailAdapter(context: Context) : LoadMoreAdapter<RecyclerView.ViewHolder>() {
  var context: Context = context
  var currencyInfo: WalletAccount? = null
  var listener: AccountDetailListener? = null
  var itemClickListener: View.OnClickListener = AccountItemClickListener(this)

  override fun onBindViewHolder(delegate: RecyclerView.ViewHolder, position: Int) {
    // Only account-detail holders are filled here; any other holder, such as one LoadMoreAdapter
    // creates for its own rows, goes to super.
    if (delegate is AccountDetailViewHolder) {
      val item: BaseEntity = items[position] as BaseEntity
      val currencyInfo = this.currencyInfo
      delegate.itemView.tag = item
      // With no currencyInfo, the holder keeps the precision and symbol it already held, which on
      // a recycled holder come from an earlier bind.
      if (currencyInfo != null) {
        delegate.defaultLines = currencyInfo.precision
        delegate.defaultText = currencyInfo.currencySymbol
      }

      var amount: Double
      when (item) {
        is BankTransfer -> {
          val deposit = item
          delegate.transactionIdTv.text = deposit.id.toString()
          delegate.stateTv.text =  getDepositStatusLabel(delegate.itemView.context, deposit.status)
          // createdAt is in seconds and DateFormat takes milliseconds, hence the factor of 1000.
          delegate.dateTv.text = DateFormat.format("dd MMM yyyy hh:mm a", deposit.createdAt * 1000L).toString()
          delegate.stateIcon.setBackgroundResource(R.drawable.side_buy_icon_item_order_bg)
          amount = deposit.amount
        }
        is Withdrawal -> {
          val withdraw = item
          delegate.transactionIdTv.text = withdraw.id.toString()
          delegate.stateTv.text = getWithdrawStatusLabel(delegate.itemView.context, withdraw.state)
          delegate.dateTv.text = DateFormat.format("dd MMM yyyy hh:mm a", withdraw.createdAt * 1000L).toString()
          delegate.stateIcon.setBackgroundResource(R.drawable.side_sell_icon_item_order_bg)
          amount = withdraw.amount
        }
        is Transaction -> {
          val transaction = item
          delegate.transactionIdTv.text = transaction.id.toString()
          // Transactions reuse the withdrawal status labels but take the buy-side icon.
          delegate.stateTv.text = getWithdrawStatusLabel(delegate.itemView.context, transaction.state)
          delegate.dateTv.text = DateFormat.format("dd MMM yyyy hh:mm a", transaction.createdAt * 1000L).toString()
          delegate.stateIcon.setBackgroundResource(R.drawable.side_buy_icon_item_order_bg)
          amount = transaction.grossAmount
        }
        else -> {
          amount = 0.0
        }
      }

      // The symbol is joined with no space before the grouped amount, so symbol "$" and amount
      // 1234.5 at precision 2 give "$" followed by formatWithGrouping's output.
      delegate.amountTv.text = String.format("%s%s", delegate.defaultText, formatWithGrouping(amount, delegate.defaultLines))
      delegate.itemView.setOnClickListener(itemClickListener)
    } else {
      super.onBindViewHolder(delegate, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view  = LayoutInflater.from(context).inflate(R.layout.item_account_detail, parent, false)
    // Every view type inflates the same row layout, and the ready holder goes to LoadMoreAdapter's
    // createViewHolder with the parent and view type.
    return createViewHolder(parent, viewType, AccountDetailViewHolder(view))
  }

  override fun getDataViewType(position: Int): Int {
    // All data rows report the row layout id as their one view type.
    return R.layout.item_account_detail
  }

  override fun replaceItems(items: MutableList<*>?) {
    super.replaceItems(items)
  }
}
