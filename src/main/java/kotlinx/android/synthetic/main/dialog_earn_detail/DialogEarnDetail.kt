// Stand-in for the Kotlin Android Extensions package of layout dialog_earn_detail:
// the views that EarnDetailFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_earn_detail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

/**
 * Every property in this package looks under fragment.getView(). They return null before the
 * fragment's view is created and after it is destroyed, so read them only while the view exists.
 */
val Fragment.tv_earned_reward_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_earned_reward_value)
val Fragment.tv_earning_balance_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_earning_balance_value)
val Fragment.tv_earned_reward_equivalent get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_earned_reward_equivalent)
val Fragment.tv_earning_balance_equivalent get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_earning_balance_equivalent)
val Fragment.tv_lifetime_reward_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_lifetime_reward_value)
val Fragment.tv_lifetime_reward_equivalent get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_lifetime_reward_equivalent)
val Fragment.tv_pending_reward_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_pending_reward_value)
val Fragment.tv_pending_reward_equivalent get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_pending_reward_equivalent)
/**
 * Typed as TextView, so its label can be changed as well as its click listener.
 */
val Fragment.btn_unsubscribe get() = SyntheticViews.find<TextView>(this, R.id.btn_unsubscribe)
/**
 * The Activity property in activity_earn_calculator has the same name. The receiver type decides
 * which one a call resolves to, so both packages can be imported together.
 */
val Fragment.btn_start_earning get() = SyntheticViews.find<View>(this, R.id.btn_start_earning)
val Fragment.tv_pending_reward_title get() = SyntheticViews.find<View>(this, R.id.tv_pending_reward_title)
/**
 * Typed as CurrencyImageView, so its own members are reachable. A view of another class under this
 * id fails on read with a ClassCastException.
 */
val Fragment.iv_coin_icon get() = SyntheticViews.find<CurrencyImageView>(this, R.id.iv_coin_icon)
val Fragment.tv_currency get() = SyntheticViews.find<TextView>(this, R.id.tv_currency)
val Fragment.tv_apy_value get() = SyntheticViews.find<TextView>(this, R.id.tv_apy_value)
/**
 * Returns a new lookup on each read, so keeping the value across a view recreation would hold a
 * detached view.
 */
val Fragment.tv_earn_from_value get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_from_value)
