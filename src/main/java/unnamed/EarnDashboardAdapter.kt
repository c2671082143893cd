/*
 * Binds earn products into rows of a load-more RecyclerView list and routes taps on a row or its
 * icons to an EarnDashboardListener. A full bind sets icon visibility from the adapter mode and
 * the product's state, formats balance and reward text with a significant-figure config, and
 * stores the product in the holder. The four click listeners are created once per adapter and find
 * their row through the holder set as each clicked view's tag. A payload bind redraws only the
 * lifetime reward, and the public fields are read at bind or click time, so changing them shows
 * only after rebinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R

import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

/**
 * Binds EarnProduct rows. The subscribed flag switches the whole list between subscribed-only
 * behaviour and the full list with subscribe icons.
 */
class EarnDashboardAdapter : LoadMoreAdapter<EarnDashboardAdapter.ItemViewHolder>() {
    /**
     * In this mode a row hides the subscribed information group and always shows the subscribe
     * icon; row taps are not reported, and the subscribe icon reports onSubscribedInfoClicked
     * instead of onSubscribeClicked.
     */
    var subscribed = true
    /**
     * When true, a full bind draws the lifetime reward in the muted colour whatever the product's
     * state.
     */
    var highlightReward = true
    /**
     * When null, each bind falls back to a fresh default SignificantFigureConfig.
     */
    var roundingConfig: SignificantFigureConfig? = null
    var listener: EarnDashboardListener? = null
    /**
     * Shared by every row; each listener learns which row was tapped only from the view tag set in
     * onBindViewHolder.
     */
    private val itemClickListener = EarnItemClickListener(1, this)
    private val subscribeClickListener = EarnItemClickListener(3, this)
    private val subscribeWithin24hClickListener = EarnItemClickListener(2, this)
    private val earningInfoClickListener = EarnItemClickListener(0, this)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every item must be an EarnProduct; any other item type throws ClassCastException here.
        val earnAsset = items[position] as EarnProduct
        val itemView = holder.itemView
        val context = itemView.context
        val isSubscribed = subscribed
        val highlightReward = highlightReward
        val significantFigureConfig = roundingConfig ?: SignificantFigureConfig()
        // Theme colours are resolved again on every full bind and kept on the holder, because
        // bindLifetimeReward reads them, including on payload binds.
        holder.apply {
            successColor = AppUtils.getThemeColor(context, R.attr.color_semantic_success)
            textPrimaryColor = AppUtils.getThemeColor(context, R.attr.text_primary)
            mutedColor = AppUtils.getThemeColor(context, R.attr.color_t4)
            this.earnAsset = earnAsset
        }
        if (isSubscribed) {
            itemView.findViewById<Group>(R.id.group_subscribed_information).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.icon_subscribe).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).visibility = View.GONE
        } else {
            itemView.findViewById<Group>(R.id.group_subscribed_information).visibility = View.VISIBLE
            val date = DateTimeUtil.currentTimeSeconds()
            val showSubscribeIcon = earnAsset.isSubscribed || earnAsset.isApyZero
            // A product that is neither subscribed nor at zero APY shows the subscribe icon;
            // otherwise the within-24h icon shows only while isPendingActivation holds for the
            // current time in seconds, and neither icon shows after that.
            if (!showSubscribeIcon) {
                itemView.findViewById<ImageView>(R.id.icon_subscribe).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).visibility = View.GONE
            } else if (earnAsset.isPendingActivation(date)) {
                itemView.findViewById<ImageView>(R.id.icon_subscribe).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.icon_subscribe).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).visibility = View.GONE
            }
        }
        itemView.findViewById<CurrencyImageView>(R.id.icon_currency).setCurrency(earnAsset.currency)
        itemView.findViewById<TextView>(R.id.tv_currency).text = earnAsset.currency
        // The APY value is inserted into the label resource with String.format.
        itemView.findViewById<TextView>(R.id.tv_apy).text = itemView.context.getString(R.string.earn_assets_label_available_apy)
                .format(earnAsset.apy)
        val color = if (earnAsset.isSubscribed) holder.textPrimaryColor else holder.mutedColor
        itemView.findViewById<FormattedPrecisionTextView>(R.id.tv_earning_balance_value).setTextColor(color)
        itemView.findViewById<FormattedPrecisionTextView>(R.id.tv_earning_balance_equivalence).setTextColor(holder.mutedColor)
        holder.setBalanceText(itemView.findViewById(R.id.tv_earning_balance_value), earnAsset.earningBalance, significantFigureConfig)
        holder.setEquivalenceText(itemView.findViewById(R.id.tv_earning_balance_equivalence), earnAsset.earningBalanceInHome, earnAsset.homeSymbol, significantFigureConfig)
        holder.bindLifetimeReward(itemView, earnAsset, significantFigureConfig, highlightReward)
        // Example: earning balance 5, max quantity 100 and available balance 200 give a cap of
        // min(100, 200) = 100, and 5 / 100 = 0.05 < 0.1 shows the icon; a balance of 150 above a
        // max quantity of 100 also shows it. A null earning balance or a zero cap skips the ratio,
        // so it never divides by zero.
        val showEarningBalanceInfoIcon: Boolean = if (earnAsset.isSubscribed) {
            val earningBalance = earnAsset.earningBalance ?: 0.0
            val maxQuantity = minOf(earnAsset.maxQuantity, earnAsset.availableBalance ?: 0.0)
            (earningBalance != 0.0 && maxQuantity != 0.0 && earningBalance / maxQuantity < 0.1) || (earnAsset.balance > 0 && earnAsset.balance > earnAsset.maxQuantity)
        } else false
        itemView.findViewById<ImageView>(R.id.icon_earning_balance_info).visibility = if (showEarningBalanceInfoIcon) View.VISIBLE else View.GONE
        // The holder is stored as the tag on the row and on each icon, so that
        // EarnItemClickListener can read the product from the last full bind.
        itemView.setOnClickListener(itemClickListener)
        itemView.tag = holder
        itemView.findViewById<ImageView>(R.id.icon_subscribe).setOnClickListener(subscribeClickListener)
        itemView.findViewById<ImageView>(R.id.icon_subscribe).tag = holder
        itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).setOnClickListener(subscribeWithin24hClickListener)
        itemView.findViewById<ImageView>(R.id.icon_subscribe_within_24h).tag = holder
        itemView.findViewById<ImageView>(R.id.icon_earning_balance_info).setOnClickListener(earningInfoClickListener)
        itemView.findViewById<ImageView>(R.id.icon_earning_balance_info).tag = holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_earn_asset, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * A payload whose first element is an EarnProduct refreshes only the lifetime reward, never
     * highlighted. holder.earnAsset is not replaced, so clicks keep the asset from the last full
     * bind. Any other payload falls back to a full bind.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is examined; any later payloads are ignored.
        if (payloads.isEmpty() || payloads[0] !is EarnProduct) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val earnAsset = payloads[0] as EarnProduct
            val significantFigureConfig = roundingConfig ?: SignificantFigureConfig()
            holder.bindLifetimeReward(holder.itemView, earnAsset, significantFigureConfig, false)
        }
    }

    /**
     * Keeps the theme colours and the product from the last full bind; a payload bind depends on
     * an earlier full bind having set the colours.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var successColor: Int = 0
        var textPrimaryColor: Int = 0
        var mutedColor: Int = 0
        lateinit var earnAsset: EarnProduct

        /**
         * A null or zero value clears the text; otherwise the currency sign and the rounded value
         * fill the equivalence format string.
         */
        fun setEquivalenceText(equivalenceTextView: FormattedPrecisionTextView, value: Double?, sign: String, roundingConfig: SignificantFigureConfig) {
            if (value != null && value != 0.0) {
                val context = equivalenceTextView.context
                equivalenceTextView.text = context.getString(R.string.earn_assets_label_balance_equivalence_format)
                        .format(sign, AppUtils.formatRounded(value, roundingConfig.sigFig, roundingConfig.zeroSigFig, roundingConfig.maxClamp))
            } else equivalenceTextView.text = ""
        }

        /**
         * A null or zero value shows the initial placeholder string instead of a formatted number.
         */
        fun setBalanceText(valueTextView: FormattedPrecisionTextView, value: Double?, roundingConfig: SignificantFigureConfig) {
            if (value == 0.0 || value == null) {
                valueTextView.text = valueTextView.context.getString(R.string.earn_assets_label_init_value)
            } else valueTextView.text = AppUtils.formatRounded(value, roundingConfig.sigFig, roundingConfig.zeroSigFig, roundingConfig.maxClamp)
        }

        fun bindLifetimeReward(holderView: View, earnProduct: EarnProduct, roundingConfig: SignificantFigureConfig, shouldHighlight: Boolean) = with(holderView) {
            // Muted when highlighting is requested or the product is not subscribed; otherwise
            // success colour while the product is active at the current time, and primary text
            // colour after that.
            val lifetimeRewardColor = if (shouldHighlight || !earnProduct.isSubscribed) mutedColor else if (earnProduct.isActive(DateTimeUtil.currentTimeSeconds())) {
                successColor
            } else textPrimaryColor
            findViewById<TextView>(R.id.tv_lifetime_reward_value).setTextColor(lifetimeRewardColor)
            findViewById<FormattedPrecisionTextView>(R.id.tv_lifetime_reward_value_equivalence).setTextColor(mutedColor)
            // The shown reward is pending plus earned, with each null taken as 0, so a product
            // with both null shows the placeholder.
            setBalanceText(findViewById(R.id.tv_lifetime_reward_value), AppUtils.addDecimals(earnProduct.effectivePendingReward
                    ?: 0.0, earnProduct.earnedReward ?: 0.0), roundingConfig)
            setEquivalenceText(findViewById(R.id.tv_lifetime_reward_value_equivalence), AppUtils.addDecimals(earnProduct.pendingRewardInHome
                    ?: 0.0, earnProduct.earnedRewardInHome ?: 0.0), earnProduct.homeSymbol, roundingConfig)
            // Makes the with block, and so the method, return Unit.
            Unit
        }
    }

    /**
     * Callbacks for taps on a row; every one except onSubscribedInfoClicked receives the product
     * from the tapped row's holder.
     */
    interface EarnDashboardListener {
        fun onItemClicked(earnAsset: EarnProduct)

        fun onSubscribeClicked(earnAsset: EarnProduct)

        fun onSubscribedWithin24hClicked(earnAsset: EarnProduct)

        fun onInfoClicked(earnAsset: EarnProduct)

        fun onSubscribedInfoClicked()
    }

    // type: 0 earning balance info icon, 1 whole item, 2 subscribe-within-24h icon, 3 subscribe icon
    private class EarnItemClickListener(val type: Int, val listener: Any) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The clicked view must be non-null and tagged with an ItemViewHolder, or this throws.
            val itemHolder = v!!.tag as ItemViewHolder
            when (type) {
                0 -> (listener as EarnDashboardAdapter).listener?.onInfoClicked(itemHolder.earnAsset)
                // Row taps are reported only when the adapter is not in subscribed mode.
                1 -> if (!(listener as EarnDashboardAdapter).subscribed) listener.listener?.onItemClicked(itemHolder.earnAsset)
                2 -> (listener as EarnDashboardAdapter).listener?.onSubscribedWithin24hClicked(itemHolder.earnAsset)
                3 -> {
                    val subscribedListener = (listener as EarnDashboardAdapter).listener
                    // In subscribed mode the subscribe icon reports the info callback, which takes
                    // no product.
                    if (listener.subscribed) subscribedListener?.onSubscribedInfoClicked()
                    else subscribedListener?.onSubscribeClicked(itemHolder.earnAsset)
                }
            }
        }

    }
}
