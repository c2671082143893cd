/*
 * Bottom-sheet dialog that shows one earn product's balances, rewards and activation timing, and
 * serves as its presenter's view. onCreate builds the presenter chain, onCreateView attaches this
 * view, and onViewCreated reads the product from the arguments, styles the static fields, stores
 * product and config on the presenter, binds once through onOrderFilled and starts rate pushes and
 * refresh. The presenter's order callbacks then rebind different subsets of the amount fields.
 * onPause and onResume stop and restart refresh through the presenter's paused flag, and
 * onDestroyView tears down pushes, refresh, the view link and any open info dialogs.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import java.util.Objects
import kotlinx.android.synthetic.main.dialog_earn_detail.*
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import unnamed.AppUtils.addDecimals
import unnamed.AppUtils.getThemeColor

/**
 * Shows one earn product. The same view is used as the EarnDetailView for the presenter's order
 * callbacks.
 */
class EarnDetailFragment : BaseBottomSheetDialog(), EarnDetailView {

    /**
     * Both dialogs are dismissed in onDestroyView when set.
     */
    var primaryDialog: InfoDialogFragment? = null
    var secondaryDialog: InfoDialogFragment? = null

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: EarnDetailPresenter

    /**
     * Rebinds lifetime and pending figures in both currency and home currency, leaving the
     * earned-reward and earning-balance fields as they were.
     */
    override fun onOrderUpdated(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        bindLifetimeReward(earnAsset, roundingConfig)
        bindLifetimeEquivalent(earnAsset, roundingConfig)
        bindPendingReward(earnAsset, roundingConfig)
        bindPendingEquivalent(earnAsset, roundingConfig)
    }

    /**
     * Binds rewards and balances in the asset currency, then reuses onOrderCancelled for every
     * home-currency equivalent, so together they fill all amount fields; onViewCreated uses it for
     * the first bind.
     */
    override fun onOrderFilled(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        bindLifetimeReward(earnAsset, roundingConfig)
        bindPendingReward(earnAsset, roundingConfig)
        setBalanceText(tv_earned_reward_value, earnAsset.earnedReward, earnAsset.currencySymbol, roundingConfig)
        setBalanceText(tv_earning_balance_value, earnAsset.earningBalance, earnAsset.currencySymbol, roundingConfig)
        onOrderCancelled(earnAsset, roundingConfig)
    }

    /**
     * Touches only the home-currency equivalent fields.
     */
    override fun onOrderCancelled(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        bindLifetimeEquivalent(earnAsset, roundingConfig)
        bindPendingEquivalent(earnAsset, roundingConfig)
        setEquivalenceText(
            tv_earned_reward_equivalent,
            earnAsset.earnedRewardInHome,
            earnAsset.homeSymbol,
            roundingConfig
        )
        setEquivalenceText(
            tv_earning_balance_equivalent,
            earnAsset.earningBalanceInHome,
            earnAsset.homeSymbol,
            roundingConfig
        )
    }

    /**
     * Only when both parts are null is the placeholder shown; otherwise a missing part counts as
     * 0.0 before summing, e.g. earned 1.5 and pending null gives 1.5.
     */
    private fun bindLifetimeReward(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        if (earnAsset.earnedReward == null && earnAsset.effectivePendingReward == null) {
            tv_lifetime_reward_value.visibility = View.VISIBLE
            tv_lifetime_reward_value.text = getString(R.string.earn_assets_label_init_value)
        } else {
            setBalanceText(
                tv_lifetime_reward_value,
                addDecimals(earnAsset.earnedReward ?: 0.0, earnAsset.effectivePendingReward ?: 0.0),
                earnAsset.currencySymbol,
                roundingConfig
            )
        }
    }

    /**
     * Both null hides the field; otherwise the sum goes to setEquivalenceText, which also hides it
     * when the sum is exactly 0.0.
     */
    private fun bindLifetimeEquivalent(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        if (earnAsset.earnedRewardInHome == null && earnAsset.pendingRewardInHome == null) {
            tv_lifetime_reward_equivalent.visibility = View.GONE
        } else {
            setEquivalenceText(
                tv_lifetime_reward_equivalent,
                addDecimals(earnAsset.earnedRewardInHome ?: 0.0, earnAsset.pendingRewardInHome ?: 0.0),
                earnAsset.homeSymbol,
                roundingConfig
            )
        }
    }

    private fun bindPendingReward(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        setBalanceText(
            tv_pending_reward_value,
            earnAsset.effectivePendingReward,
            earnAsset.currencySymbol,
            roundingConfig
        )
    }

    private fun bindPendingEquivalent(earnAsset: EarnProduct, roundingConfig: RoundingConfig) {
        setEquivalenceText(
            tv_pending_reward_equivalent,
            earnAsset.pendingRewardInHome,
            earnAsset.homeSymbol,
            roundingConfig
        )
    }

    /**
     * Null and exactly zero both hide the equivalent rather than showing a zero amount; any other
     * value is formatted with the rounding config and placed after the home symbol through the
     * format string.
     */
    private fun setEquivalenceText(
        tv: FormattedPrecisionTextView,
        value: Double?,
        homeSymbol: String,
        roundingConfig: RoundingConfig
    ) {
        if (value == null || value == 0.0) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = String.format(
                tv.context.getString(R.string.earn_assets_label_balance_equivalence_format),
                homeSymbol,
                value.formatWithSettings(roundingConfig)
            )
        }
    }


    /**
     * Null and zero both show the placeholder, but only the null branch forces the view visible;
     * the zero and non-zero branches keep whatever visibility the view already had.
     */
    private fun setBalanceText(
        tv: FormattedPrecisionTextView,
        value: Double?,
        currencySymbol: String,
        roundingConfig: RoundingConfig
    ) {
        if (value == null) {
            tv.visibility = View.VISIBLE
            tv.text = getString(R.string.earn_assets_label_init_value)
        } else if(value == 0.0){
                tv.setText(R.string.earn_assets_label_init_value)
        } else {
                tv.text = String.format(
                    tv.getContext().getString(R.string.earn_assets_label_balance_format),
                    currencySymbol,
                    value.formatWithSettings(roundingConfig)
                )
            }

    }

    /**
     * Subscribed products get the primary colour, others the T4 colour.
     */
    private fun applySubscribedColor(textView: TextView, isSubscribed: Boolean, colorPrimary: Int, colorTextT4: Int) {
        textView.setTextColor(if (isSubscribed) colorPrimary else colorTextT4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter chain from the injected component
        val fragmentComponent = component
        val appComponent = fragmentComponent.appComponent
        // The chain is wired by hand from component getters; each requireNonNull throws
        // NullPointerException with its message if a getter returns null.
        val presenter = EarnDetailPresenter(
            EarnDataPresenter(
                QuickExchangePresenter(
                    Objects.requireNonNull(
                        appComponent.apiService2,
                        "Cannot return null from a non-@Nullable component method"
                    ),
                    Objects.requireNonNull(
                        appComponent.localService,
                        "Cannot return null from a non-@Nullable component method"
                    ),
                    Objects.requireNonNull(
                        appComponent.remoteConfigManager,
                        "Cannot return null from a non-@Nullable component method"
                    ),
                    fragmentComponent.exchangeRateServiceProvider.get()
                )
            ),
            fragmentComponent.contextProvider.get()
        )
        // sessionMonitor is assigned after construction, before the presenter is stored for later
        // lifecycle calls.
        presenter.sessionMonitor = Objects.requireNonNull(
            appComponent.appConfig,
            "Cannot return null from a non-@Nullable component method"
        )
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached here and detached in onDestroyView, so the presenter holds this view for
        // exactly one view lifecycle.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.dialog_earn_detail, container, false)
    }

    override fun onDestroyView() {
        (mPresenter.interactor as EarnDataPresenter).unbindEarnRatePusher()
        mPresenter.stopRefresh()
        mPresenter.detachView()
        primaryDialog?.dismiss()
        secondaryDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // paused is set only when a refresh task exists, so onResume restarts refresh only if one
        // was running at pause time.
        if (mPresenter.refreshTask != null) {
            mPresenter.paused = true
        }
        mPresenter.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshEarn, so a later resume without a new pause does not
        // refresh again.
        if (mPresenter.paused) {
            mPresenter.paused = false
            mPresenter.refreshEarn()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing product leave the layout's defaults and start no binding,
        // pushing or refresh.
        arguments?.let {
            val termAgreement = it.getBoolean("KEY_TERM_AGREEMENT")
            val earnAsset = it.getParcelable<EarnProduct>("KEY_EARN_ASSET")

            if (earnAsset == null) {
                return
            }
            val colorSuccess = getThemeColor(view.context, R.attr.color_semantic_success)
            val colorTextPrimary = getThemeColor(view.context, R.attr.text_primary)
            val colorTextT4 = getThemeColor(view.context, R.attr.color_t4)

            btn_unsubscribe.paintFlags = btn_unsubscribe.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            btn_unsubscribe.setStrikeThrough()
            // Unsubscribe appears only for subscribed products; start earning only for
            // unsubscribed ones whose APY is not zero.
            btn_unsubscribe.visibility = if (earnAsset.isSubscribed) View.VISIBLE else View.GONE
            btn_unsubscribe.setOnClickListener(UnsubscribeClickListener(earnAsset, termAgreement, this, view))
            btn_start_earning.visibility = if (!earnAsset.isSubscribed && !earnAsset.isApyZero) View.VISIBLE else View.GONE
            // Both click targets share EarnDetailClickListener and differ only in the first
            // argument.
            btn_start_earning.setOnClickListener(EarnDetailClickListener(0, this, view, termAgreement))
            tv_pending_reward_title.setOnClickListener(EarnDetailClickListener(1, this, view, termAgreement))
            iv_coin_icon.setCurrency(earnAsset.currency)
            tv_currency.text = earnAsset.currency
            tv_apy_value.text = String.format(view.context.getString(R.string.earn_view_detail_label_apy_format), earnAsset.apy)
            val nowInSec = DateTimeUtil.currentTimeSeconds()
            // Lifetime and pending values use the success colour when subscribed and active at
            // nowInSec, primary when subscribed but not active, and T4 when not subscribed.
            tv_lifetime_reward_value.apply {
                if (earnAsset.isSubscribed) {
                    if (earnAsset.isActive(nowInSec)) {
                        setTextColor(colorSuccess)
                    } else {
                        setTextColor(colorTextPrimary)
                    }
                } else {
                    setTextColor(colorTextT4)
                }
            }
            tv_pending_reward_value.apply {
                if (earnAsset.isSubscribed) {
                    if (earnAsset.isActive(nowInSec)) {
                        setTextColor(colorSuccess)
                    } else {
                        setTextColor(colorTextPrimary)
                    }
                } else {
                    setTextColor(colorTextT4)
                }
            }
            // These three fields use only the two-way subscribed colouring.
            applySubscribedColor(tv_earned_reward_value, earnAsset.isSubscribed, colorTextPrimary, colorTextT4)
            applySubscribedColor(tv_earning_balance_value, earnAsset.isSubscribed, colorTextPrimary, colorTextT4)
            applySubscribedColor(tv_earn_from_value, earnAsset.isSubscribed, colorTextPrimary, colorTextT4)

            // Not subscribed shows the not-earning label; subscribed with a null activeFrom leaves
            // the layout text unchanged.
            if (earnAsset.isSubscribed) {
                val activeFrom = earnAsset.activeFrom
                if (activeFrom != null) {
                    val now = DateTimeUtil.currentTimeSeconds()
                    // Time until activation while pending, elapsed earning time otherwise
                    if (earnAsset.isPendingActivation(now)) {
                        // Times are stored in seconds and multiplied by 1000 for the millisecond
                        // arguments; with activeFrom 3600 s ahead the span renders as a future
                        // time such as in 1 hour, with minimum resolution 0.
                        tv_earn_from_value.text = (DateUtils.getRelativeTimeSpanString(
                            (earnAsset.activeFrom ?: now) * 1000,
                            now * 1000,
                            0
                        ).toString())

                    } else {
                        tv_earn_from_value.setStrikeThrough()
                        val relativeTime = activeFrom.toRelativeTime(view.context)
                        // A blank relative time keeps the previous text.
                        if (relativeTime.isNotBlank()) {
                            tv_earn_from_value.text = relativeTime
                        }
                        tv_earn_from_value.setOnClickListener(
                            TimestampClickListener(activeFrom, this, earnAsset, view)
                        )
                    }
                }
            } else {
                tv_earn_from_value.text = getString(R.string.earn_view_detail_label_not_earning)
            }

            // Product, term flag and earn config are stored on the presenter before the first bind
            // and refresh.
            mPresenter.earnAsset = earnAsset
            mPresenter.termAgreement = termAgreement
            val interactor = mPresenter.interactor as EarnDataPresenter
            val appDataService = interactor.repository.mAppDataService
            val earnConfig = appDataService.earnConfig
            mPresenter.earnConfig = earnConfig
            // The view cast resolves to this fragment, attached in onCreateView; the initial full
            // bind uses the config's rounding, then pushes and refresh start.
            mPresenter.earnAsset?.let { asset ->
                (mPresenter.view as EarnDetailView).onOrderFilled(asset, earnConfig.rounding)
                (mPresenter.interactor as EarnDataPresenter).bindEarnRatePusher(earnAsset)
                mPresenter.refreshEarn()
            }
        }
    }


    /**
     * Id of the layout container this bottom sheet uses.
     */
    override fun getContainerId(): Int {
        return R.id.earn_detail_layout
    }

}
