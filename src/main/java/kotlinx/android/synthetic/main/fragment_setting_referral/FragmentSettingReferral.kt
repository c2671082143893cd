// Stand-in for the Kotlin Android Extensions package of layout fragment_setting_referral:
// the views that ReferralSettingFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_setting_referral

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView

/**
 * Exposes the referral settings layout's views to any Fragment, each property a getter that calls
 * SyntheticViews.find for its id on every read. The two payout amounts are
 * FormattedPrecisionTextView and the other values are TextView. Each layout_ row, copy icon,
 * invite button and info icon is a plain View suited to clicks and visibility.
 */
val Fragment.tv_total_payout_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_total_payout_value)
val Fragment.tv_expected_payout_value get() = SyntheticViews.find<FormattedPrecisionTextView>(this, R.id.tv_expected_payout_value)
/**
 * Active referees, commission and friend discount use plain TextView, unlike the two payout values
 * above.
 */
val Fragment.tv_active_referees_value get() = SyntheticViews.find<TextView>(this, R.id.tv_active_referees_value)
val Fragment.tv_your_commission_value get() = SyntheticViews.find<TextView>(this, R.id.tv_your_commission_value)
val Fragment.tv_friend_discount_value get() = SyntheticViews.find<TextView>(this, R.id.tv_friend_discount_value)
val Fragment.tv_introduce_title get() = SyntheticViews.find<TextView>(this, R.id.tv_introduce_title)
val Fragment.tv_introduce_content get() = SyntheticViews.find<TextView>(this, R.id.tv_introduce_content)
val Fragment.tv_referral_code get() = SyntheticViews.find<TextView>(this, R.id.tv_referral_code)
val Fragment.layout_active_referees get() = SyntheticViews.find<View>(this, R.id.layout_active_referees)
val Fragment.layout_total_payout get() = SyntheticViews.find<View>(this, R.id.layout_total_payout)
val Fragment.layout_expected_payout get() = SyntheticViews.find<View>(this, R.id.layout_expected_payout)
val Fragment.layout_your_commission get() = SyntheticViews.find<View>(this, R.id.layout_your_commission)
val Fragment.layout_friend_discount get() = SyntheticViews.find<View>(this, R.id.layout_friend_discount)
/**
 * Both copy icons are plain View, and the related text sits in tv_referral_code and
 * tv_referral_link.
 */
val Fragment.iv_copy_code get() = SyntheticViews.find<View>(this, R.id.iv_copy_code)
val Fragment.iv_copy_link get() = SyntheticViews.find<View>(this, R.id.iv_copy_link)
/**
 * btn_invite and ic_info repeat names from the referees package with the same View type, so an
 * explicit import is needed when both packages are in scope.
 */
val Fragment.btn_invite get() = SyntheticViews.find<View>(this, R.id.btn_invite)
val Fragment.ic_info get() = SyntheticViews.find<View>(this, R.id.ic_info)
val Fragment.content_view get() = SyntheticViews.find<View>(this, R.id.content_view)
val Fragment.tv_referral_link get() = SyntheticViews.find<TextView>(this, R.id.tv_referral_link)
