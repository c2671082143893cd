/*
 * A ConstraintLayout that shows a portfolio's total balance and a pie chart of its portions, and
 * shows one asset's figures when a slice is tapped. The constructor reads one styled boolean to
 * choose the card or full layout, and every later view lookup goes through findCachedView. The
 * home account, crypto account, rate, pie data and listeners live in fields that the display
 * methods read, so callers must set them before taps or hide toggles arrive, or lateinit access
 * throws. Slice taps run showBalance or showTotalAccount and then notify the
 * PieInteractionListener, while the eye icon flips balanceHidden, calls applyHideState and
 * notifies the OnBalanceHideListener.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R
import mobi.gartator.widgets.HideValueTextView
import mobi.gartator.widgets.chart.piechart.BalancePieChart
import unnamed.AssetAmount
import unnamed.AssetWithFee
import unnamed.BankTransferQuote
import unnamed.CombinedAssetPosition
import unnamed.FormatUtils
import unnamed.PieAnimationInterpolator
import unnamed.PieChartAnimation
import unnamed.PieData
import unnamed.ThemeAttrs
import unnamed.WithdrawInfo

class PortfolioView : ConstraintLayout {
    /**
     * Multiplies the combined portion's amount in showBalance to give its crypto equivalent; it
     * stays 0.0 until setHomeBtcRate is called.
     */
    private var homeBtcRate: Double = 0.0
    /**
     * The eye click handler calls this without checking, so setBalanceListener must run before the
     * icon can be tapped.
     */
    private lateinit var mHideListener: OnBalanceHideListener

    fun interface OnBalanceHideListener {
        fun onHideChanged(hidden: Boolean)
    }

    /**
     * Gets the tapped slice's currency, or the first member's currency for the combined slice, and
     * an event when the selection is cleared.
     */
    interface PieInteractionListener {
        fun onPortionSelected(currency: String)
        fun onPieCleared()
    }

    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
   private var homeAccount: BankTransferQuote? = null
   /**
    * The denominator for every per-asset percentage in showBalance, set by setHomeAccount.
    */
   private var totalAccount = 0.0
   var cryptoTotal = 0.0
    private lateinit var mCryptoAccount: WithdrawInfo
    /** The crypto account whose precision the equivalent balance is shown in. */
    var cryptoAccount: WithdrawInfo
        get() = mCryptoAccount
        set(value) { mCryptoAccount = value }
    /**
     * Changed by the eye click or setBalanceHidden; applyHideState turns it into visibility,
     * gravity and icon changes.
     */
    private var balanceHidden = false
    /**
     * Picks the card layout and also turns off total text resizing and slice tap handling, and
     * sets left-aligned gravity when hidden.
     */
    private var isCard = false
    /**
     * Assigned in setPieData2; isOtherOrLastAsset, showBalance and getOtherAccountName all read
     * its last portion, so pie data must be set before they run.
     */
    private lateinit var mPieData: PieData
    private lateinit var mPieInteraction: PieInteractionListener
    private var eyeClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            balanceHidden = !balanceHidden
            val eyeImageView = findCachedView(R.id.eyeImv) as ImageView
            if (balanceHidden) eyeImageView.setImageResource(R.drawable.ic_eye_hide)
            else eyeImageView.setImageResource(R.drawable.ic_eye_show)
            applyHideState()
            mHideListener.onHideChanged(balanceHidden)
        }
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Reads the first attribute of the styleable as a boolean, defaulting to false, and
        // recycles the TypedArray so it returns to the pool.
        val typedArray = context.obtainStyledAttributes(attributeSet, ThemeAttrs.portfolioView)
        isCard = typedArray.getBoolean(0, false)
        typedArray.recycle()

        // Inflating with this view as root attaches the layout's children directly, which is what
        // lets findViewById on this view find them.
        if (isCard) {
            View.inflate(context, R.layout.portfolio_view_card, this)
        } else {
            View.inflate(context, R.layout.portfolio_view, this)
        }
        val eyeImageView = findCachedView(R.id.eyeImv) as ImageView
        eyeImageView.setOnClickListener(eyeClickListener)
    }

    private var totalText: String = ""

    /**
     * True when the asset is itself the combined position, or when the last portion is combined
     * and holds a member whose currency matches case-insensitively; for example, a last portion
     * holding XRP and ADA matches an asset "ada". last() throws if portions is empty.
     */
    fun isOtherOrLastAsset(assetItem: AssetAmount): Boolean {
        if (assetItem is CombinedAssetPosition) return true
        val lastItem = mPieData.portions.last()
        if (lastItem is CombinedAssetPosition) {
            lastItem.combinedAssets.forEach {
                if (it.currency.equals(assetItem.asset.currency, true)) return true
            }
        }
        return false
    }

    /**
     * Swaps the total header for the asset group, fills the asset fields and marks the matching
     * slice as selected on the chart.
     */
    fun showBalance(balance: AssetAmount) {
        val totalGroup = findCachedView(R.id.totalAccountTitleGroup) as ConstraintLayout
        totalGroup.visibility = View.GONE
        val assetGroup = findCachedView(R.id.groupAsset) as ConstraintLayout
        assetGroup.visibility = View.VISIBLE
        // In the combined case, everything comes from the last portion: a 250 amount out of a 1000
        // total shows 25 percent, the value uses the home precision (2 if absent), and the crypto
        // line is amount times homeBtcRate.
        if (isOtherOrLastAsset(balance)) {
            (findCachedView(R.id.tvAssetName) as TextView).text = mPieData.portions.last().asset.currency
            val totalOtherAmount = mPieData.portions.last().amount
            (findCachedView(R.id.tvAssetPercent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_asset_percent, FormatUtils.formatAbbreviated(totalOtherAmount / totalAccount * 100))
            (findCachedView(R.id.tvTotalAccountValue) as HideValueTextView).setTextValue(FormatUtils.formatWithGrouping(totalOtherAmount, homeAccount?.precision ?: 2))
            (findCachedView(R.id.tvAccountSymbol) as TextView).text = homeAccount?.currency
            (findCachedView(R.id.tvOtherAsset) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tvOtherAsset) as TextView).text = this.getOtherAccountName()
            (findCachedView(R.id.tvCryptoEquivalent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_btc_equivalent_balance, FormatUtils.formatWithGrouping(totalOtherAmount * homeBtcRate, mCryptoAccount.precision))
            (findCachedView(R.id.balancePieChart) as BalancePieChart).setOnPortionClick(mPieData.portions.last().asset.currency)

        } else {
            (findCachedView(R.id.tvOtherAsset) as TextView).visibility = View.GONE
            (findCachedView(R.id.tvAssetName) as TextView).text = balance.asset.currency
            (findCachedView(R.id.tvAssetPercent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_asset_percent, FormatUtils.formatAbbreviated(balance.amount / totalAccount * 100))
            // Shows the asset's own balance field in its own precision, while balance.amount feeds
            // the percentage and the home currency equivalent.
            val withdrawBalance = balance.asset.run {
                FormatUtils.formatWithGrouping(this.balance, precision)
            }

            (findCachedView(R.id.tvTotalAccountValue) as HideValueTextView).setTextValue(withdrawBalance)
            (findCachedView(R.id.tvAccountSymbol) as TextView).text = balance.asset.currency
            // For the home currency, the fee field of AssetWithFee is shown as the crypto
            // equivalent, and the cast throws for other AssetAmount types. Any other asset shows
            // its amount in home currency; a null homeAccount makes this test false.
            if (balance.asset.currency.equals(homeAccount?.currency, true)) {
                (findCachedView(R.id.tvCryptoEquivalent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_btc_equivalent_balance,
                        FormatUtils.formatWithGrouping((balance as AssetWithFee).fee, mCryptoAccount.precision))
            } else {
                (findCachedView(R.id.tvCryptoEquivalent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_equivalent_balance,
                        FormatUtils.formatWithGrouping(balance.amount, homeAccount?.precision ?: 2), homeAccount?.currency
                                ?: "")
            }
            (findCachedView(R.id.balancePieChart) as BalancePieChart).setOnPortionClick(balance.asset.currency)
        }
    }

    /**
     * Restores the total header, redraws the stored total and crypto lines, and clears the chart
     * selection.
     */
    fun showTotalAccount() {
        val totalGroup = findCachedView(R.id.totalAccountTitleGroup) as ConstraintLayout
        totalGroup.visibility = View.VISIBLE
        val assetGroup = findCachedView(R.id.groupAsset) as ConstraintLayout
        assetGroup.visibility = View.GONE
        (findCachedView(R.id.tvOtherAsset) as TextView).visibility = View.GONE
        refreshTotalValue()
        updateCryptoEquivalent()
        (findCachedView(R.id.balancePieChart) as BalancePieChart).clearPie()
    }

    /**
     * Reads mCryptoAccount, so setCryptoAccount has to have run first.
     */
    fun updateCryptoEquivalent() {
        (findCachedView(R.id.tvCryptoEquivalent) as TextView).text = context.getString(R.string.home_portfolio_pie_chart_btc_equivalent_balance,
                FormatUtils.formatWithGrouping(cryptoTotal, mCryptoAccount.precision))
    }

    /**
     * Stores the account and total, reveals the total area in place of the loading group, formats
     * the total once, and sizes its text.
     */
    fun setHomeAccount(homeAccount: BankTransferQuote?, totalAccount: Double) {
        this.homeAccount = homeAccount
        this.totalAccount = totalAccount
        val totalGroup = findCachedView(R.id.totalAccountTitleGroup) as ConstraintLayout
        totalGroup.visibility = View.VISIBLE
        (findCachedView(R.id.llTotalAccount) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.loadingGroup) as Group).visibility = View.GONE
        // Cached so refreshTotalValue can redraw the total after a per-asset view without
        // formatting it again.
        totalText = FormatUtils.formatWithGrouping(this.totalAccount, this.homeAccount?.precision ?: 2)
        // Setting 32sp first makes the getter return pixels, which are scaled and divided by
        // density back to sp. At the default font scale, 20 or more characters gives 16sp, 12 to
        // 19 gives 24sp, and shorter totals stay at 32sp.
        if (!isCard) {
            // Long totals get a smaller text size, converted from pixels back to sp
            (findCachedView(R.id.tvTotalAccountValue) as TextView).textSize = 32F
            (findCachedView(R.id.tvTotalAccountValue) as TextView).textSize =
                    if (totalText.length >= 20) {
                        ((findCachedView(R.id.tvTotalAccountValue) as TextView).textSize * 50 / 100 / context.resources.displayMetrics.density)
                    } else if (totalText.length >= 12) {
                        ((findCachedView(R.id.tvTotalAccountValue) as TextView).textSize * 75 / 100 / context.resources.displayMetrics.density)
                    } else {
                        32F
                    }
        }

        refreshTotalValue()
    }

    fun refreshTotalValue() {
        (findCachedView(R.id.tvTotalAccountValue) as HideValueTextView).setTextValue(totalText)
        (findCachedView(R.id.tvAccountSymbol) as TextView).text = homeAccount?.currency
    }

    /**
     * Hides the empty-state and asset groups, stores the data and draws the chart, with or without
     * animation.
     */
    fun setPieData2(pieData: PieData, withAnimation: Boolean) {
        (findCachedView(R.id.growGroup) as Group).visibility = View.GONE
        (findCachedView(R.id.groupAsset) as ConstraintLayout).visibility = View.GONE
        this.mPieData = pieData
        if (withAnimation) {
            (findCachedView(R.id.balancePieChart) as BalancePieChart).run {
                // setPieData has to run before pieRenderData is read, so the one-second animation
                // gets the new render data.
                val pieChartAnimation = PieChartAnimation(this).apply {
                    duration = 1000
                }
                this.setPieData(pieData)
                pieChartAnimation.renderData = this.pieRenderData
                pieChartAnimation.interpolator = PieAnimationInterpolator()
                this.startAnimation(pieChartAnimation)
            }
        } else {
            (findCachedView(R.id.balancePieChart) as BalancePieChart).setPieData(pieData)

        }

        // Only the full layout reacts to slice taps; the card just draws the chart.
        if (!isCard) {

            (findCachedView(R.id.balancePieChart) as BalancePieChart).setChartClick(object : BalancePieChart.ChartClickListener {
                override fun onAssetClick(asset: AssetAmount) {
                    showBalance(asset)
                    if (isOtherOrLastAsset(asset)) {
                        // This cast assumes the combined position is the last portion, and
                        // combinedAssets[0] throws if it is empty.
                        val otherCombined = mPieData.portions.last() as CombinedAssetPosition
                        val firstAsset = otherCombined.combinedAssets[0]
                        mPieInteraction.onPortionSelected(firstAsset.currency)
                    } else {
                        mPieInteraction.onPortionSelected(asset.asset.currency)
                    }
                }

                override fun onClearClick() {
                    showTotalAccount()
                    mPieInteraction.onPieCleared()
                }
            })
        }


    }

    /**
     * Lists the combined currencies. With more than four, the first four are each followed by ",
     * ", then " +" and the remaining count, so A to F gives "A, B, C, D,  +2". With four or fewer,
     * they are joined by ", " with no trailing separator.
     */
    private fun getOtherAccountName(): String {
        var otherNamesText = ""
        val lastCombined = mPieData.portions.last() as CombinedAssetPosition
        if (lastCombined.combinedAssets.size > 4) {
            val subList = lastCombined.combinedAssets.subList(0, 4)
            subList.forEach {
                otherNamesText = otherNamesText.plus(it.currency).plus(", ")
            }
            otherNamesText = otherNamesText.plus(" +").plus(lastCombined.combinedAssets.size - subList.size)
        } else {
            lastCombined.combinedAssets.forEachIndexed { index, assetPosition ->
                otherNamesText = if (index != lastCombined.combinedAssets.size.minus(1)) {
                    otherNamesText.plus(assetPosition.currency).plus(", ")
                } else {
                    otherNamesText.plus(assetPosition.currency)
                }
            }
        }

        return otherNamesText
    }

    /**
     * Hides the chart and every balance area, clears the chart's render data and invalidates it so
     * the old slices disappear, then shows the grow group with two strings joined.
     */
    fun showEmptyState() {
        (findCachedView(R.id.balancePieChart) as BalancePieChart).visibility = View.GONE
        (findCachedView(R.id.totalAccountTitleGroup) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.loadingGroup) as Group).visibility = View.GONE
        (findCachedView(R.id.groupAsset) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.llTotalAccount) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.balancePieChart) as BalancePieChart).setMRenderData(listOf())
        (findCachedView(R.id.balancePieChart) as BalancePieChart).invalidate()
        (findCachedView(R.id.growGroup) as Group).visibility = View.VISIBLE
        (findCachedView(R.id.tv_grow) as TextView).text = StringBuilder().append(context.getString(R.string.home_portfolio_pie_chart_plant_bud)).append(context.getString(R.string.home_portfolio_pie_chart_grow_your_portfolio))
                .toString()
    }

    /**
     * When hidden, the symbol is GONE but the crypto line is INVISIBLE and keeps its space. The
     * content is centred on the full layout and left-aligned on the card. The icon is set in both
     * branches, so setBalanceHidden keeps it in step too.
     */
    fun applyHideState() {
        (findCachedView(R.id.tvTotalAccountValue) as HideValueTextView).setHide(balanceHidden)
        if (balanceHidden) {
            (findCachedView(R.id.tvAccountSymbol) as TextView).visibility = View.GONE
            (findCachedView(R.id.tvCryptoEquivalent) as TextView).visibility = View.INVISIBLE
            if (isCard) {
                (findCachedView(R.id.contentLayout) as LinearLayout).gravity = Gravity.START
                (findCachedView(R.id.llTotalAccount) as LinearLayout).gravity = Gravity.START
            } else {
                (findCachedView(R.id.contentLayout) as LinearLayout).gravity = Gravity.CENTER
                (findCachedView(R.id.llTotalAccount) as LinearLayout).gravity = Gravity.CENTER
            }
            (findCachedView(R.id.eyeImv) as ImageView).setImageResource(R.drawable.ic_eye_hide)
        } else {
            (findCachedView(R.id.tvAccountSymbol) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tvCryptoEquivalent) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.contentLayout) as LinearLayout).gravity = Gravity.START
            (findCachedView(R.id.llTotalAccount) as LinearLayout).gravity = Gravity.START
            (findCachedView(R.id.eyeImv) as ImageView).setImageResource(R.drawable.ic_eye_show)
        }
    }

    /**
     * Does nothing when the state is unchanged, and unlike the eye click it does not notify
     * mHideListener.
     */
    fun setBalanceHidden(isHidden: Boolean) {
        if (balanceHidden != isHidden) {
            balanceHidden = isHidden
            applyHideState()
        }
    }

    fun setPieInteractionListener(pieInteraction: PieInteractionListener) {
        this.mPieInteraction = pieInteraction
    }

    fun setBalanceListener(hideListener: OnBalanceHideListener) {
        this.mHideListener = hideListener
    }

    /** The two listeners as properties, for screens that assign them. */
    var balanceListener: OnBalanceHideListener
        get() = mHideListener
        /**
         * The renamed JVM setter keeps this property from clashing with setBalanceListener, which
         * has the same signature.
         */
        @JvmName("assignBalanceListener") set(value) { setBalanceListener(value) }
    var pieInteractionListener: PieInteractionListener
        get() = mPieInteraction
        @JvmName("assignPieInteractionListener") set(value) { setPieInteractionListener(value) }

    /**
     * Forwards to setPieData2 with the same arguments.
     */
    fun setPieData(pieData: PieData, withAnimation: Boolean) = setPieData2(pieData, withAnimation)

    fun setBaseAccount(homeAccount: BankTransferQuote?, total: Double) = setHomeAccount(homeAccount, total)

    /** The crypto account and its total, then the equivalent balance shown in it. */
    fun setCryptoAccount(account: WithdrawInfo, total: Double) {
        // The account is set before the total, so updateCryptoEquivalent formats with the new
        // account's precision.
        cryptoAccount = account
        cryptoTotal = total
        updateCryptoEquivalent()
    }

    fun setHomeBtcRate(homeBtcRate: Double?) {
        // The !! throws NullPointerException when null is passed.
        this.homeBtcRate = homeBtcRate!!
    }


    // Looks views up once and keeps them by id
    fun findCachedView(id: Int): View? {

        // A null lookup result is stored, but it still counts as a miss, so the next call searches
        // again. Callers cast with as, so an id that is not in the inflated layout throws there.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![id]
        if (cacheView == null) {
            cacheView = this.findViewById(id)
            viewCache!![id] = cacheView
        }

        return cacheView
    }

}
