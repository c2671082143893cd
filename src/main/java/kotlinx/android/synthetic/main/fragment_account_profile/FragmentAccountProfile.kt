// Stand-in for the Kotlin Android Extensions package of layout fragment_account_profile:
// the views that AccountProfileFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_account_profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.StatusBadgeView

/**
 * Exposes the views of the account profile layout to any Fragment as extension properties. Each
 * property is a getter that calls SyntheticViews.find with the receiver and one id on every read.
 */
val Fragment.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
/**
 * The basic and trade permission lists are separate RecyclerView instances, and nothing here
 * attaches an adapter to either of them.
 */
val Fragment.rv_basic_permission get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_basic_permission)
val Fragment.layout_account_info get() = SyntheticViews.find<View>(this, R.id.layout_account_info)
val Fragment.tv_user_name get() = SyntheticViews.find<TextView>(this, R.id.tv_user_name)
val Fragment.tv_user_id get() = SyntheticViews.find<TextView>(this, R.id.tv_user_id)
val Fragment.status_badge_view get() = SyntheticViews.find<StatusBadgeView>(this, R.id.status_badge_view)
val Fragment.tv_banned_service get() = SyntheticViews.find<TextView>(this, R.id.tv_banned_service)
val Fragment.rv_trade_permission get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trade_permission)
/**
 * The call-to-action is typed TextView so its label can be set, while content below is a plain
 * View limited to View members.
 */
val Fragment.btn_account_profile_cta get() = SyntheticViews.find<TextView>(this, R.id.btn_account_profile_cta)
val Fragment.content get() = SyntheticViews.find<View>(this, R.id.content)
