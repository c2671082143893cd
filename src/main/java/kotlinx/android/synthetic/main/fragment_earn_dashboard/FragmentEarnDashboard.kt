// Stand-in for the Kotlin Android Extensions package of layout fragment_earn_dashboard:
// the views that EarnDashboardFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_earn_dashboard

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader

/**
 * Provides the earn dashboard layout's views as Fragment extension properties, each a getter that
 * looks its view up through SyntheticViews.find on every access. header_view and swipe_refresh
 * share names with properties in other synthetic packages. A file that wildcard-imports more than
 * one such package therefore gets an ambiguous reference and must import these by name.
 */
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Fragment.swipe_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.swipe_refresh)
val Fragment.rv_earn_assets get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_earn_assets)
/**
 * The calculator icon and button are bare View, which is enough for click listeners and visibility
 * but not for text.
 */
val Fragment.ic_calculator get() = SyntheticViews.find<View>(this, R.id.ic_calculator)
val Fragment.btn_calculate_rewards get() = SyntheticViews.find<View>(this, R.id.btn_calculate_rewards)
val Fragment.tv_lifetime_reward_title get() = SyntheticViews.find<View>(this, R.id.tv_lifetime_reward_title)
val Fragment.tv_earning_balance_title get() = SyntheticViews.find<View>(this, R.id.tv_earning_balance_title)
/**
 * group_show_zero_balances is a View while toggle_show_zero_balances is a CompoundButton, so the
 * checked state can only be read from the toggle.
 */
val Fragment.group_show_zero_balances get() = SyntheticViews.find<View>(this, R.id.group_show_zero_balances)
val Fragment.imv_graphic_earn get() = SyntheticViews.find<View>(this, R.id.imv_graphic_earn)
val Fragment.tv_calculator_content get() = SyntheticViews.find<TextView>(this, R.id.tv_calculator_content)
val Fragment.tv_assets_list_title get() = SyntheticViews.find<TextView>(this, R.id.tv_assets_list_title)
val Fragment.layout_unsubscribe get() = SyntheticViews.find<View>(this, R.id.layout_unsubscribe)
val Fragment.layout_balances get() = SyntheticViews.find<View>(this, R.id.layout_balances)
/**
 * The earning balance and the lifetime reward each come as a value TextView and an equivalent
 * TextView, and each is set separately.
 */
val Fragment.tv_earning_balance_value get() = SyntheticViews.find<TextView>(this, R.id.tv_earning_balance_value)
val Fragment.tv_earning_balance_equivalent get() = SyntheticViews.find<TextView>(this, R.id.tv_earning_balance_equivalent)
val Fragment.toggle_show_zero_balances get() = SyntheticViews.find<CompoundButton>(this, R.id.toggle_show_zero_balances)
val Fragment.tv_total_lifetime_reward get() = SyntheticViews.find<TextView>(this, R.id.tv_total_lifetime_reward)
val Fragment.tv_lifetime_reward_equivalent get() = SyntheticViews.find<TextView>(this, R.id.tv_lifetime_reward_equivalent)
