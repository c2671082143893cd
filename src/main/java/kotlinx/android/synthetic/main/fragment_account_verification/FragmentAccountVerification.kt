// Stand-in for the Kotlin Android Extensions package of layout fragment_account_verification:
// the views that AccountVerificationFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_account_verification

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Maps the account verification layout to Fragment extension properties in two parallel sets of
 * eight, one for the poi views and one for the poa views. These are followed by an action button
 * and two survey views. Every property re-runs SyntheticViews.find on each read, so no view is
 * cached between calls.
 */
val Fragment.layout_kyc_poi get() = SyntheticViews.find<View>(this, R.id.layout_kyc_poi)
val Fragment.imv_kyc_poi get() = SyntheticViews.find<ImageView>(this, R.id.imv_kyc_poi)
val Fragment.tv_kyc_poi_title get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poi_title)
/**
 * The checked marker is typed as View, not ImageView, so only View members are reachable without a
 * cast; the status icon below is an ImageView whose image can be changed.
 */
val Fragment.imv_kyc_poi_checked get() = SyntheticViews.find<View>(this, R.id.imv_kyc_poi_checked)
val Fragment.imv_kyc_poi_status get() = SyntheticViews.find<ImageView>(this, R.id.imv_kyc_poi_status)
val Fragment.tv_kyc_poi_status get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poi_status)
val Fragment.tv_kyc_poi_error get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poi_error)
/**
 * Each section has its own reasons RecyclerView, so poi and poa reasons are populated
 * independently.
 */
val Fragment.rc_poi_reasons get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_poi_reasons)
val Fragment.layout_kyc_poa get() = SyntheticViews.find<View>(this, R.id.layout_kyc_poa)
val Fragment.imv_kyc_poa get() = SyntheticViews.find<ImageView>(this, R.id.imv_kyc_poa)
val Fragment.tv_kyc_poa_title get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poa_title)
val Fragment.imv_kyc_poa_checked get() = SyntheticViews.find<View>(this, R.id.imv_kyc_poa_checked)
val Fragment.imv_kyc_poa_status get() = SyntheticViews.find<ImageView>(this, R.id.imv_kyc_poa_status)
val Fragment.tv_kyc_poa_status get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poa_status)
val Fragment.tv_kyc_poa_error get() = SyntheticViews.find<TextView>(this, R.id.tv_kyc_poa_error)
val Fragment.rc_poa_reasons get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_poa_reasons)
val Fragment.btn_action get() = SyntheticViews.find<TextView>(this, R.id.btn_action)
val Fragment.imv_kyc_survey get() = SyntheticViews.find<ImageView>(this, R.id.imv_kyc_survey)
/**
 * Despite the tv_ prefix, this property is typed as View, so setting text on it needs a cast to
 * TextView.
 */
val Fragment.tv_kyc_survey get() = SyntheticViews.find<View>(this, R.id.tv_kyc_survey)
