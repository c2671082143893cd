// Stand-in for the Kotlin Android Extensions package of layout item_referral_payout (views of an inflated item):
// the views that ReferralPayoutAdapter look up by id, typed as they use them.
package kotlinx.android.synthetic.main.item_referral_payout.view

import android.view.View
import android.widget.TextView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

val View.iv_icon get() = SyntheticViews.find<CurrencyImageView>(this, R.id.iv_icon)
val View.tv_currency get() = SyntheticViews.find<TextView>(this, R.id.tv_currency)
val View.tv_amount get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_amount)
val View.tv_exchange_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_exchange_value)
