/*
 * Bottom-sheet dialog that shows a perpetual market's funding rate, driven by a
 * MarketCountdownPresenter attached in onCreate and stopped and detached in onDestroyView.
 * onViewCreated reads the market from the "perpetual_market" argument, loads the theme colours,
 * and adds a details button when a funding-rate URL exists for the market's currency pair. It
 * binds the market last. The presenter then calls showAmount, which renders the rate and time with
 * coloured spans.
 */
package unnamed

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.dialog_funding_rate.*

class FundingRateDialog : BaseBottomSheetDialog(), FundingRateView {

    override fun getContainerId(): Int = R.id.dialog_content_layout

    private lateinit var mPresenter: MarketCountdownPresenter

    // These are read in onViewCreated and stay 0 when no context is available there.
    private var buyColor = 0
    private var sellColor = 0
    private var textColor = 0

    override fun showAmount(fundingRate: Double, time: String) {
        // The rate is a fraction: 0.0005 is multiplied to 0.05, formatted in abbreviated form and
        // followed by %.
        val percentageStr = "${fundingRate.times(100).formatAbbreviated()}%"
        val message: String = String.format(getString(R.string.dashboard_intruction_perpetual_funding_rate_message), percentageStr, time)
        val spannable = SpannableString(message)
        val indexPercentage = message.indexOf(percentageStr)
        // indexOf returns -1 when the text is absent, and a match at index 0 is also left
        // uncoloured; rates of zero or more use the buy colour, and negative rates use the sell
        // colour.
        if (indexPercentage > 0) {
            val color = if (fundingRate >= 0) buyColor else sellColor
            spannable.setSpan(ForegroundColorSpan(color),
                    indexPercentage, indexPercentage + percentageStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Only the first occurrence of the time text gets the primary text colour.
        val indexTime = message.indexOf(time)
        if (indexTime > 0) {
            spannable.setSpan(ForegroundColorSpan(textColor),
                    indexTime, indexTime + time.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        funding_rate_tv.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = component.marketCountdownPresenterProvider.get()
        mPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_funding_rate, container, false)
    }

    override fun onDestroyView() {
        mPresenter.onStop()
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or a market, the colours and button are skipped and the market is
        // never bound to the presenter.
        val arguments = arguments ?: return
        val currentMarket: Product = arguments.getParcelable("perpetual_market") ?: return
        val context = context
        if (context != null) {
            buyColor = AppUtils.getThemeColor(context, R.attr.buy)
            sellColor = AppUtils.getThemeColor(context, R.attr.sell)
            textColor = AppUtils.getThemeColor(context, R.attr.text_primary)
        }
        ActivationPresenter.getInstance().findByCurrencyPairCode(currentMarket.currencyPairCode)?.getUrlPerpetualFundingRate()?.let {
            action_btn.apply {
                visibility = View.VISIBLE
                text = getString(R.string.dashboard_perpetual_dialog_button_more_detail)
                setOnClickListener(CopyTextClickListener(it, this@FundingRateDialog))
            }
        }
        mPresenter.bindMarket(currentMarket)
    }

}
