/*
 * Handles clicks on the referral settings screen, choosing the action by the element index fixed
 * at construction. Each branch from 0 to 8 casts controller to ReferralSettingFragment, so another
 * controller type throws ClassCastException there. Branches read the shown referral code, link or
 * referee count straight from the fragment's text views, then start an activity, show a dialog
 * through the fragment's FragmentActivity, or pass text to the presenter. Indexes outside 0 to 8
 * throw NullPointerException.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartator.liquid.R
import mobi.gartator.ui.setting.referral.ReferralSettingFragment
import mobi.gartator.ui.setting.referral.payout.PayoutActivity
import mobi.gartator.ui.setting.referral.payout.PayoutType
import mobi.gartator.ui.setting.referral.referees.RefereesActivity

class ReferralClickListener(val element: Int, val controller: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (element) {
            // Opens RefereesActivity with the active referee count and referral code as string
            // extras; both come from the views, so they carry whatever text is currently shown.
            0 -> {
                val fragment = controller as ReferralSettingFragment
                // requireContext and requireView throw IllegalStateException if the fragment is
                // not attached or has no view.
                val ctx = fragment.requireContext()
                val numberTextView: TextView =
                    fragment.requireView().findViewById(R.id.tv_active_referees_value)
                val numberReferrer = numberTextView.text.toString()
                val codeTextView: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_code)
                val codeReferrer = codeTextView.text.toString()
                ctx.startActivity(
                    Intent(ctx, RefereesActivity::class.java).apply {
                        putExtra("REFEREE_NUMBER", numberReferrer)
                        putExtra("referral_code", codeReferrer)
                    }
                )
            }
            // Opens PayoutActivity for the TOTAL payout type with the displayed referral code.
            1 -> {
                val fragment = controller as ReferralSettingFragment
                val ctx = fragment.requireContext()
                val type = PayoutType.TOTAL
                val codeTextView: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_code)
                val codeReferral = codeTextView.text.toString()
                ctx.startActivity(
                    Intent(ctx, PayoutActivity::class.java).apply {
                        putExtra("PAYOUT_TYPE", type)
                        putExtra("referral_code", codeReferral)
                    }
                )

            }
            // Same as element 1 but with the EXPECTED24H payout type.
            2 -> {
                val fragment = controller as ReferralSettingFragment
                val ctx = fragment.requireContext()
                val type = PayoutType.EXPECTED24H
                val codeTextView: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_code)
                val codeReferral = codeTextView.text.toString()
                ctx.startActivity(
                    Intent(ctx, PayoutActivity::class.java).apply {
                        putExtra("PAYOUT_TYPE", type)
                        putExtra("referral_code", codeReferral)
                    }
                )

            }
            // Shows the presenter's trade fee items in a ListInfoDialogFragment, passed as a
            // parcelable list under list_info_key.
            3 -> {
                val fragment = controller as ReferralSettingFragment
                // The list is built at click time, so it reflects the presenter's state at that
                // moment.
                val listInfoItems = fragment.presenter.buildTradeFeeItems()
                val bottomSheet = ListInfoDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            "list_info_key",
                            listInfoItems
                        )
                    }
                }
                // fragment.context must be a FragmentActivity or the cast throws; a detached
                // fragment has a null context, which also makes the cast throw.
                AppUtils.showDialogIfNotAdded(
                    bottomSheet,
                    (fragment.context as FragmentActivity).supportFragmentManager
                )

            }
            // Performs the same steps as element 3, showing the same trade fee list.
            4 -> {
                val fragment = controller as ReferralSettingFragment
                val listInfoItems = fragment.presenter.buildTradeFeeItems()
                val bottomSheet = ListInfoDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            "list_info_key",
                            listInfoItems
                        )
                    }
                }
                AppUtils.showDialogIfNotAdded(
                    bottomSheet,
                    (fragment.context as FragmentActivity).supportFragmentManager
                )

            }
            // Logs a copy-sharing event, then passes the displayed referral code to the
            // presenter's showReferralContent.
            5 -> {
                val fragment = controller as ReferralSettingFragment
                fragment.trackEvent(
                    "Track sharing",
                    AppUtils.createFeaturePlatformParams(
                        "referral",
                        "copy"
                    )
                )
                val code: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_code)
                val content = code.text.toString()
                fragment.presenter.showReferralContent(content)
            }
            // Logs the same copy event as element 5 but passes the displayed referral link instead
            // of the code.
            6 -> {
                val fragment = controller as ReferralSettingFragment
                fragment.trackEvent(
                    "Track sharing",
                    AppUtils.createFeaturePlatformParams(
                        "referral",
                        "copy"
                    )
                )
                val link: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_link)
                val content = link.text.toString()
                fragment.presenter.showReferralContent(content)
            }
            // Opens a ReferralShareDialog built from the displayed referral code, shown through
            // showDialogIfNotAdded.
            7 -> {
                val fragment = controller as ReferralSettingFragment
                val code: TextView =
                    fragment.requireView().findViewById(R.id.tv_referral_code)
                val shareDialog = ReferralShareDialog.newInstance(code.text.toString())
                AppUtils.showDialogIfNotAdded(
                    shareDialog,
                    (fragment.context as FragmentActivity).supportFragmentManager
                )
            }
            // Opens the in-app browser with the referral tooltip title and web page strings from
            // resources.
            8 -> {
                val fragment = controller as ReferralSettingFragment
                IntentNavigator.openInAppBrowser(
                    fragment.requireContext(),
                    fragment.getString(R.string.referral_home_tooltip_title),
                    fragment.getString(R.string.referral_home_tooltip_webpage)
                )
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
