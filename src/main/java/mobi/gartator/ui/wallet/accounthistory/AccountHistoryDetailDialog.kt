/*
 * Shows one wallet transaction in a bottom sheet as a list of label and value rows. Callers put an
 * account, a transaction and a flag into the arguments bundle under the companion keys.
 * onViewCreated reads them once, sets the title and currency line, builds the rows and hands them
 * to a DisplayInfoAdapter. For non-fiat accounts, a hash row either copies the transaction hash to
 * the clipboard or opens an explanatory InfoDialog, depending on whether the transaction has a
 * hash.
 */
package mobi.gartator.ui.wallet.accounthistory

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.gartator.liquid.R

import java.util.Date
import java.util.Objects

import unnamed.WalletAccount
import unnamed.BaseBottomSheetDialog
import unnamed.ExplorerLinks
import unnamed.FormatUtils
import unnamed.DialogCallbacks
import unnamed.DisplayInfoAdapter
import unnamed.Transaction
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils

class AccountHistoryDetailDialog : BaseBottomSheetDialog() {
    @BindView(R.id.info_list)
    lateinit var infoListRv: RecyclerView
    @BindView(R.id.transaction_title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.currency_type_tv)
    lateinit var currencyTypeTv: TextView
    /**
     * Read from the arguments in onViewCreated. Every later use dereferences it with !!, so a
     * bundle that carries a transaction must also carry an account.
     */
    var account: WalletAccount? = null
    lateinit var adapter: DisplayInfoAdapter

    override fun getContainerId(): Int {
        return R.id.account_detail_history_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only checks that the component exists and is a DaggerFragmentComponent; a null component
        // or another type throws here, before any view is built.
        Objects.requireNonNull(component as DaggerFragmentComponent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_account_history_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the arguments are read, so the list exists, empty, even
        // when no transaction argument is present.
        infoListRv.layoutManager = LinearLayoutManager(context)
        adapter = DisplayInfoAdapter()
        infoListRv.adapter = adapter
        if (arguments != null) {
            account = arguments!!.getParcelable(BASE_ACCOUNT_KEY)
            val transaction: Transaction? = arguments!!.getParcelable(TRANSACTION_ORDER_KEY)
            val isFromTransaction = arguments!!.getBoolean(IS_FROM_TRANSACTION_KEY)
            // Without a transaction nothing below runs, and the title, currency line and list keep
            // their layout defaults.
            if (transaction != null) {
                // Coming from the transaction screen, the title is the combined header and the
                // currency line joins the currency and the type label with one space.
                if (isFromTransaction) {
                    titleTv.setText(R.string.deposit_withdraw_history_header_all)
                    currencyTypeTv.text = StringBuilder().append(account!!.currency).append(" ").append(transaction!!.getTypeLabel(context)).toString()
                } else {
                    // Otherwise the header comes from comparing the type label with the withdrawal
                    // label, ignoring case; any other label falls to the deposit header.
                    titleTv.setText(if (transaction!!.getTypeLabel(context)!!.equals(getString(R.string.transaction_type_label_withdrawal),
                                    ignoreCase = true)) R.string.deposit_withdraw_history_header_withdrawal else R.string.deposit_withdraw_history_header_deposit)
                    currencyTypeTv.text = account!!.currency
                }
                val items = ArrayList<DialogCallbacks>()
                val idInfoRow = DialogCallbacks.Builder()
                idInfoRow.setLabel(getString(R.string.deposit_withdraw_history_label_id))
                idInfoRow.value = transaction!!.id.toString()
                items.add(DialogCallbacks(idInfoRow))

                val amountRow = DialogCallbacks.Builder()
                amountRow.setLabel(getString(R.string.deposit_withdraw_history_row_net_amount))
                // The symbol and the amount are joined with no space between them; the amount is
                // formatted by FormatUtils.formatWithGrouping at the account's precision.
                amountRow.value = String.format("%s%s", account!!.currencySymbol, FormatUtils.formatWithGrouping(transaction!!.netAmount,
                        account!!.precision))
                items.add(DialogCallbacks(amountRow))
                // Hash rows are added only for non-fiat accounts.
                if (!account!!.isFiat) {
                    if (transaction!!.transactionHash != null) {
                        val transactionHashRow = DialogCallbacks.Builder()
                        transactionHashRow.setLabel(getString(R.string.deposit_withdraw_history_row_hash))
                        transactionHashRow.isLink = true
                        transactionHashRow.setUrl(ExplorerLinks.buildTxUrl(account!!.currency, transaction!!.transactionHash!!))
                        transactionHashRow.value = transaction!!.transactionHash
                        // Tapping this row copies the hash; the explorer URL given to setUrl is
                        // not used by this listener.
                        transactionHashRow.setOnClickListener { linkToUrl(transaction) }
                        transactionHashRow.setIconRes(R.drawable.ic_copy_primary)
                        items.add(DialogCallbacks(transactionHashRow))
                    } else {
                        val hashInfoRow = DialogCallbacks.Builder()
                        hashInfoRow.setLabel(getString(R.string.deposit_withdraw_history_row_hash))
                        // With no hash, the row shows an informational label, and tapping it opens
                        // a dialog that explains it.
                        hashInfoRow.value = getString(R.string.deposit_withdraw_currency_inter_exchange_label_info)
                        hashInfoRow.setOnClickListener { onHashInfoRowClick() }
                        hashInfoRow.setIconRes(R.drawable.ic_info_18)
                        items.add(DialogCallbacks(hashInfoRow))
                    }
                }
                val createdRow = DialogCallbacks.Builder()
                createdRow.setLabel(getString(R.string.deposit_withdraw_history_row_created))
                // createdAt is taken as seconds, because 1000.0.toLong() is 1000, so a createdAt
                // of 90 becomes 90000 ms. The value is then formatted with the device's locale
                // date format, which shows no time.
                val date = Date(transaction!!.createdAt * 1000.0.toLong())
                val dateString = DateFormat.getDateFormat(context!!).format(date)
                createdRow.value = dateString
                items.add(DialogCallbacks(createdRow))
                // Rows appear in insertion order: ID, net amount, an optional hash row, then
                // created.
                adapter.setItems(items)
            }
        }
    }

    private fun onHashInfoRowClick() {
        InfoDialog.newInstance(getString(R.string.deposit_withdraw_currency_inter_exchange_label_info),
                getString(R.string.deposit_withdraw_currency_inter_exchange_content_info), null,
                getString(R.string.btn_got_it))!!.show(childFragmentManager, "")
    }

    /**
     * Copies the hash as plain text to the system clipboard and confirms with a toast. It needs
     * the fragment to be attached, since activity is dereferenced with !!.
     */
    private fun linkToUrl(transaction: Transaction) {
        val clipboard = activity!!
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("copy data", transaction.transactionHash)
        clipboard.setPrimaryClip(clip)
        AppUtils.showToast(context, getString(R.string.copied_message))
    }

    companion object {
        /**
         * Argument keys that callers use to build the bundle read in onViewCreated.
         */
        const val BASE_ACCOUNT_KEY = "base_account_key"
        const val TRANSACTION_ORDER_KEY = "transaction_order_key"
        const val IS_FROM_TRANSACTION_KEY = "is_from_transaction_key"
    }
}
