/*
 * Shows a bottom sheet describing one request, passed in the arguments together with the wallet
 * account it belongs to: a Withdrawal, a BankTransfer deposit or a Transaction. onCreate takes the
 * presenter from the Dagger component and onCreateView attaches this view to it. onViewCreated
 * builds the loading dialog and the list, then picks a branch by argument type that sets the
 * header texts and button visibility and fills a list of label/value rows. Each branch builds its
 * rows with DialogCallbacks.Builder and hands them to DisplayInfoAdapter in one setItems call.
 * onDestroyView dismisses the loading dialog and detaches from the presenter.
 */
package mobi.gartator.ui.wallet.accountdetail.request

import android.app.Dialog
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
import mobi.gartator.widgets.GartatorButton
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.WalletAccount
import unnamed.BankTransfer
import unnamed.BaseBottomSheetDialog
import unnamed.BaseEntity
import unnamed.DialogCallbacks
import unnamed.DisplayInfoAdapter
import unnamed.TransactionRequestDetailPresenter
import unnamed.ExchangeInfoListener
import unnamed.ExplorerLinks
import unnamed.FormatUtils
import unnamed.TransactionRequestDetailView
import unnamed.RequestDialogListener
import unnamed.Transaction
import unnamed.TransactionHashCopier
import unnamed.TransactionRequestCopyAction
import unnamed.Withdrawal

class TransactionRequestDetailDialog : BaseBottomSheetDialog(), TransactionRequestDetailView {

    @BindView(R.id.info_list)
    lateinit var infoListRv: RecyclerView

    @BindView(R.id.status_tv)
    lateinit var statusTv: TextView

    @BindView(R.id.currency_title_tv)
    lateinit var currencyTitleTv: TextView

    @BindView(R.id.currency_type_tv)
    lateinit var currencyTypeTv: TextView

    @BindView(R.id.transfer_detail_button)
    lateinit var transferDetailBtn: GartatorButton

    @BindView(R.id.cancel_request_button)
    lateinit var cancelRequestBtn: GartatorButton

    /**
     * Created in onViewCreated before the arguments are read, because every branch ends by calling
     * setItems on it.
     */
    lateinit var infoAdapter: DisplayInfoAdapter
    /**
     * Injected in onCreate. It must be set before onCreateView, which attaches this view to it.
     */
    lateinit var presenter: TransactionRequestDetailPresenter
    @JvmField
    var withdrawRequest: Withdrawal? = null
    @JvmField
    var depositTransaction: BankTransfer? = null
    @JvmField
    var transferRequest: Transaction? = null
    @JvmField
    var listener: RequestDetailListener? = null
    /**
     * Created in onViewCreated. showLoading dereferences it with !!, so it throws if called
     * earlier.
     */
    var loadingDialog: Dialog? = null
    /**
     * Read from the "base_account_key" argument. formatAmount, the fiat check and the explorer
     * link all dereference it with !!, so a missing account throws in any branch that shows an
     * amount.
     */
    var baseAccount: WalletAccount? = null

    override fun getContainerId(): Int {
        return R.id.account_detail_currency_container
    }

    /**
     * Closes the sheet first, then asks the listener's host presenter to reload the account. A
     * null listener skips the reload, and a listener that is not a RequestDialogListener fails the
     * cast.
     */
    override fun showErrorDialog() {
        collapseOrDismiss()
        listener?.let {
            (it as RequestDialogListener).host.presenter.loadAccount()
        }
    }

    override fun showMessage(msg: String) {
        AppUtils.showWarningOrPermissionDialog(context, msg)
    }

    override fun showLoading() {
        // setCancelable(false) stops back presses and outside taps from dismissing the spinner,
        // even though it is called after show.
        loadingDialog!!.run {
            show()
            setCancelable(false)
        }
    }

    override fun hideLoading() {
        loadingDialog?.run { dismiss() }
    }

    /**
     * Joins the account's currency symbol and the grouped number with no separator, so "$" and
     * "1,250.00" give "$1,250.00". The decimals follow the account's precision, so they vary by
     * currency.
     */
    fun formatAmount(amount: Double): String {
        return java.lang.String.format("%s%s", baseAccount!!.currencySymbol, FormatUtils.formatWithGrouping(amount, baseAccount!!.precision))
    }

    interface RequestDetailListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (component as DaggerFragmentComponent).run {
            presenter = transactionRequestDetailPresenterProvider.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        presenter.attachView(this)
        return inflater.inflate(R.layout.dialog_transaction_request_detail, container, false)
    }

    override fun onDestroyView() {
        // The spinner is dismissed first so it does not stay on screen after the view is gone. The
        // presenter is detached before super so it stops driving views that are being torn down.
        loadingDialog?.dismiss()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = AppUtils.createLoadingDialog(requireContext())

        infoListRv.layoutManager = LinearLayoutManager(requireContext())
        infoAdapter = DisplayInfoAdapter()
        infoListRv.adapter = infoAdapter

        // With no arguments nothing below runs and the list stays empty. The type checks in the
        // when are tested in order and the first match wins. An entity of any other type leaves
        // the list empty and the header as inflated.
        arguments?.run {
            val transaction = getParcelable<BaseEntity>("transaction_key")
            baseAccount = getParcelable("base_account_key")
            when (transaction) {
                is Withdrawal -> {
                    withdrawRequest = transaction
                    transferDetailBtn.visibility = View.GONE
                    // Cancel shows only for the states pending, to_be_reviewed and
                    // awaiting_confirmation, compared ignoring case. For example, "PENDING" shows
                    // it and "completed" hides it.
                    cancelRequestBtn.visibility = if ("pending".equals(transaction.state, ignoreCase = true)
                            || "to_be_reviewed".equals(transaction.state, ignoreCase = true)
                            || "awaiting_confirmation".equals(transaction.state, ignoreCase = true)) View.VISIBLE else View.GONE
                    statusTv.text = FormatUtils.getWithdrawStatusLabel(requireContext(), transaction.state)
                    currencyTitleTv.text = context?.getString(R.string.deposit_withdraw_request_info_row_withdraw)
                    currencyTypeTv.text = transaction.currency

                    // Fiat withdrawals list their fees and bank details, while other withdrawals
                    // list the destination address.
                    if (baseAccount!!.isFiat) {

                        val fiatInfoList: MutableList<DialogCallbacks> = ArrayList()

                        DialogCallbacks.Builder().run {
                            // Fiat rows are added in display order: id, amount, the optional bank
                            // and withdraw fees, the bank details, then the creation date.
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_id)
                            value = transaction.id.toString()
                            fiatInfoList.add(DialogCallbacks(this))
                        }

                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_amount)
                            value = formatAmount(transaction.amount)
                            fiatInfoList.add(DialogCallbacks(this))
                        }

                        // Each fee row appears only when that fee is non-null, so a zero fee still
                        // gets a row.
                        transaction.bankFee?.let { bankFee ->
                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_fee)
                                value = formatAmount(bankFee)
                                fiatInfoList.add(DialogCallbacks(this))
                            }
                        }

                        transaction.withdrawFee?.let { withdrawFee ->
                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_withdraw_fee)
                                value = formatAmount(withdrawFee)
                                fiatInfoList.add(DialogCallbacks(this))
                            }
                        }

                        // A bank account adds six rows in a fixed order. The last of them, the
                        // bank statement, is a tappable link and requires bankStatement.document
                        // to be non-null.
                        transaction.bankAccount?.let { bankAccount ->
                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_name)
                                value = bankAccount.bank
                                fiatInfoList.add(DialogCallbacks(this))
                            }

                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_account_number)
                                value = bankAccount.accNumber
                                fiatInfoList.add(DialogCallbacks(this))
                            }

                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_account_holder_name)
                                value = bankAccount.accName
                                fiatInfoList.add(DialogCallbacks(this))
                            }

                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_branch)
                                value = bankAccount.bankBranch
                                fiatInfoList.add(DialogCallbacks(this))
                            }

                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_code)
                                value = bankAccount.swift
                                fiatInfoList.add(DialogCallbacks(this))
                            }

                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_statement)
                                value = context?.getString(R.string.deposit_withdraw_request_info_row_tap_to_view)
                                isClickable = true
                                setLink(bankAccount.bankStatement.document!!.url)
                                fiatInfoList.add(DialogCallbacks(this))
                            }
                        }
                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_date_created)
                            // createdAt is multiplied to milliseconds for Date, so 1,600,000,000
                            // becomes 1,600,000,000,000. The 1000L literal makes the product a
                            // Long even if createdAt is an Int, and the result is shown in the
                            // device's short date format.
                            value = DateFormat.getDateFormat(context).format(Date(transaction.createdAt * 1000L))
                            fiatInfoList.add(DialogCallbacks(this))
                        }
                        infoAdapter.setItems(fiatInfoList)


                    } else {
                        val address = transaction.address

                        // Crypto rows are id, amount, an optional fee, the address, then the
                        // creation date. There is no bank fee row, and the fee uses the generic
                        // fee label.
                        val cryptoInfoList: MutableList<DialogCallbacks> = ArrayList()
                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_id)
                            value = transaction.id.toString()
                            cryptoInfoList.add(DialogCallbacks(this))
                        }

                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_amount)
                            value = formatAmount(transaction.amount)
                            cryptoInfoList.add(DialogCallbacks(this))
                        }

                        transaction.withdrawFee?.let { withdrawFee ->
                            DialogCallbacks.Builder().run {
                                title = context?.getString(R.string.deposit_withdraw_request_info_row_fee)
                                value = formatAmount(withdrawFee)
                                cryptoInfoList.add(DialogCallbacks(this))
                            }
                        }

                        // The address row carries a copy icon, and taps on it go to
                        // TransactionRequestCopyAction with this dialog and the withdrawal.
                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_address)
                            value = address
                            setIcon(R.drawable.ic_copy_primary)
                            setAction(TransactionRequestCopyAction(this@TransactionRequestDetailDialog, transaction))
                            cryptoInfoList.add(DialogCallbacks(this))
                        }

                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_request_info_row_date_created)
                            value = DateFormat.getDateFormat(context).format(Date(transaction.createdAt * 1000L))
                            cryptoInfoList.add(DialogCallbacks(this))
                        }

                        infoAdapter.setItems(cryptoInfoList)
                    }
                }
                is BankTransfer -> {
                    // Deposits always show the transfer detail button and never offer cancel.
                    // Their five rows are fixed: id, amount, bank name, note and creation date.
                    depositTransaction = transaction
                    val infoList: MutableList<DialogCallbacks> = java.util.ArrayList()

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_id)

                        value = transaction.id.toString()

                        infoList.add(DialogCallbacks(this))
                    }

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_amount)
                        value = formatAmount(transaction.amount)
                        infoList.add(DialogCallbacks(this))
                    }

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_bank_name)
                        value = transaction.bankName
                        infoList.add(DialogCallbacks(this))
                    }

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_note)
                        value = transaction.notes
                        infoList.add(DialogCallbacks(this))
                    }

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_date_created)
                        value = DateFormat.getDateFormat(context).format(Date(transaction.createdAt * 1000L))
                        infoList.add(DialogCallbacks(this))
                    }

                    infoAdapter.setItems(infoList)

                    statusTv.text = FormatUtils.getDepositStatusLabel(requireContext(), transaction.status)
                    currencyTitleTv.text = context?.getString(R.string.deposit_withdraw_request_info_row_deposit)
                    currencyTypeTv.text = transaction.currency
                    transferDetailBtn.visibility = View.VISIBLE
                    cancelRequestBtn.visibility = View.GONE
                }
                is Transaction -> {
                    // Transactions hide both buttons, reuse the withdrawal status labels and show
                    // the deposit title.
                    transferRequest = transaction
                    transferDetailBtn.visibility = View.GONE
                    cancelRequestBtn.visibility = View.GONE
                    statusTv.text = FormatUtils.getWithdrawStatusLabel(requireContext(), transaction.state)
                    currencyTitleTv.text = context?.getString(R.string.deposit_withdraw_request_info_row_deposit)
                    currencyTypeTv.text = transaction.currency

                    val infoList: MutableList<DialogCallbacks> = ArrayList()

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_id)
                        value = transaction.id.toString()
                        infoList.add(DialogCallbacks(this))
                    }

                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_net_amount)
                        // The row shows the net amount rather than the gross one, and netAmount
                        // must be non-null here or the !! throws.
                        value = formatAmount(transaction.netAmount!!)
                        infoList.add(DialogCallbacks(this))
                    }

                    // With a hash, the row links to an explorer URL built from the account
                    // currency and the hash, and offers a copy action. Without a hash, it shows an
                    // inter-exchange info label with an info icon, handled by
                    // ExchangeInfoListener.
                    if (transaction.transactionHash != null) {

                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_history_row_hash)
                            isClickable = true
                            setLink(ExplorerLinks.buildTxUrl(baseAccount!!.currency, transaction.transactionHash!!))
                            value = transaction.transactionHash
                            setAction(TransactionHashCopier(this@TransactionRequestDetailDialog, transaction))
                            setIcon(R.drawable.ic_copy_primary)
                            infoList.add(DialogCallbacks(this))
                        }
                    } else {
                        DialogCallbacks.Builder().run {
                            title = context?.getString(R.string.deposit_withdraw_history_row_hash)
                            value = context?.getString(R.string.deposit_withdraw_currency_inter_exchange_label_info)
                            setAction(ExchangeInfoListener(this@TransactionRequestDetailDialog))
                            setIcon(R.drawable.ic_info_18)
                            infoList.add(DialogCallbacks(this))
                        }
                    }

                    // The creation date always closes the list, after the hash or info row.
                    DialogCallbacks.Builder().run {
                        title = context?.getString(R.string.deposit_withdraw_request_info_row_date_created)
                        value = DateFormat.getDateFormat(context).format(Date(transaction.createdAt * 1000L))
                        infoList.add(DialogCallbacks(this))
                    }

                    infoAdapter.setItems(infoList)

                }
            }
        }

    }
}
