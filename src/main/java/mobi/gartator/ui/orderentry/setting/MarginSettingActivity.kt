/*
 * Edits the margin settings of one trade. The activity reads a TradeSettings from the
 * "order_setting" intent extra, hands it to a MarginSettingsPresenter, and lets the presenter fill
 * the screen back through the MarginSettingView methods. There are two leverage controls: a list
 * of fixed levels in selectionLayout, or a gauge in infinityLeverageView, and saveSettings uses
 * whichever is visible. Settings are saved on back press or on stop. They are copied into the
 * presenter's accountSettings, stored through the interactor, and sent to the caller as a
 * RESULT_OK result. The flags isBackPressed and isStopped keep the two save triggers from saving
 * twice, and keep a save that starts from onStop from finishing the activity.
 */
package mobi.gartator.ui.orderentry.setting

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.ui.orderentry.funding.FundingCurrenciesDialog
import mobi.gartator.widgets.viewCustom.LeverageBarView
import mobi.gartator.widgets.viewGroup.InfinityLeverageView
import mobi.gartator.widgets.viewGroup.MarginModeMenuLayout
import mobi.gartator.widgets.viewGroup.MarginTypeMenuLayout
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.SelectionLayout
import unnamed.WalletAccount
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.Currency
import unnamed.InfoDialogFragment
import unnamed.LeaderboardComparator
import unnamed.LeftIconClickListener
import unnamed.LeverageLimit
import unnamed.MarginSettingFundingListener
import unnamed.MarginSettingView
import unnamed.MarginSettingsPresenter
import unnamed.ParcelableRecord
import unnamed.TradeSettings

class MarginSettingActivity : BaseLoggedActivity(), MarginSettingView {

    @BindView(R.id.header_view)
    lateinit var headerView: GartatorHeader

    @BindView(R.id.market_type_menu_layout)
    lateinit var marginTypeMenuLayout: MarginTypeMenuLayout

    @BindView(R.id.funding_currency_tv)
    lateinit var fundingCurrencyTv: TextView

    @BindView(R.id.funding_currency_message_tv)
    lateinit var fundingCurrencyMessageTv: TextView

    @BindView(R.id.leverage_layout)
    lateinit var selectionLayout: SelectionLayout

    @BindView(R.id.infinity_leverage_view)
    lateinit var infinityLeverageView: InfinityLeverageView

    @BindView(R.id.mode_form)
    lateinit var modeForm: MarginModeMenuLayout

    @BindView(R.id.margin_views_group)
    lateinit var marginViewsGroup: Group

    @BindView(R.id.more_ic)
    lateinit var moreFundingCurrencyIc: ImageView

    /**
     * Created in onCreate, so showLoading and hideLoading only work after onCreate has run.
     */
    lateinit var loadingDialog: Dialog

    /**
     * Assigned in onDeferredInit; onStop, onDestroy and saveSettings read it, so it must be set
     * before any of them runs.
     */
    lateinit var presenter: MarginSettingsPresenter

    /**
     * Holds the most recent confirm dialog so that onDestroy can dismiss it if it is still
     * visible; each showConfirmDialog call replaces the reference.
     */
    var dialogFragment: InfoDialogFragment? = null

    /**
     * Built on the first getFundingCurrenciesDialog call and reused after that, so the list and
     * selection set by setFundingCurrencies carry over to later openings.
     */
    private var fundingCurrenciesDialog: FundingCurrenciesDialog? = null

    /**
     * Set by onBackPressed and never cleared here; once it is true, onStop skips its own save, so
     * a back press saves only once.
     */
    var isBackPressed = false

    /**
     * True only while a save started from onStop is in progress or has run; returnOrderSetting
     * then neither sets a result nor finishes. onStart resets it.
     */
    var isStopped = false

    // The gauge's risk limits tap reaches this activity's presenter through it.
    @Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
    val leverageGaugeListener: InfinityLeverageView.LeverageGaugeListener by lazy {
        MarginSettingLeverageListener(this)
    }

    /**
     * super is not called; leaving the screen happens through saveSettings, which ends in
     * returnOrderSetting and finish.
     */
    override fun onBackPressed() {
        isBackPressed = true
        saveSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_setting)

        loadingDialog = AppUtils.createLoadingDialog(this)
    }

    override fun onDeferredInit() {
        // Views are bound here rather than in onCreate, so no bound view can be touched before
        // onDeferredInit.
        ButterKnife.bind(this)

        // Throws ClassCastException if the component is any other type.
        val component = component as DaggerFragmentComponent
        sessionMonitor = component.appComponent.appConfig
        presenter = component.marginSettingsPresenterProvider.get()
        // The view must be attached before presenter.view is used just below.
        presenter.attachView(this)

        headerView.setOnLeftIconClickListener(LeftIconClickListener(this))

        // Get extras from intent
        val tradeSettings: TradeSettings? = intent.getParcelableExtra("order_setting")
        // Without settings to edit, the activity closes with no result.
        if (tradeSettings == null) {
            finish()
            return
        }

        // Must be set before any save, because saveSettings dereferences tradingSettings with !!.
        presenter.tradingSettings = tradeSettings

        presenter.view.setMarketType(tradeSettings.marketType)

        presenter.view.showLoading()

        // Loads the saved trading config; the accounts and leverage limits follow from it.
        presenter.interactor.reload()

        // Tracking
        val screenPage = when {
            // isMarketType3 is tested first, so if both flags are true the perpetual screen name
            // is used.
            tradeSettings.isMarketType3 -> "order_entry_perpetual_settings_100"
            tradeSettings.isMarketType2 -> "order_entry_infinity_settings_100"
            else -> "order_entry_margin_settings_100"
        }
        setScreenNameWithDetail(screenPage, tradeSettings.currencyPairCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()

        dialogFragment?.let {
            if (it.isVisible) it.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        // Save settings onStop too
        if (!isBackPressed) {
            isStopped = true
            saveSettings()
        }
    }

    fun saveSettings() {
        // A visible selectionLayout means the fixed-level margin path; any other visibility means
        // the gauge path.
        if (selectionLayout.visibility == View.VISIBLE) {
            // Leverage
            val leveragePrefix = getString(R.string.market_search_leverage_level)
            // Items are built from market_search_leverage_level_x; removing the
            // market_search_leverage_level text and trimming must leave only digits. For example,
            // if the item reads "Leverage 10" and the prefix is "Leverage", the result is 10. Any
            // leftover character makes toInt throw NumberFormatException.
            val leverageLevel = selectionLayout.currentItem.replace(leveragePrefix, "").trim().toInt()

            // Margin mode
            val marginMode = modeForm.currentMode
            presenter.tradingSettings!!.updateMarginSettings(presenter.marginMode, presenter.marginType, marginMode,
                    leverageLevel)

            // The same values also go into accountSettings, so the stored config matches the
            // TradeSettings returned to the caller.
            presenter.accountSettings.fundingCurrency = presenter.defaultCurrency
            presenter.accountSettings.marginType = presenter.marginMode
            presenter.accountSettings.leverageLevel = leverageLevel
            presenter.accountSettings.marginTradingMode = marginMode
            presenter.interactor.saveTradingConfig(presenter.accountSettings)

            // Calls back into this activity; it finishes with a result unless the save came from
            // onStop.
            presenter.view.returnOrderSetting(presenter.tradingSettings!!)
        } else {
            // Leverage
            val leverageLevel = infinityLeverageView.currentLeverage
            // Margin mode
            val marginMode = modeForm.currentMode
            presenter.tradingSettings!!.updateInfinitySettings(presenter.marginMode, presenter.marginType, marginMode,
                    leverageLevel)

            presenter.accountSettings.fundingCurrency = presenter.defaultCurrency
            // Perpetual markets keep their own margin type and mode fields. Other gauge markets
            // share marginType with the margin path and store their mode in infinityTradingMode.
            if (presenter.tradingSettings!!.isMarketType3) {
                presenter.accountSettings.perpetualMarginType = presenter.marginMode
                presenter.accountSettings.perpetualTradingMode = marginMode
            } else {
                presenter.accountSettings.marginType = presenter.marginMode
                presenter.accountSettings.infinityTradingMode = marginMode
            }
            presenter.interactor.saveTradingConfig(presenter.accountSettings)

            presenter.view.returnOrderSetting(presenter.tradingSettings!!)
        }
    }

    /**
     * The accounts argument is not used; the list comes from the last setFundingCurrencies call.
     */
    override fun showFundingCurrencyList(accounts: List<WalletAccount>) {
        // The picker's list is already set through setFundingCurrencies; it opens on the shown one.
        openFundingCurrencies(fundingCurrencyTv.text.toString())
    }

    override fun openFundingCurrencies(currencyName: String) {
        // The picker opens only for the "cross" type (any letter case) and only when it has at
        // least one currency; otherwise the call does nothing.
        if ("cross".equals(marginTypeMenuLayout.currentType, ignoreCase = true)
                && getFundingCurrenciesDialog().currencies.isNotEmpty()) {
            getFundingCurrenciesDialog().selectedCurrency = currencyName
            AppUtils.showDialogIfNotAdded(getFundingCurrenciesDialog(), supportFragmentManager)
        }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun setCurrentMode(modeValue: String) {
        modeForm.currentMode = modeValue
    }

    override fun setFundingCurrency(currencyName: String) {
        fundingCurrencyTv.text = currencyName
    }

    override fun setFundingCurrencies(accounts: List<WalletAccount>, fundingCurrencyName: String) {
        getFundingCurrenciesDialog().apply {
            // Clearing first replaces the list instead of adding to it, so repeated calls leave no
            // duplicates.
            currencies.clear()
            currencies.addAll(accounts)
        }
        getFundingCurrenciesDialog().selectedCurrency = fundingCurrencyName
    }

    override fun updateMarginType(marginTypeValue: String) {
        marginTypeMenuLayout.setCurrentType(marginTypeValue)
        // The check reads currentType back after setting it. INVISIBLE keeps the icon's layout
        // space, so the row does not shift when the type changes.
        moreFundingCurrencyIc.visibility = if ("cross".equals(marginTypeMenuLayout.currentType,
                        ignoreCase = true)) View.VISIBLE else View.INVISIBLE
        modeForm.marginType = marginTypeValue
    }

    /**
     * Lazy init FundingCurrenciesDialog
     *
     * @return not null
     */
    fun getFundingCurrenciesDialog(): FundingCurrenciesDialog {
        if (fundingCurrenciesDialog == null) {
            fundingCurrenciesDialog = FundingCurrenciesDialog()
            // The selection listener is attached once, when the dialog is created.
            fundingCurrenciesDialog!!.currencySelectListener = MarginSettingFundingListener(this)
        }
        return fundingCurrenciesDialog!!
    }

    override fun setMarketType(marketType: Int) {
        modeForm.setMarketType(marketType)
    }

    override fun showMessage(message: String) {
        AppUtils.showWarningOrPermissionDialog(this, message)
    }

    override fun showFundingCurrencyMessage(message: String) {
        fundingCurrencyMessageTv.text = message
        // Dims the currency text to 40% while the message is shown; hideFundingCurrencyMessage
        // restores it.
        fundingCurrencyTv.alpha = 0.4f
        fundingCurrencyMessageTv.visibility = View.VISIBLE
    }

    override fun hideFundingCurrencyMessage() {
        // Alpha is restored only if the message was showing, so repeated calls do nothing.
        if (fundingCurrencyMessageTv.visibility == View.VISIBLE) {
            fundingCurrencyMessageTv.visibility = View.GONE
            fundingCurrencyTv.alpha = 1f
        }
    }

    override fun returnOrderSetting(tradeSettings: TradeSettings) {
        // A stop-triggered save keeps the config store but skips setting the result and finishing.
        if (isStopped) {
            return
        }

        val intent = Intent()
        intent.putExtra("order_setting", tradeSettings)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setLeverageOptions(leverageOptions: IntArray, selected: Int) {
        marginViewsGroup.visibility = View.VISIBLE
        val leverageString = ArrayList<String>()
        // Options use the same format string as the selected item below, so setSelectedItem can
        // match an entry when selected is one of the options.
        for (i in leverageOptions.indices) {
            leverageString.add(getString(R.string.market_search_leverage_level_x, leverageOptions[i]))
        }
        selectionLayout.setData(leverageString)
        selectionLayout.setSelectedItem(getString(R.string.market_search_leverage_level_x, selected))
    }

    override fun setLeverageLevels(leverageLevels: List<LeverageLimit>) {
        val dataList = infinityLeverageView.dataList
        dataList.clear()
        // The limits are sorted with LeaderboardComparator before they fill the gauge's list;
        // updateInfinityLeverage depends on this order.
        val sortedLeverageLevel = leverageLevels.sortedWith(LeaderboardComparator<LeverageLimit>())
        dataList.addAll(sortedLeverageLevel)
        val leverageBarView = infinityLeverageView.findViewById<LeverageBarView>(R.id.leverage_bar_view)!!
        val size = dataList.size

        // With an empty list the bar's counters stay as they were, but the bar is still redrawn.
        // Otherwise the last index is selected and nothing is highlighted.
        if (size > 0) {
            leverageBarView.itemCount = size
            leverageBarView.selectedIndex = size - 1
            leverageBarView.lastIndex = size - 1
            leverageBarView.highlightedIndex = -1
        }
        leverageBarView.invalidate()
    }

    override fun updateInfinityLeverage(leverageLevel: Int, quantity: Double, currency: Currency) {
        infinityLeverageView.visibility = View.VISIBLE
        infinityLeverageView.updateQuantity(quantity, currency.quotingPrecision, currency.currency)
        val leverageBarView = infinityLeverageView.findViewById<LeverageBarView>(R.id.leverage_bar_view)!!

        var progressIndex = 0
        if (infinityLeverageView.dataList.isNotEmpty()) {
            var leverageLevelIndex = 0
            // Linear search for the first limit whose leverageLevel matches. If none matches,
            // leverageLevelIndex ends equal to the list size.
            for (item in infinityLeverageView.dataList) {
                if (item.leverageLevel == leverageLevel) {
                    break
                }
                leverageLevelIndex++
            }

            // The bar index runs opposite to the list order. For example, with 4 limits and a
            // match at index 1, the result is 4 - 1 - 1 = 2. With no match it becomes -1, and with
            // an empty list it stays 0.
            progressIndex = infinityLeverageView.dataList.size - leverageLevelIndex - 1
        }
        leverageBarView.selectedIndex = progressIndex
        leverageBarView.updateProgress(progressIndex)
        leverageBarView.invalidate()
        // The listener is set again on every update, but the lazy property hands over the same
        // instance each time.
        infinityLeverageView.setOnLeverageGaugeListener(leverageGaugeListener)
    }

    override fun showConfirmDialog(messageResId: Int, buttonTextResId: String, buttonConfirmResId: String) {
        // The message resource and the two button texts go into the record's status, id and name
        // fields, which InfoDialogFragment receives through newInstance.
        val builder = ParcelableRecord.Builder()
        builder.status = messageResId
        builder.setId(buttonTextResId)
        builder.setName(buttonConfirmResId)
        dialogFragment = InfoDialogFragment.newInstance(ParcelableRecord(builder), null)
        AppUtils.showDialogIfNotAdded(dialogFragment!!, supportFragmentManager)
    }

}
