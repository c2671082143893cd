/*
 * Runs the earn dashboard screen. It builds its presenter in onCreate, attaches itself as the
 * presenter's view in onCreateView, then wires the list, toggle and click handlers in
 * onViewCreated and starts the first load. The presenter calls back through the TradeView
 * overrides to fill totals, update list rows, switch layouts and open dialogs. Both the
 * presenter's isLoading flag and the cached tooltip dialogs are shared across lifecycle calls.
 * onPause stops refreshes and marks a reload for onResume, and onDestroyView stops refreshes,
 * detaches the presenter and dismisses every dialog it holds.
 */
package mobi.gartator.ui.earn.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_earn_dashboard.*
import mobi.gartator.ui.base.BaseMainFragment
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.AssetsPresenter
import unnamed.BaseBottomSheetDialog
import unnamed.CurrencyPairPresenter
import unnamed.EarnClickHandler
import unnamed.EarnDashboardActionListener
import unnamed.EarnDashboardAdapter
import unnamed.EarnDashboardFragmentPresenter
import unnamed.EarnDetailFragment
import unnamed.EarnPendingDialog
import unnamed.EarnProduct
import unnamed.EarnRefreshListener
import unnamed.InfoDialogFragment
import unnamed.IntentNavigator
import unnamed.ParcelableRecord
import unnamed.SignificantFigureConfig
import unnamed.TradeView

class EarnDashboardFragment : BaseMainFragment(), TradeView {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: EarnDashboardFragmentPresenter

    /** The presenter, under the name the list's action listener uses. */
    val presenter: EarnDashboardFragmentPresenter
        get() = mPresenter
    /**
     * Taken from the component in onCreate, configured in onViewCreated, and filled by showSorted
     * and setItems.
     */
    lateinit var adapter: EarnDashboardAdapter
    /**
     * Built on the first showError call and reused after that; onDestroyView dismisses it if it is
     * visible.
     */
    private var maxQuantityTooltip: InfoDialogFragment? = null
    private var earningBalanceTooltip: InfoDialogFragment? = null
    /**
     * These two are only read here, when onDestroyView dismisses them.
     */
    var rewardTooltip: InfoDialogFragment? = null
    var balanceTooltip: InfoDialogFragment? = null
    /**
     * Holds the last dialog opened by addItem, and each call replaces it, so only that one is
     * dismissed in onDestroyView.
     */
    private var assetDetailFragment: EarnPendingDialog? = null

    /**
     * Stays null until onViewCreated, so showLoading and hideContent do nothing before then.
     */
    private var progressDialog2: Dialog? = null
    /**
     * Both colors stay 0 if there is no context in onViewCreated; showDetail uses them to color
     * the lifetime reward.
     */
    private var successColor: Int = 0
    private var primaryTextColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the component is of any other type.
        val appComponent = this.component as DaggerFragmentComponent
        // sessionMonitor is set in apply, so it is in place before the presenter is used anywhere
        // else.
        mPresenter = EarnDashboardFragmentPresenter(
                appComponent.contextProvider.get(),
                AssetsPresenter(appComponent.assetsViewProvider.get())
            )
            .apply { sessionMonitor = appComponent.appComponent.appConfig }
        adapter = appComponent.earnDashboardAdapterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is attached before the layout is inflated, so onViewCreated can cast
        // mPresenter.view and call loadData with a view present.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_earn_dashboard, container, false)
    }

    override fun onDestroyView() {
        // Pass the current subscription to the data source, keyed by the presenter
        val assetsPresenter = mPresenter.assetsPresenter
        // run executes only when a subscription exists; a null subscription hands nothing over.
        assetsPresenter.subscription?.run {
            assetsPresenter.dataManager.trackDisposable(assetsPresenter.toString(), this)
        }

        // Both refreshes are cancelled before the presenter is detached from this view.
        mPresenter.cancelRateRefresh()
        mPresenter.cancelRefresh()
        mPresenter.detachView()
        // Dismisses the loading dialog and clears the swipe spinner before the dialogs below are
        // closed.
        hideContent()
        dismissDialog(balanceTooltip)
        dismissDialog(rewardTooltip)
        dismissDialog(earningBalanceTooltip)
        dismissDialog(maxQuantityTooltip)
        dismissDialog(assetDetailFragment)
        super.onDestroyView()
    }

    override fun onPause() {
        // Marks that a reload is owed. A pause followed by a resume clears the flag and calls
        // loadData exactly once.
        mPresenter.isLoading = true
        mPresenter.cancelRefresh()
        mPresenter.cancelRateRefresh()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mPresenter.isLoading)  {
            // The flag is cleared before loadData is called, so a second onResume without a pause
            // does not load again.
            mPresenter.isLoading = false
            mPresenter.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header_view.setTitle(getString(R.string.earn_header_earn))
        // Without a context both colors keep their default of 0.
        context?.let {
            successColor = AppUtils.getThemeColor(it, R.attr.color_semantic_success)
            primaryTextColor = AppUtils.getThemeColor(it, R.attr.text_primary)
        }
        progressDialog2 = AppUtils.createLoadingDialog(context)
        swipe_refresh.setOnRefreshListener(EarnRefreshListener(this))

        adapter.listener = EarnDashboardActionListener(this)
        rv_earn_assets.layoutManager = LinearLayoutManager(context)
        rv_earn_assets.adapter = adapter

        // The integers 0 to 3 tell EarnClickHandler which of the four views was tapped.
        ic_calculator.setOnClickListener(EarnClickHandler(0, this))
        btn_calculate_rewards.setOnClickListener(EarnClickHandler(1, this))

        tv_lifetime_reward_title.setOnClickListener(EarnClickHandler(2, this))
        tv_earning_balance_title.setOnClickListener(EarnClickHandler(3, this))

        // Load the earn config and the stored zero-balance preference into the presenter
        mPresenter.mEarnConfig = mPresenter.assetsPresenter.dataManager.mAppDataService.earnConfig
        // The service's loaded flag acts as the zero-balance preference, and the toggle listener
        // in setRefreshing writes it back.
        mPresenter.includeZeroBalances = mPresenter.assetsPresenter.dataManager.mAppDataService.loaded
        (mPresenter.view as TradeView).setRefreshing(mPresenter.includeZeroBalances)

        // The data load runs last, after the adapter, listeners and toggle state are in place.
        mPresenter.loadData()
    }

    /**
     * Hides the zero-balance toggle group and graphic and titles the list with available assets.
     * showPrice shows them and uses the all-assets title instead. Both show layout_unsubscribe and
     * hide layout_balances.
     */
    override fun showTotal(maxApy: Double) {
        group_show_zero_balances.visibility = View.GONE
        imv_graphic_earn.visibility = View.GONE

        // maxApy is formatted into the string resource using the default locale.
        tv_calculator_content.text = String.format(
            getString(R.string.earn_earn_crypto_subtitle_save_and_earn),
            maxApy
        )
        tv_assets_list_title.text = getString(R.string.earn_assets_title_available_assets)
        tv_assets_list_title.visibility = View.VISIBLE

        layout_unsubscribe.visibility = View.VISIBLE
        layout_balances.visibility = View.GONE
    }

    /**
     * Opens the detail dialog with the asset and the term-agreement flag under these two keys;
     * showDialogIfNotAdded keeps it from being added twice.
     */
    override fun updateItem(asset: EarnProduct, isTermAgreeNeeded: Boolean) {
        activity?.let {
            val fr = EarnDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("KEY_EARN_ASSET", asset)
            bundle.putBoolean("KEY_TERM_AGREEMENT", isTermAgreeNeeded)
            fr.arguments = bundle
            AppUtils.showDialogIfNotAdded(fr, it.supportFragmentManager)
        }
    }

    /**
     * Replaces rows in place by position and never changes the list size. For [A, null, C], row 0
     * becomes A, index 1 is skipped because it is null, and index 2 is skipped if isValidPosition
     * rejects it.
     */
    override fun setItems(assets: List<EarnProduct?>) {
        assets.forEachIndexed { index, item ->
            if (item != null && adapter.isValidPosition(index)) {
                adapter.items[index] = item
                // The item is passed as the change payload along with the position.
                adapter.notifyItemChanged(index, item)
            }
        }
    }

    override fun showRange(earningBalance: Double, earningBalanceEquivalence: Double, symbol: String, roundingConfig: SignificantFigureConfig) {
        displayTotal(tv_earning_balance_value, earningBalance, symbol, roundingConfig)
        displayTotalEquivalence(tv_earning_balance_equivalent, earningBalanceEquivalence, roundingConfig)
    }

    override fun showPrice(maxApy: Double) {
        group_show_zero_balances.visibility = View.VISIBLE
        imv_graphic_earn.visibility = View.VISIBLE

        tv_calculator_content.text = String.format(
            getString(R.string.earn_earn_crypto_subtitle_save_and_earn),
            maxApy
        )
        tv_assets_list_title.text = getString(R.string.earn_assets_title_all_assets)
        tv_assets_list_title.visibility = View.VISIBLE

        layout_unsubscribe.visibility = View.VISIBLE
        layout_balances.visibility = View.GONE
    }

    /**
     * The checked state is set before the listener is installed, so setting it does not trigger a
     * re-render.
     */
    override fun setRefreshing(isZeroBalanceChecked: Boolean) {
        toggle_show_zero_balances.isChecked = isZeroBalanceChecked
        toggle_show_zero_balances.setOnCheckedChangeListener { _, isChecked ->
            if (mPresenter.includeZeroBalances != isChecked) {
                mPresenter.assetsPresenter.dataManager.mAppDataService.loaded = isChecked
                mPresenter.includeZeroBalances = isChecked
                mPresenter.showAssets(mPresenter.assets)
            }
        }
    }

    /**
     * Shows the message in a warning dialog, and its callback restarts the main activity with the
     * argument 2.
     */
    override fun showTitle(error: String) {
        AppUtils.showDismissableWarningDialog(
            context, error, false
        ) {
            IntentNavigator.restartMainActivity(requireActivity(), 2)
        }
    }

    /**
     * Swaps the layouts the other way from showTotal and showPrice: layout_balances is shown and
     * layout_unsubscribe is hidden.
     */
    override fun showEmptyState() {
        group_show_zero_balances.visibility = View.VISIBLE
        imv_graphic_earn.visibility = View.VISIBLE
        tv_assets_list_title.text = getString(R.string.earn_assets_title_all_assets)
        tv_assets_list_title.visibility = View.VISIBLE

        layout_unsubscribe.visibility = View.GONE
        layout_balances.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        // The permission dialog is shown only while the fragment is attached to an activity.
        if (activity != null) {
            AppUtils.showPermissionDialog(context)
        }
    }

    override fun showLoading() {
        // show is called only when the dialog is hidden, so repeated calls do not show it again.
        progressDialog2?.apply {
            when {
                !isShowing -> show()
            }
        }
    }

    override fun hideContent() {
        progressDialog2?.apply {
            when {
                isShowing -> dismiss()
            }
        }

        // The safe call covers the synthetic view being null when the layout is gone.
        swipe_refresh?.apply {
            isRefreshing = false
        }
    }

    override fun showError() {
        activity?.let {
            if (maxQuantityTooltip == null) {
                maxQuantityTooltip = InfoDialogFragment.newInstance(ParcelableRecord.Builder()
                    .setId(getString(R.string.earn_assets_tooltip_max_quantity_title))
                    .setName(getString(R.string.earn_assets_tooltip_max_quantity_message))
                    .setLabel(getString(R.string.earn_assets_tooltip_max_quantity_learn_more))
                    .setReference(getString(R.string.earn_assets_tooltip_max_quantity_learn_more_url))
                    .build()
                )
            }
            // The !! holds here because the field was assigned just above if it was null.
            AppUtils.showDialogIfNotAdded(maxQuantityTooltip!!, it.supportFragmentManager)
        }
    }

    override fun onRetry() {
        activity?.let {
            if (earningBalanceTooltip == null) {
                // Built lazily and cached like maxQuantityTooltip, using the earning-balance
                // strings.
                earningBalanceTooltip = InfoDialogFragment.newInstance(ParcelableRecord.Builder()
                    .setId(getString(R.string.earn_assets_tooltip_earning_balance_title))
                    .setName(getString(R.string.earn_assets_tooltip_earning_balance_message))
                    .setLabel(getString(R.string.earn_assets_tooltip_earning_balance_learn_more))
                    .setReference(getString(R.string.earn_assets_tooltip_earning_balance_learn_more_url))
                    .build()
                )
            }
            AppUtils.showDialogIfNotAdded(earningBalanceTooltip!!, it.supportFragmentManager)
        }
    }

    override fun addItem(asset: EarnProduct) {
        activity?.let {
            // A new dialog is created on each call, unlike the cached tooltips.
            val dialog = EarnPendingDialog()
            val bundle = Bundle()
            bundle.putParcelable("KEY_EARN_ASSET", asset)
            dialog.arguments = bundle
            assetDetailFragment = dialog
            AppUtils.showDialogIfNotAdded(dialog, it.supportFragmentManager)
        }
    }

    override fun showSorted(
        assets: List<EarnProduct>,
        isTourMode: Boolean,
        roundingConfig: SignificantFigureConfig,
        hasNeverSubscribed: Boolean
    ) {
        // isTourMode drives both highlightReward and subscribed. They and roundingConfig are set
        // before replaceItems so the new rows bind with them.
        adapter.highlightReward = isTourMode
        adapter.roundingConfig = roundingConfig
        adapter.subscribed = isTourMode
        adapter.replaceItems(assets)
    }

    override fun showDetail(
        lifeTimeReward: Double,
        lifeTimeRewardEquivalence: Double,
        symbol: String,
        isBalanceUpdatable: Boolean,
        roundingConfig: SignificantFigureConfig
    ) {
        // The reward turns the success color when the balance is updatable and the primary text
        // color otherwise.
        tv_total_lifetime_reward.setTextColor(if (isBalanceUpdatable) successColor else primaryTextColor)
        displayTotal(tv_total_lifetime_reward, lifeTimeReward, symbol, roundingConfig)
        displayTotalEquivalence(tv_lifetime_reward_equivalent, lifeTimeRewardEquivalence, roundingConfig)
    }

    /**
     * Writes the symbol and the value formatted by roundingConfig into the balance format string;
     * a null value shows the init-value label instead.
     */
    fun displayTotal(textView: TextView, value: Double?, symbol: String, roundingConfig: SignificantFigureConfig) {
        val setInitValue = {
            textView.text = getString(R.string.earn_overview_label_init_value)
        }

        if (value != null) {
            textView.text = getString(
                R.string.earn_assets_label_balance_format,
                symbol,
                AppUtils.formatWithSettings(value, roundingConfig)
            )
        } else {
            setInitValue()
        }
    }

    /**
     * A null value hides the view. A non-null value sets the text only and does not change
     * visibility.
     */
    fun displayTotalEquivalence(textView: TextView, value: Double?, roundingConfig: SignificantFigureConfig) {
        val hideView = {
            textView.visibility = View.GONE
        }
        if (value != null) {
            textView.text = getString(
                R.string.wallet_main_label_aggregate_balance,
                AppUtils.formatWithSettings(value, roundingConfig)
            )
        } else {
            hideView()
        }
    }

    /**
     * Dismisses only a dialog that is non-null and visible; anything else is left as it is.
     */
    fun dismissDialog(dialog: BaseBottomSheetDialog?) {
        when {
            dialog != null && dialog.isVisible -> dialog.dismiss()
        }
    }

}
