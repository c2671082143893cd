/*
 * Shows a searchable, refreshable list of wallet currencies and lets the user pick which ones to
 * link, with a link-all checkbox. A FioAddressPresenter built in onCreate is attached when the
 * view is requested and detached when it goes away, and it drives the screen through the
 * LoadableView callbacks here. onViewCreated wires the listeners and then starts loading accounts.
 * The checkbox listener edits the presenter's selection lists directly, and it is muted whenever
 * the presenter sets the box itself.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_fio_account_manager.*
import mobi.gartator.ui.base.BaseMainFragment
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.CurrencySelector
import unnamed.DataManagerPresenter
import unnamed.FioAddressPresenter
import unnamed.FioClickListener
import unnamed.FioCurrencyToggleListener
import unnamed.FioRefreshListener
import unnamed.FioScrollListener
import unnamed.FioSearchListener
import unnamed.InfoDialogFragment
import unnamed.LoadableView
import unnamed.WalletAddress

class FioAddressManagerFragment : BaseMainFragment(), LoadableView {

    lateinit var mPresenter: FioAddressPresenter
    private var loadingDialog: Dialog? = null
    var pendingRequest: InfoDialogFragment? = null
    private val adapter: CurrencySelector by lazy { CurrencySelector() }

    override fun showItems(currencies: List<WalletAddress>) {
        adapter.updateData(currencies)
        data_group.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the base class supplies any other component type.
        val component = component as DaggerFragmentComponent
        mPresenter = FioAddressPresenter(component.contextProvider.get(), DataManagerPresenter(component.dataManagerProvider.get()))
        // requireNonNull throws a NullPointerException with this message when the component
        // returns no config.
        mPresenter.sessionMonitor = Objects.requireNonNull(
            component.appComponent.appConfig,
            "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before inflation, but its first call, loadAccounts, waits
        // until onViewCreated has set up the views.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_fio_account_manager, container, false)
    }

    override fun onDestroyView() {
        // Detaching first stops the presenter from calling back, and then dismiss hides any open
        // loading dialog before the views are released.
        mPresenter.detachView()
        dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header_view.visibility = View.VISIBLE
        context?.let {
            header_view.setSubTitle("")
            // The subtitle text and colour are only set when the fragment still has a context.
            header_view.subTitleColor = (AppUtils.getThemeColor(it, R.attr.text_secondary))
        }
        ic_header_info.setOnClickListener(FioClickListener(0, this))
        header_view.setOnLeftIconClickListener(FioClickListener(1, this))
        swipe_refresh.setOnRefreshListener(FioRefreshListener(this))
        btn_link_fio_address.setOnClickListener(FioClickListener(2, this))
        // The dialog is created before loadAccounts below so that showLoading has something to
        // show; until then showLoading does nothing.
        loadingDialog = AppUtils.createLoadingDialog(context)
        cb_link_all.setOnCheckedChangeListener(linkAllListener)
        search_currencies.setOnSearchViewListener(FioSearchListener(this))

        adapter.onItemToggleListener = FioCurrencyToggleListener(this)
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.itemAnimator = null
        recycler_view.adapter = adapter
        recycler_view.addOnScrollListener(FioScrollListener(this))

        // This runs last so that every listener and the adapter are in place when results arrive.
        mPresenter.loadAccounts()
    }

    override fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun setSelectedState(isEnabled: Boolean) {
        // Ends any pull-to-refresh spinner and then allows or blocks further pulls.
        swipe_refresh.isRefreshing = false
        swipe_refresh.isEnabled = isEnabled
    }

    override fun clearItems() {
        // Only reports RESULT_OK to the host activity; the list itself is left unchanged.
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun showTitle(address: String) {
        header_view?.setSubTitle(address)
    }

    override fun setEnabledState(isEnabled: Boolean) {
        btn_link_fio_address.isEnabled = isEnabled
        // The checkbox is only ever enabled here. Passing false leaves it as it was, and
        // setVisibleState disables it explicitly.
        if (isEnabled) cb_link_all.isEnabled = isEnabled
    }

    // Checking selects every linkable currency; unchecking clears the selection but keeps already linked ones
    private val linkAllListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            val presenter = mPresenter
            // The selection is cleared first so it becomes exactly the linkable list, with nothing
            // left from earlier picks.
            presenter.selectedCurrencies.clear()
            presenter.selectedCurrencies.addAll(presenter.linkableCurrencies)
            (presenter.view as LoadableView).setEnabledState(true)
            for (currency in presenter.mainCurrencies) {
                currency.setSelected(true)
            }
            for (currency in presenter.otherCurrencies) {
                currency.setSelected(true)
            }
            // Hands both edited lists back to the presenter once every item's flag is set.
            presenter.updateCurrencies(presenter.mainCurrencies, presenter.otherCurrencies)
        } else {
            val presenter = mPresenter
            presenter.selectedCurrencies.clear()
            (presenter.view as LoadableView).setEnabledState(false)
            for (currency in presenter.mainCurrencies) {
                // Linked currencies keep their selected flag, so unchecking never deselects them.
                if (!presenter.isLinked(currency)) {
                    currency.setSelected(false)
                }
            }
            for (currency in presenter.otherCurrencies) {
                if (!presenter.isLinked(currency)) {
                    currency.setSelected(false)
                }
            }
            presenter.updateCurrencies(presenter.mainCurrencies, presenter.otherCurrencies)
        }
    }

    override fun showEmptyState() {
        search_currencies?.setFocusedState(false)
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun dismiss() {
        // The null checks and the safe call let this run from onDestroyView, or before the dialog
        // exists.
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        swipe_refresh?.isRefreshing = false
    }

    override fun setVisibleState(isAllAddressesLinked: Boolean) {
        if (isAllAddressesLinked) {
            setEnabledState(false)
            cb_link_all.isEnabled = false
        } else {
            cb_link_all.isEnabled = true
            // If the box was checked, this fires linkAllListener and clears the presenter's
            // selection.
            cb_link_all.isChecked = false
        }
    }

    override fun setActiveState(expectedState: Boolean) {
        cb_link_all?.run {
            // The listener is removed so that setting the box here does not rewrite the selection;
            // it is put back afterwards.
            setOnCheckedChangeListener(null)
            if (expectedState && !isChecked) {
                isChecked = expectedState
            } else if (!expectedState && isChecked) isChecked = expectedState
            setOnCheckedChangeListener(linkAllListener)
        }
    }
}
