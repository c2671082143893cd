// Stand-in for the Kotlin Android Extensions package of layout activity_new_sign_up:
// the views that NewSignUpActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_new_sign_up

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.ErrorEditText
import mobi.gartator.widgets.viewGroup.CustomIndicatorView

/**
 * The activity_earn_subscribe package declares the same Activity property. Both packages cannot be
 * star-imported into one file without an explicit choice.
 */
val Activity.view_flipper get() = SyntheticViews.find<ViewFlipper>(this, R.id.view_flipper)
val Activity.close_ic get() = SyntheticViews.find<ImageView>(this, R.id.close_ic)
val Activity.referral_code_input get() = SyntheticViews.find<EditText>(this, R.id.referral_code_input)
val Activity.tv_contact_us get() = SyntheticViews.find<TextView>(this, R.id.tv_contact_us)
val Activity.tv_support_account get() = SyntheticViews.find<TextView>(this, R.id.tv_support_account)
/**
 * Typed as ErrorEditText, so its members beyond EditText are reachable directly. A view of another
 * class under this id fails on read with a ClassCastException.
 */
val Activity.country_input get() = SyntheticViews.find<ErrorEditText>(this, R.id.country_input)
val Activity.first_name_input get() = SyntheticViews.find<ErrorEditText>(this, R.id.first_name_input)
val Activity.last_name_input get() = SyntheticViews.find<ErrorEditText>(this, R.id.last_name_input)
val Activity.email_input get() = SyntheticViews.find<ErrorEditText>(this, R.id.email_input)
/**
 * Plain EditText here, unlike the ErrorEditText inputs above, so only the platform text API is
 * available on it.
 */
val Activity.password_input get() = SyntheticViews.find<EditText>(this, R.id.password_input)
val Activity.confirm_password_input get() = SyntheticViews.find<EditText>(this, R.id.confirm_password_input)
val Activity.country_icon get() = SyntheticViews.find<View>(this, R.id.country_icon)
val Activity.hide_password_icon get() = SyntheticViews.find<ImageView>(this, R.id.hide_password_icon)
val Activity.hide_confirm_password_icon get() = SyntheticViews.find<ImageView>(this, R.id.hide_confirm_password_icon)
val Activity.btn_action get() = SyntheticViews.find<TextView>(this, R.id.btn_action)
/**
 * Typed as View, which is enough for visibility changes but offers no text or child access without
 * a cast.
 */
val Activity.group_validate get() = SyntheticViews.find<View>(this, R.id.group_validate)
val Activity.tv_validate_limit get() = SyntheticViews.find<TextView>(this, R.id.tv_validate_limit)
val Activity.tv_validate_lowercase get() = SyntheticViews.find<TextView>(this, R.id.tv_validate_lowercase)
val Activity.tv_validate_uppercase get() = SyntheticViews.find<TextView>(this, R.id.tv_validate_uppercase)
val Activity.tv_validate_number get() = SyntheticViews.find<TextView>(this, R.id.tv_validate_number)
val Activity.tv_review_document get() = SyntheticViews.find<TextView>(this, R.id.tv_review_document)
/**
 * Null whenever the layout set on the activity lacks this id. The platform type lets that reach
 * the first call on it.
 */
val Activity.indicator_view get() = SyntheticViews.find<CustomIndicatorView>(this, R.id.indicator_view)
