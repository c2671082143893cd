// Stand-in for the Kotlin Android Extensions package of layout fragment_user_fees:
// the views that UserFeesFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_user_fees

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.CustomSwitchCompat
import mobi.gartator.widgets.viewGroup.GartatorHeader

/**
 * Every read of these properties calls SyntheticViews.find with the fragment and the id, so each
 * use looks the view up again; the type argument is the type the caller gets back.
 */
val Fragment.tv_last_trade_perpetual_volume get() = SyntheticViews.find<TextView>(this, R.id.tv_last_trade_perpetual_volume)
val Fragment.tv_last_trade_currency_pair_volume get() = SyntheticViews.find<TextView>(this, R.id.tv_last_trade_currency_pair_volume)
val Fragment.tv_next_level_perpetual get() = SyntheticViews.find<TextView>(this, R.id.tv_next_level_perpetual)
val Fragment.tv_next_level_currency_pair get() = SyntheticViews.find<TextView>(this, R.id.tv_next_level_currency_pair)
val Fragment.tv_current_level_value get() = SyntheticViews.find<TextView>(this, R.id.tv_current_level_value)
/**
 * The maker and taker values come in two pairs, one for currency pairs and one for perpetuals, so
 * a change to one side's layout ids touches two properties.
 */
val Fragment.tv_content_value_currency_pair_maker get() = SyntheticViews.find<TextView>(this, R.id.tv_content_value_currency_pair_maker)
val Fragment.tv_content_value_currency_pair_taker get() = SyntheticViews.find<TextView>(this, R.id.tv_content_value_currency_pair_taker)
val Fragment.tv_content_value_perpetual_maker get() = SyntheticViews.find<TextView>(this, R.id.tv_content_value_perpetual_maker)
val Fragment.tv_content_value_perpetual_taker get() = SyntheticViews.find<TextView>(this, R.id.tv_content_value_perpetual_taker)
/**
 * Typed as CustomSwitchCompat rather than View, so callers can reach the switch's own members
 * without a cast.
 */
val Fragment.pay_fees_switch get() = SyntheticViews.find<CustomSwitchCompat>(this, R.id.pay_fees_switch)
/**
 * Typed as GartatorHeader so callers can use the header's own API.
 */
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
/**
 * The last three are typed only as View, so callers get plain View members such as click listeners
 * and visibility; a narrower type here would change what they can call.
 */
val Fragment.tv_all_levels get() = SyntheticViews.find<View>(this, R.id.tv_all_levels)
val Fragment.icon_all_levels get() = SyntheticViews.find<View>(this, R.id.icon_all_levels)
val Fragment.btn_buy_qash get() = SyntheticViews.find<View>(this, R.id.btn_buy_qash)
