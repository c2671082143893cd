/*
 * Shows the user's trading fee tier, maker and taker fees for currency pairs and perpetuals,
 * recent trading volume and the pay-fees switch, implementing TradeFeesView so a
 * TradeFeesPresenter can push values into it. The presenter is built in onCreate, attached in
 * onCreateView and detached in onDestroyView. onViewCreated wires listeners, fills placeholder
 * volumes, creates the loading dialog and only then asks the presenter to start loading. The
 * loading dialog is shared state between showLoading, hideLoading and teardown.
 */
package mobi.gartator.ui.setting.userfees

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import java.util.Objects

import kotlinx.android.synthetic.main.fragment_user_fees.*

import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.main.MainActivity

import unnamed.DaggerFragmentComponent
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.TradeFeePresenter
import unnamed.TradeFeesPresenter
import unnamed.TradeFeesView
import unnamed.UserFeesCheckedListener

class UserFeesFragment: BaseMainFragment(), TradeFeesView {
    lateinit var mPresenter: TradeFeesPresenter
    /**
     * Stays null until onViewCreated creates it, so showLoading and hideLoading do nothing before
     * then.
     */
    var loadingDialog: Dialog? = null

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls are harmless.
     */
    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * One method serves both sections: isPerpetual picks which text view receives the formatted
     * days, currency and volume.
     */
    override fun showLastTradeVolume(isPerpetual: Boolean, days: String, currency: String, volume: String) {
        if (isPerpetual) {
            tv_last_trade_perpetual_volume.text = String.format(getString(R.string.settings_fees_content_last_30_days_trading_vol_perpetual, days, currency, volume))
        } else {
            tv_last_trade_currency_pair_volume.text = String.format(getString(R.string.settings_fees_content_last_30_days_trading_vol_currency_pair, days, currency, volume))
        }
    }
    /**
     * Shows only when the dialog exists and is hidden, so overlapping load starts do not call show
     * twice.
     */
    override fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    /**
     * The matching next-level view is made visible as its text is set; safe calls skip it when the
     * view is gone.
     */
    override fun setNextLevelText(isPerpetual: Boolean, string: String) {
        if (isPerpetual) {
            tv_next_level_perpetual?.apply {
                visibility = View.VISIBLE
                text = string
            }
        }
        else {
            tv_next_level_currency_pair?.apply {
                visibility = View.VISIBLE
                text = string
            }
        }
    }

    override fun setCurrentLevel(userTier: Int) {
       tv_current_level_value?.text = userTier.toString()
    }

    override fun setTradingFees(currencyPairMaker: String, currencyPairTaker: String, perpetualMaker: String, perpetualTaker: String) {
        tv_content_value_currency_pair_maker.text = currencyPairMaker
        tv_content_value_currency_pair_taker.text = currencyPairTaker
        tv_content_value_perpetual_maker.text = perpetualMaker
        tv_content_value_perpetual_taker.text = perpetualTaker
    }

    override fun setPayFeesEnabled(enabled: Boolean) {
        pay_fees_switch?.setSwitchState(enabled)
    }

    /**
     * The presenter is created here, before onCreateView, because onCreateView attaches the view
     * to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = component as DaggerFragmentComponent
        val realtimeSocketManager = appComponent.contextProvider.get()
        mPresenter = TradeFeesPresenter(realtimeSocketManager, TradeFeePresenter(appComponent.dataManagerProvider.get()))
        // requireNonNull throws with this message if the component returns no app config, which
        // the link listeners below read.
        mPresenter.appConfig = Objects.requireNonNull(appComponent.appComponent.appConfig,
                "Cannot return null from a non-@Nullable component method")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching happens before the layout is inflated, so the presenter must not touch views
        // until startViewTradeFees runs in onViewCreated.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_user_fees, container, false)
    }

    override fun onDestroyView() {
        // Detaching first stops presenter callbacks from reaching views that are about to be
        // destroyed; the open dialog is then dismissed.
        mPresenter.detachView()
        hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is forced visible only when hosted by MainActivity.
        if (activity is MainActivity) {
            header_view.visibility = View.VISIBLE
        }
        header_view.setOnLeftIconClickListener {
            activity?.onBackPressed()
        }

        // The level text and its icon open the same levels page built from the presenter's app
        // config.
        tv_all_levels.setOnClickListener { goToWebUrl(AppConfig.getLevelUrl(mPresenter.appConfig)) }
        icon_all_levels.setOnClickListener { goToWebUrl(AppConfig.getLevelUrl(mPresenter.appConfig)) }
        btn_buy_qash.setOnClickListener { goToWebUrl(AppConfig.getQashUrl(mPresenter.appConfig)) }

        pay_fees_switch.setCheckedChangeListener(UserFeesCheckedListener(this))

        // Both volume rows first show the default period and initial value with an empty currency,
        // until the presenter reports real figures.
        showLastTradeVolume(false, getString(R.string.settings_fees_content_last_30_days_trading_vol_default), "",
                getString(R.string.settings_fees_value_init))
        showLastTradeVolume(true, getString(R.string.settings_fees_content_last_30_days_trading_vol_default), "",
                getString(R.string.settings_fees_value_init))

        // Created before startViewTradeFees so that a showLoading call from the presenter finds a
        // dialog to show.
        loadingDialog = AppUtils.createLoadingDialog(context)
        mPresenter.startViewTradeFees()
    }
}
