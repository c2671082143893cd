/*
 * Shows wallet balance cards in a horizontal, endlessly scrolling list and implements the
 * BalancesView callbacks that its presenter drives. The presenter comes from the Dagger component
 * in onCreate, is bound in onCreateView and is detached in onDestroyView after the interactor's
 * subscriptions are removed. onViewCreated seeds three placeholder cards (estimated, available and
 * total locked), and later calls replace, patch or append items in the adapter's list. Balance
 * subscriptions are dropped in onPause and restarted in onResume only if one was live. Errors,
 * config changes and hide toggles are forwarded through the listener to the wallet fragment's
 * presenter and its BalanceDetailView.
 */
package mobi.gartator.ui.wallet.balances

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import com.gartator.liquid.R

import java.util.Objects

import mobi.gartator.ui.wallet.reservedbalance.ReservedBalanceType
import mobi.gartator.widgets.viewGroup.BalancesRecyclerView

import unnamed.WalletAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.Balance
import unnamed.BalanceClickListener
import unnamed.ConfigSettings
import unnamed.BalanceLongPressListener
import unnamed.BalancesAdapter
import unnamed.BalancesErrorConsumer
import unnamed.BalancesFragmentPresenter
import unnamed.BalancesInteractor
import unnamed.BalancesRepository
import unnamed.BalancesSuccessConsumer
import unnamed.BalancesUpdateAction
import unnamed.BalanceDetailView
import unnamed.BalancesView
import unnamed.BaseFragment
import unnamed.BaseRepository
import unnamed.FormatUtils
import unnamed.PriceCurrencyConfig
import unnamed.LockedBalanceDetailFragment
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.WalletBalancesListener
import unnamed.WalletInteractor
import unnamed.WalletRepository

class BalancesFragment : BaseFragment(), BalancesView {
    @BindView(R.id.balance_recycler_view)
    lateinit var balancesRv: BalancesRecyclerView

    lateinit var presenter: BalancesFragmentPresenter
    lateinit var adapter: BalancesAdapter
    /**
     * Created in onViewCreated. showLoading dereferences it with !!, while dismissLoading
     * tolerates null.
     */
    var loadingDialog: Dialog? = null
    /**
     * Assigned in showBalances and read by updateBalanceAt, so a patch must come after the first
     * showBalances.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Exposed as a plain field to Java callers. Every use in this class casts it to
     * WalletBalancesListener.
     */
    @JvmField
    var listener: ViewCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = (component as DaggerFragmentComponent).balancesFragmentPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound here, before inflation; detachView in onDestroyView is the matching call.
        presenter.setView(this)
        return inflater.inflate(R.layout.fragment_balances, container, false)
    }

    override fun onDestroyView() {
        val presenter = this.presenter
        (presenter.interactor as BalancesInteractor).onViewDestroy()
        val interactor = presenter.interactor as BalancesInteractor
        val subscription = interactor.subscription
        if (subscription != null) {
            val repository: BaseRepository = interactor.dataManager as BalancesRepository
            repository.removeSubscription(if (FormatUtils.isNullOrEmpty(null)) repository.toString() else null, subscription)
        }
        (presenter.interactor as BalancesInteractor).clearSubscriptions()
        presenter.disposeSubscriptions()
        this.presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onPause() {
        super.onPause()
        val presenter = this.presenter
        // A live balance subscription marks the presenter for resubscription, and disposing it
        // stops updates while the fragment is paused.
        if (presenter.balanceSubscription != null) {
            presenter.isResubscribeNeeded = true
        }
        presenter.disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        val presenter = this.presenter
        if (presenter.isResubscribeNeeded) {
            // The flag is cleared before subscribing, so each pause leads to at most one
            // resubscribe.
            presenter.isResubscribeNeeded = false
            presenter.subscribeBalances()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = AppUtils.createLoadingDialog(context)
        val presenter = this.presenter
        val context = presenter.context
        // All three placeholder cards take the stored hidden flag, and only the locked card is
        // marked isTotalLocked.
        val isHidden = (presenter.interactor as BalancesInteractor).isBalanceHidden()
        val balances = ArrayList<Balance>()
        val estimatedBuilder = Balance.Builder()
        estimatedBuilder.title = context.resources.getString(R.string.wallet_main_label_estimated_balance)
        estimatedBuilder.isHidden = isHidden
        balances.add(estimatedBuilder.build())
        val availableBuilder = Balance.Builder()
        availableBuilder.title = context.resources.getString(R.string.wallet_main_label_available)
        availableBuilder.isHidden = isHidden
        balances.add(availableBuilder.build())
        val lockedBuilder = Balance.Builder()
        lockedBuilder.title = context.resources.getString(R.string.balance_total_locked_header_total_locked)
        lockedBuilder.isHidden = isHidden
        lockedBuilder.isTotalLocked = true
        balances.add(lockedBuilder.build())
        presenter.balances = balances
        (presenter.view as BalancesView).showBalances(balances)
        // The reserved balance config is read synchronously from local storage, after the cards
        // are shown.
        presenter.config = ((presenter.interactor as BalancesInteractor).dataManager as BalancesRepository).localStorage.getReservedBalanceConfig()
    }


    override fun showBalances(balances: List<Balance>) {
        // Every call replaces any previous adapter and layout manager with fresh ones.
        adapter = BalancesAdapter()
        adapter.onLongPressListener = BalanceLongPressListener(this)
        adapter.onItemClickListener = BalanceClickListener(this)
        adapter.items.clear()
        adapter.items.addAll(balances)
        adapter.notifyDataSetChanged()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        balancesRv.layoutManager = layoutManager
        // The start position is the largest multiple of the list size that does not exceed
        // 1073741823, so its index modulo size is 0. With 3 cards the list starts at 1073741823;
        // with 4 cards 1073741823 % 4 is 3, so it starts at 1073741820. balances must be
        // non-empty, because its size is the divisor.
        balancesRv.adapter = adapter
        // start in the middle of the endless list, aligned to the first item
        balancesRv.setStartPosition(1073741823 - 1073741823 % balances.size)
    }

    override fun replaceBalances(balances: List<Balance>) {
        // Needs showBalances to have run first, since adapter is lateinit. The list is replaced in
        // place and every position is rebound.
        adapter.items.clear()
        adapter.items.addAll(balances)
        adapter.notifyDataSetChanged()
    }

    override fun resetBalances(balances: List<Balance>) {
        // Same in-place replacement and full rebind as replaceBalances, with the same
        // precondition.
        adapter.items.clear()
        adapter.items.addAll(balances)
        adapter.notifyDataSetChanged()
    }

    override fun updateBalanceAt(balance: Balance?, pos: Int) {
        // Adapter positions are virtual, and firstVisibleItemPos % size gives the data index of
        // the first visible card.
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        if (balance != null) {
            val items = adapter.items
            // A null balance or an index at or past the list size leaves everything unchanged.
            if (items != null && pos < items.size) {
                val size = adapter.items.size
                val firstDataPos = firstVisibleItemPos % size
                // offsets to the nearest visible copy of pos in the endless list, backwards and forwards
                val backwardOffset = (firstDataPos + size - pos) % size
                val forwardOffset = pos - firstDataPos
                adapter.items[pos] = balance
                // With 3 cards, first visible position 1073741824 (data 1) and pos 0,
                // backwardOffset is 1 and forwardOffset is -1, so the else branch notifies
                // 1073741823, which is data 0. With data 0 first and pos 2, backward 1 is less
                // than forward 2, so first-1 is rebound. The balance is passed as the change
                // payload.
                if (backwardOffset < forwardOffset) {
                    adapter.notifyItemRangeChanged(firstVisibleItemPos - backwardOffset, 1, balance)
                } else {
                    adapter.notifyItemRangeChanged(firstVisibleItemPos + forwardOffset, 1, balance)
                }
            }
        }
    }

    /**
     * Appended at the data end; every position of the endless list is rebound.
     */
    override fun addBalance(balance: Balance) {
        adapter.items.add(balance)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Made non-cancelable right after showing, so the user cannot dismiss it; only
        // dismissLoading closes it.
        loadingDialog!!.show()
        loadingDialog!!.setCancelable(false)
    }

    override fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showError(e: Throwable) {
        val listener = this.listener
        // Errors go to the wallet fragment's BalanceDetailView rather than this fragment, and they
        // are dropped when no listener is set.
        if (listener == null) {
            return
        }
        val presenter = (listener as WalletBalancesListener).fragment.presenter
        (presenter.view as BalanceDetailView).hideRefreshing()
        (presenter.view as BalanceDetailView).showMessage(AppUtils.getErrorMessage(presenter.context, e))
    }

    override fun showMessage(message: String) {
        AppUtils.showToast(context, message)
    }

    override fun openReservedBalance(config: ConfigSettings, isHideBalance: Boolean, account: WalletAccount) {
        // Returns when detached, since the dialog is shown with the activity's fragment manager.
        if(activity == null) return
        // The detail dialog always opens on the Total type.
        val type = ReservedBalanceType.Total
        val dialog = LockedBalanceDetailFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_hide_balance_key", isHideBalance)
        bundle.putParcelable("balance_config_key", config)
        bundle.putSerializable("showing_balance_type_key", type)
        bundle.putParcelable("account_key", account)
        dialog.arguments = bundle
        AppUtils.showDialog(dialog, activity!!.supportFragmentManager)
    }

    /**
     * Type-checks the listener, then clears the field.
     */
    override fun detachListener() {
        val listener = this.listener
        if(listener == null){
            return
        }
        Objects.requireNonNull(listener as WalletBalancesListener)
        this.listener = null
    }

    override fun updateConfig(conversionType: String, accountType: PriceCurrencyConfig, isHideBalances: Boolean) {
        val listener = this.listener
        if (listener == null) {
            return
        }
        // The new settings are written onto the wallet fragment's presenter, and balances are then
        // reloaded through its WalletInteractor.
        val presenter = (listener as WalletBalancesListener).fragment.presenter
        presenter.conversionType = conversionType
        presenter.priceCurrencyConfig = accountType
        presenter.isHideBalances = isHideBalances
        val interactor = presenter.interactor as WalletInteractor
        // loadBalances and BalancesUpdateAction both run on the io scheduler, since doOnSuccess
        // comes before observeOn. Only the success and error consumers run on the main thread, and
        // the Disposable is kept in interactor.subscriptions.
        val subscription = (interactor.dataManager as WalletRepository).loadBalances()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(BalancesUpdateAction(interactor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BalancesSuccessConsumer(interactor), BalancesErrorConsumer(interactor))
        interactor.subscriptions.add(subscription)
    }

    override fun setBalanceHidden(balance: Balance?, isHideBalance: Boolean) {
        // Only the flag is forwarded, to the wallet view's setZeroBalanceHidden, and nothing
        // happens without a listener.
        val listener = this.listener
        if (listener == null) {
            return
        }
        ((listener as WalletBalancesListener).fragment.presenter.view as BalanceDetailView).setZeroBalanceHidden(isHideBalance)
    }

    /**
     * An empty type for listener; each use casts the value to WalletBalancesListener.
     */
    interface ViewCallbacks
}
