/*
 * Drives an earnings calculator screen: the user picks an earn product and an amount, and the
 * activity estimates compounded earnings over a week, month or year, plus their value in a home
 * currency. The presenter, attached in onCreate, sends back product lists, currency symbols,
 * exchange rates and sign-in state through the OrderView callbacks. onDeferredInit must run before
 * any amount is formatted, because it sets the rounding config and wires the views. Typed amounts
 * flow through a debounced Flowable into inputAmount, then into validateInputAmount, then into
 * updateEarnAmount and updateHomeCurrencyAmount. Text set by the code detaches the text watcher
 * first, so those writes do not re-enter that pipeline.
 */
package mobi.gartator.ui.earn.calculator

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible

import com.gartator.liquid.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.pow

import kotlinx.android.synthetic.main.activity_earn_calculator.*

import mobi.gartator.ui.base.BaseLoggedActivity

import unnamed.AmountChangeSource
import unnamed.AppUtils
import unnamed.EarnAssetListDialog
import unnamed.EarnCalculatorPresenter
import unnamed.EarnInputFocusListener
import unnamed.EarnProduct
import unnamed.EarnSeekBarListener
import unnamed.ActivationPresenter
import unnamed.FormatUtils
import unnamed.IntentNavigator
import unnamed.OrderView
import unnamed.RxSchedulers
import unnamed.SignificantFigureConfig
import unnamed.VisaButtonRunnable

class EarnCalculatorActivity : BaseLoggedActivity(), OrderView {

    companion object {
        /**
         * Index of the product preselected when the list arrives and nothing is chosen yet.
         */
        const val DEFAULT_POSITION = 0

        /** Closes the amount keyboard of the given calculator (the asset picker's click handler). */
        @JvmStatic
        fun dismissKeyboard(activity: EarnCalculatorActivity) = activity.dismissKeyboard()
    }

    /**
     * Resolved from the theme in onDeferredInit; both stay 0 until then.
     */
    var errorColor = 0
    var normalTextColor = 0

    /**
     * Set by dismissDialog; once true, updateDepositVisibility keeps the deposit hint hidden.
     */
    private var isSignedOut = false
    lateinit var mInputAmountTextWatcher: TextWatcher
    /**
     * Subscription to the debounced amount stream, disposed in onDestroy.
     */
    private var inputAmountDisposable: Disposable? = null
    @Inject
    lateinit var mPresenter: EarnCalculatorPresenter
    var assetListFragment: EarnAssetListDialog? = null
    private lateinit var mLoadingDialog: Dialog
    private lateinit var mRoundingConfig: SignificantFigureConfig

    // Used for frontend validation error.
    private var errorDismissDelay: Long = 2000

    // Variable to hold input value from user
    var selectedEarnAsset: EarnProduct? = null
    /**
     * Periods per year, used to divide a year's seconds: 12 for a month, 52 for a week, 1 for a
     * year.
     */
    var earnPeriod = 12.0
    var inputAmount: Double = 0.0
    /**
     * Stays 0 until showBalance delivers a rate, so the home-currency estimate reads 0 before
     * then.
     */
    private var homeCurrencyRate: Double = 0.0
    private var earnedAmount: Double = 0.0
    /**
     * Becomes true once a debounced amount arrives while the field has focus; after that,
     * switching product keeps the typed text instead of resetting it to "0".
     */
    var hasUserInput = false
    private var earnCurrencySymbol: String = ""
    private var homeCurrencySymbol: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_calculator)

        component.inject(this)
        mLoadingDialog = AppUtils.createLoadingDialog(this)
        mLoadingDialog.setCancelable(false)
        mLoadingDialog.setCanceledOnTouchOutside(false)

        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        // The amount stream and pending presenter work are stopped before detachView, so no
        // callback reaches a view that is going away.
        inputAmountDisposable?.dispose()
        mPresenter.cancelPendingUpdate()
        mPresenter.unsubscribe()
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Data is requested on every resume, not only on first creation.
        mPresenter.loadEarnData()
    }

    override fun onBackPressed() {
        // A first back press closes the in-screen amount keyboard; only a later one leaves the
        // screen.
        if (keyboard_layout.isVisible) {
            keyboard_layout.hideKeyboard()
            ed_input_amount.clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 400 closes this screen as well; the finish override then
        // reports RESULT_OK to its own caller.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    // region template ui impl
    override fun showItems(earnList: ArrayList<EarnProduct>) {
        // A new dialog is built on each list delivery and replaces the one that layout_asset
        // opens.
        val earnAssetListDialogFragment = EarnAssetListDialog()
        // Set the arguments
        val bundle = Bundle()
        bundle.putParcelableArrayList("list_asset_earn", earnList)
        earnAssetListDialogFragment.arguments = bundle

        earnAssetListDialogFragment.listener = EarnAssetListDialog.OnAssetSelectedListener { earnAsset ->
            bindEarnAsset(earnAsset)
        }
        assetListFragment = earnAssetListDialogFragment

        // Keeps the earlier choice across reloads; with no choice yet the first product is taken,
        // so the list must not be empty then.
        selectedEarnAsset = selectedEarnAsset ?: earnList[DEFAULT_POSITION]
        selectedEarnAsset?.let { bindEarnAsset(it) }
    }

    override fun showToast(symbol: String?, quotingPrecision: Int) {
        // Only stores the home-currency symbol; it appears at the next updateHomeCurrencyAmount.
        symbol?.let { homeCurrencySymbol = it }
    }

    override fun showErrorCode(symbol: String?, quotingPrecision: Int) {
        // Stores the earn-currency symbol and redraws the estimate so the symbol shows at once.
        symbol?.let { earnCurrencySymbol = it }
        selectedEarnAsset?.let {
            updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
        }
    }

    override fun showBalance(homeCurrency: String, rate: Double) {
        // A new rate immediately reconverts the current estimate.
        homeCurrencyRate = rate
        updateHomeCurrencyAmount()
    }

    override fun showMessage(errorMessage: String?) {
        AppUtils.showDismissableWarningDialog(this, errorMessage, true, DialogInterface.OnDismissListener {
            // Dismissing the warning restarts the main activity instead of staying here.
            IntentNavigator.restartMainActivity(this@EarnCalculatorActivity, 2)
        })
    }

    override fun showEmpty() {
        input_amount_maximum_error.visibility = View.GONE
        // Fills the field with the product's maximum quantity, or 0 when no product is selected.
        inputAmount = selectedEarnAsset?.maxQuantity ?: 0.0
        val amount: String = AppUtils.formatWithSettings(inputAmount, mRoundingConfig)
        // The watcher is detached while the text is written and re-added at the end, so this write
        // bypasses the debounced stream.
        ed_input_amount.removeTextChangedListener(mInputAmountTextWatcher)
        ed_input_amount.setTextColor(normalTextColor)
        ed_input_amount.setText(amount)
        selectedEarnAsset?.let {
            updateDepositVisibility(it)
            updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
        }
        ed_input_amount.addTextChangedListener(mInputAmountTextWatcher)
    }

    override fun clearList() {
        // Hides the loading dialog; hideLoading below is the method that shows it.
        mLoadingDialog.hide()
    }

    override fun hideLoading() {
        // Shows the loading dialog, which onCreate made non-cancelable.
        mLoadingDialog.show()
    }

    /**
     * Function to handle listener for signed out / negative case
     */
    override fun dismissDialog() {
        btn_start_earning.visibility = View.GONE
        layout_fund.visibility = View.GONE
        btn_sign_in.visibility = View.VISIBLE
        btn_sign_in.setOnClickListener {
            IntentNavigator.openSignInWithDestinations(this,
                AppUtils.createEarnDashboardIntent(this))
        }
        // From here on, updateDepositVisibility keeps tv_deposit hidden.
        isSignedOut = true
    }

    override fun onDeferredInit() {
        val config = ActivationPresenter.getInstance().referralConfig
        mRoundingConfig = config.rounding
        // A configured delay replaces the 2000 ms default used when a maximum error is raised.
        config.autoFillDelay?.let {
            errorDismissDelay = it.toLong()
        }
        errorColor = AppUtils.getThemeColor(ed_input_amount.context, R.attr.color_semantic_danger)
        normalTextColor = AppUtils.getThemeColor(ed_input_amount.context, R.attr.text_primary)

        header.leftIcon.setOnClickListener {
            onBackPressed()
        }

        btn_deposit.setOnClickListener {
            IntentNavigator.openFundWithParam(context = this, isWithFiat = false)
        }

        btn_visa.setOnClickListener {
            IntentNavigator.openSlideToActivate(this, AppUtils.createEarnDashboardIntent(this))
        }

        btn_start_earning.setOnClickListener {
            // Relies on showItems having selected a product before the button is tapped.
            IntentNavigator.openSubscribeEarn(this, selectedEarnAsset!!)
        }
        btn_visa.post(VisaButtonRunnable(this))

        layout_asset.setOnClickListener {
            assetListFragment?.show(supportFragmentManager, EarnAssetListDialog::class.java.simpleName)
        }

        // region bottom seek bar initialization
        seek_bar.setOnSeekBarChangeListener(EarnSeekBarListener(this))
        ed_input_amount.setOnFocusChangeListener(EarnInputFocusListener(this))
        keyboard_layout.bindEditText(ed_input_amount)
        // Amount changes are debounced for 300 ms with only the latest kept, then handled on the
        // main thread.
        inputAmountDisposable = Flowable.create(AmountChangeSource(this), BackpressureStrategy.LATEST)
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(RxSchedulers.computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ amount ->
                if (ed_input_amount.hasFocus()) {
                    // Emissions that arrive while the field is unfocused do not set the flag.
                    hasUserInput = true
                }
                inputAmount = amount
                validateInputAmount()
            })
        // endregion

        tv_1_week.setOnClickListener {
            // With 52 periods, the exponent in updateEarnAmount becomes about 606,860 seconds.
            earnPeriod = 52.0
            selectedEarnAsset?.let {
                updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
            }
        }

        tv_1_month.setOnClickListener {
            earnPeriod = 12.0
            selectedEarnAsset?.let {
                updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
            }
        }

        tv_1_year.setOnClickListener {
            earnPeriod = 1.0
            selectedEarnAsset?.let {
                updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
            }
        }
    }
    // endregion

    fun updateEarnAmount(earningBalance: Double, yieldPerSec: Double?, period: Double) {
        // 31556736 seconds = 365.24 days
        earnedAmount = ((1 + (yieldPerSec?: 0.0)).pow(31556736.0 / period) - 1) * earningBalance
        // The estimate is compound growth over a year's seconds divided by the period. For
        // example, with yieldPerSec 1e-9 and period 1, (1+1e-9)^31556736 ≈ 1.0321, so 1000 earns
        // about 32.1. A null yield gives 0.
        val amount: String = AppUtils.formatWithSettings(earnedAmount, mRoundingConfig)
        tv_earn_amount.text = getString(R.string.earn_assets_label_balance_format, earnCurrencySymbol, amount)
        updateHomeCurrencyAmount()
    }

    private fun updateHomeCurrencyAmount() {
        // Multiplies the latest estimate by the rate, with the home symbol as prefix.
        val amount: String = AppUtils.formatWithSettings(earnedAmount * homeCurrencyRate, mRoundingConfig)
        tv_earn_home_currency.text = "≈ $homeCurrencySymbol$amount"
    }

    private fun bindEarnAsset(earnData: EarnProduct) {
        // Any pending presenter update is cancelled before the product switches.
        mPresenter.cancelPendingUpdate()
        ed_input_amount.setTextColor(normalTextColor)
        ed_input_amount.removeTextChangedListener(mInputAmountTextWatcher)
        selectedEarnAsset = earnData
        val currency: String = earnData.currency
        val earningBalance: Double? = earnData.earningBalanceValue

        // The symbol and the rate come back asynchronously through showErrorCode and showBalance.
        mPresenter.loadCurrencyInfo(currency, disableBuy = false)
        mPresenter.sendRequestForHomeGetExchangeRate(currency)

        val isEnoughDeposit: Boolean = earnData.isSubscribed
        // Products already subscribed hide the start-earning button.
        btn_start_earning.visibility = if (isEnoughDeposit) View.GONE else View.VISIBLE

        if (!hasUserInput)
            ed_input_amount.setText("0")
        // When the amount is empty or zero, the default is the product's earning balance if it is
        // non-zero, otherwise 10% of maxQuantity (maxQuantity 500 gives 50).
        if (AppUtils.parseDoubleOrZero(ed_input_amount.numberText) == 0.0 || inputAmount == 0.0) {
            inputAmount = if (earningBalance != null && earningBalance != 0.0) earningBalance else earnData.maxQuantity * 10 / 100
        }
        val amount: String = AppUtils.formatWithSettings(inputAmount, mRoundingConfig)
        ed_input_amount.setText(amount)
        validateInputAmount()
        ed_input_amount.addTextChangedListener(mInputAmountTextWatcher)

        imv_currency.setCurrency(currency)
        tv_earn_asset.text = getString(R.string.earn_calculator_label_current_currency, currency)
        tv_earn_asset_apy.text = getString(R.string.earn_calculator_label_current_available_apy, earnData.apy)
        // Overwrites the value computed by validateInputAmount above; "-" stays until showBalance
        // or the next update recomputes it.
        tv_earn_home_currency.text = "-"
    }
    private fun validateInputAmount() {
        selectedEarnAsset?.let {
            // An amount above maxQuantity is flagged but still used for the estimate below.
            if (inputAmount > it.maxQuantity) {
                ed_input_amount.setTextColor(errorColor)
                input_amount_maximum_error.visibility = View.VISIBLE
                tv_maximum_error.text = String.format(getString(R.string.earn_calculator_error_maximum),
                    FormatUtils.formatStringValue(it.maxQuantity.toString()), it.currency)
                // The presenter receives the delay taken from config in onDeferredInit, 2000 ms by
                // default.
                mPresenter.addHandlerAndRunnable((errorDismissDelay))
            } else {
                ed_input_amount.setTextColor(normalTextColor)
                input_amount_maximum_error.visibility = View.GONE
            }
            updateDepositVisibility(it)
            updateEarnAmount(inputAmount, it.estYieldSec, earnPeriod)
        }
    }
    private fun updateDepositVisibility(earnData: EarnProduct) {
        if (!isSignedOut) {
            // Without an earning balance, the hint keeps its current visibility.
            earnData.earningBalanceValue?.let {
                // show text deposit if input amount greater than balance
                tv_deposit.visibility = if (inputAmount > it) View.VISIBLE else View.GONE
            }
        } else {
            tv_deposit.visibility = View.GONE
        }
    }

    /**
     * Same as the keyboard branch of onBackPressed, but it never leaves the screen.
     */
    fun dismissKeyboard() {
        if (keyboard_layout.isVisible) {
            keyboard_layout.hideKeyboard()
            ed_input_amount.clearFocus()
        }
    }

    override fun finish() {
        // Every finish, including the one from onActivityResult, reports RESULT_OK to the caller.
        this.setResult(Activity.RESULT_OK)
        super.finish()
    }
}
