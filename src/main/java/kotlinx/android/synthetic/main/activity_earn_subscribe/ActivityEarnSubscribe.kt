// Stand-in for the Kotlin Android Extensions package of layout activity_earn_subscribe:
// the views that EarnSubscribeActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_earn_subscribe

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ViewFlipper
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * The activity_new_sign_up package declares the same Activity property. A file that star-imports
 * both packages must pick one with an explicit import or an alias.
 */
val Activity.view_flipper get() = SyntheticViews.find<ViewFlipper>(this, R.id.view_flipper)
val Activity.tv_title_subscribe_asset get() = SyntheticViews.find<TextView>(this, R.id.tv_title_subscribe_asset)
val Activity.tv_title_subscribe_more get() = SyntheticViews.find<TextView>(this, R.id.tv_title_subscribe_more)
/**
 * Typed as CompoundButton, so isChecked and checked-change listeners are reachable whichever
 * checkable widget the layout uses.
 */
val Activity.checkbox_subscribe_earn_all get() = SyntheticViews.find<CompoundButton>(this, R.id.checkbox_subscribe_earn_all)
/**
 * Typed as ViewGroup, so scrolling-specific calls need a cast first.
 */
val Activity.scroll_view_term get() = SyntheticViews.find<ViewGroup>(this, R.id.scroll_view_term)
val Activity.btn_subscribe_agree_term get() = SyntheticViews.find<View>(this, R.id.btn_subscribe_agree_term)
val Activity.btn_cancel_subscribe_term get() = SyntheticViews.find<View>(this, R.id.btn_cancel_subscribe_term)
val Activity.btn_subscribe_confirmation_done get() = SyntheticViews.find<View>(this, R.id.btn_subscribe_confirmation_done)
val Activity.btn_subscribe_confirmation_cancel get() = SyntheticViews.find<View>(this, R.id.btn_subscribe_confirmation_cancel)
val Activity.ic_close_unsubscribe get() = SyntheticViews.find<View>(this, R.id.ic_close_unsubscribe)
val Activity.btn_cancel_unsubscribe get() = SyntheticViews.find<View>(this, R.id.btn_cancel_unsubscribe)
val Activity.btn_confirm_unsubscribe get() = SyntheticViews.find<View>(this, R.id.btn_confirm_unsubscribe)
val Activity.tv_term_of_service get() = SyntheticViews.find<TextView>(this, R.id.tv_term_of_service)
val Activity.tv_term_agreement get() = SyntheticViews.find<TextView>(this, R.id.tv_term_agreement)
/**
 * Like the others, this is null when the current layout lacks the id, and nothing forces a null
 * check before use.
 */
val Activity.tv_subscribe_all_hint get() = SyntheticViews.find<TextView>(this, R.id.tv_subscribe_all_hint)
