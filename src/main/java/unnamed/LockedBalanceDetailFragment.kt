/*
 * Bottom-sheet dialog that lists locked balance entries for one wallet account. newInstance packs
 * the balance type, hide flag, config and account into arguments, which onViewCreated reads back
 * to build a LockedBalanceAdapter and a title. The adapter's items are then replaced by the
 * config's AmountSummary values, filtered for the chosen balance type. The list stays without an
 * adapter when the account is missing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.dialog_locked_balance_detail.*
import mobi.gartator.ui.wallet.reservedbalance.ReservedBalanceType

class LockedBalanceDetailFragment : BaseBottomSheetDialog() {
    override fun getContainerId(): Int {
        return R.id.reserved_balance_layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_locked_balance_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Without arguments the list and title are left unset.
        if (args == null) {
            return
        }
        rc_locked_balance.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.itemAnimator = null
        }
        val account = args.getParcelable<WalletAccount>("account_key")
        // The balance type must be present in the arguments; a missing or different value makes
        // this cast throw.
        val balanceType = args.getSerializable("showing_balance_type_key") as ReservedBalanceType
        // A detached fragment has no context, so setup stops here.
        val ctx = context ?: return
        var adapter: LockedBalanceAdapter? = null
        if (account != null) {
            val isHideBalance = args.getBoolean("is_hide_balance_key")
            adapter = LockedBalanceAdapter(ctx, balanceType, isHideBalance, account)
        }
        // Total gets a fixed header; other types name the account's currency in the title.
        if (balanceType == ReservedBalanceType.Total) {
            tv_title.setText(R.string.balance_total_locked_header_total_locked)
        } else {
            tv_title.text =
                ctx.getString(R.string.balance_locked_label_locked, account?.currency)
        }
        val configSettings = args.getParcelable<ConfigSettings>("balance_config_key")
        if (configSettings is ConfigSettings && adapter is LockedBalanceAdapter) {
            var vBalances = configSettings.configMap.values
            if (adapter.items != null && vBalances != null) {
                // Drop config entries that do not apply to the shown balance type
                val iterator = vBalances.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    // Entries that are not AmountSummary are left in the collection.
                    if (it !is AmountSummary) {
                        continue
                    }
                    // Zero amounts marked hide_empty are removed for every balance type.
                    if (it.showingType == "hide_empty" && it.amount == 0.0) {
                        iterator.remove()
                        continue
                    }
                    // Crypto drops entries marked crypto and Fiat drops those marked fiat; Total
                    // removes only the empty hidden ones.
                    if (adapter.balanceType == ReservedBalanceType.Crypto) {
                        if (it.showingType == "crypto") {
                            iterator.remove()
                        }
                    } else if (adapter.balanceType == ReservedBalanceType.Fiat) {
                        if (it.showingType == "fiat") {
                            iterator.remove()
                        }
                    }
                }
                // The filtered config values replace whatever the adapter held, then the whole
                // list is redrawn.
                adapter.items.clear()
                adapter.items.addAll(vBalances)
                adapter.notifyDataSetChanged()
            }
        }
        rc_locked_balance.let {
            it.adapter = adapter
        }
    }

    companion object {
        /**
         * The argument keys written here must match those read in onViewCreated.
         */
        @JvmStatic
        fun newInstance(
            showingType: ReservedBalanceType,
            isHideBalance: Boolean,
            balanceConfig: ConfigSettings,
            account: WalletAccount
        ): LockedBalanceDetailFragment {
            val dialog = LockedBalanceDetailFragment()
            val args = Bundle()
            args.putBoolean("is_hide_balance_key", isHideBalance)
            args.putParcelable("balance_config_key", balanceConfig)
            args.putSerializable("showing_balance_type_key", showingType)
            args.putParcelable("account_key", account)
            dialog.arguments = args
            return dialog
        }
    }
}
