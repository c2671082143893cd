// Stand-in for the Kotlin Android Extensions package of layout activity_earn_calculator:
// the views that EarnCalculatorActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_earn_calculator

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.viewCustom.CurrencyImageView
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

/**
 * Every property in this package calls findViewById on each read, with no caching. Code that reads
 * the same view many times walks the view tree each time, so keep the result in a local where that
 * matters.
 */
val Activity.keyboard_layout get() = SyntheticViews.find<NumberKeyboardLayout>(this, R.id.keyboard_layout)
val Activity.ed_input_amount get() = SyntheticViews.find<FormattedEditTextNumber>(this, R.id.ed_input_amount)
/**
 * Typed as plain View, so only View members are reachable. It is null when the activity's current
 * content has no such id, and the platform type lets that null through to the first member call.
 */
val Activity.input_amount_maximum_error get() = SyntheticViews.find<View>(this, R.id.input_amount_maximum_error)
val Activity.btn_start_earning get() = SyntheticViews.find<View>(this, R.id.btn_start_earning)
val Activity.layout_fund get() = SyntheticViews.find<View>(this, R.id.layout_fund)
val Activity.btn_sign_in get() = SyntheticViews.find<View>(this, R.id.btn_sign_in)
val Activity.btn_deposit get() = SyntheticViews.find<View>(this, R.id.btn_deposit)
val Activity.btn_visa get() = SyntheticViews.find<TextView>(this, R.id.btn_visa)
val Activity.layout_asset get() = SyntheticViews.find<View>(this, R.id.layout_asset)
/**
 * The getter casts to the type argument, so a view of another class under this id fails on read
 * with a ClassCastException rather than returning null.
 */
val Activity.seek_bar get() = SyntheticViews.find<SeekBar>(this, R.id.seek_bar)
val Activity.tv_1_week get() = SyntheticViews.find<TextView>(this, R.id.tv_1_week)
val Activity.tv_1_month get() = SyntheticViews.find<TextView>(this, R.id.tv_1_month)
val Activity.tv_1_year get() = SyntheticViews.find<TextView>(this, R.id.tv_1_year)
val Activity.tv_earn_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_amount)
val Activity.tv_earn_home_currency get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_home_currency)
val Activity.imv_currency get() = SyntheticViews.find<CurrencyImageView>(this, R.id.imv_currency)
val Activity.tv_earn_asset get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_asset)
val Activity.tv_earn_asset_apy get() = SyntheticViews.find<TextView>(this, R.id.tv_earn_asset_apy)
val Activity.tv_maximum_error get() = SyntheticViews.find<TextView>(this, R.id.tv_maximum_error)
val Activity.tv_deposit get() = SyntheticViews.find<View>(this, R.id.tv_deposit)
/**
 * Searched in whatever layout the activity has set. An activity showing another layout gets null,
 * or whichever view there carries the same id.
 */
val Activity.header get() = SyntheticViews.find<GartatorHeader>(this, R.id.header)
