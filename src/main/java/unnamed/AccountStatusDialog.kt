/*
 * Bottom sheet that explains the user's account status. It reads a UserInfo from the arguments
 * under "user_info_key" and builds the detail text from its status. For some statuses it appends a
 * support link whose shared ClickableSpan opens the help-center page in the in-app browser.
 * LinkMovementMethod makes that link tappable, and the same UserInfo is passed to the status
 * badge. If the arguments or the user info are missing, the inflated layout is left as it is.
 */
package unnamed

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewGroup.StatusBadgeView

class AccountStatusDialog : BaseBottomSheetDialog() {
    /**
     * One span instance serves every status branch that calls createSupportLinkText. Tapping it
     * opens the in-app browser with the support title and the help-center address strings. It
     * calls requireContext, so it only works while the dialog is attached.
     */
    val supportLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            IntentNavigator.openInAppBrowser(requireContext(), getString(R.string.menu_row_support), getString(R.string.help_center_webpage))
        }
    }

    override fun getContainerId(): Int {
        return R.id.dialog_content_layout
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflates with attachToRoot set to false, so the parent only supplies layout params and
        // the fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_account_status_info, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            val userInfo: UserInfo? = bundle.getParcelable("user_info_key")
            if (userInfo != null) {
                val detail = requireView().findViewById<TextView>(R.id.tv_detail)!!

                // Starts empty, so a status outside the five handled values ends up clearing the
                // detail text.
                var detailText: CharSequence = ""
                val bContext = context!!

                // A null status is written back as an empty string on the UserInfo itself. It then
                // matches no branch, and the badge below receives the rewritten value.
                if (userInfo.status == null) {
                    userInfo.status = ""
                }

                when (userInfo.status) {
                    "pending" -> {
                        // A pending user with a balance gets the basic-status message, which
                        // embeds the unverified prefix, followed by the support link. Without a
                        // balance the user gets the plain pending string and no link.
                        if (userInfo.hasBalance) {
                            val prefix = bContext.getString(R.string.settings_profile_instruction_unverified)
                            val message = bContext.getString(R.string.settings_profile_instruction_status_basic, prefix)
                            val spannable = userInfo.createSupportLinkText(bContext, supportLinkSpan)
                            // Putting the message at index 0 places the instruction before the
                            // link text.
                            spannable.insert(0, message)

                            val pairs = ForegroundColorSpan(AppUtils.getThemeColor(bContext, R.attr.text_primary))
                            // Because the message starts at offset 0 of the spannable, offsets
                            // found in the message are also valid offsets in the spannable. For
                            // example, a prefix starting at 10 with length 12 is coloured over 10
                            // to 22.
                            val pos = message.indexOf(prefix)
                            val pos2 = message.indexOf(prefix)
                            spannable.setSpan(pairs, pos, pos2 + prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            detailText = spannable
                        } else {
                            detailText = bContext.getString(R.string.settings_profile_instruction_status_pending)
                        }
                    }
                    "documents_submitted" -> {
                        val detailInstruction = bContext.getString(R.string.settings_profile_instruction_status_submitted)
                        val detailSpan = userInfo.createSupportLinkText(bContext, supportLinkSpan)
                        detailSpan.insert(0, detailInstruction)
                        detailText = detailSpan
                    }
                    "declined" -> {
                        // Uses the no-reason string when declinedReason is null or empty;
                        // otherwise the reason is formatted into the declined message.
                        val detailInstruction = if (FormatUtils.isNullOrEmpty(userInfo.declinedReason)) {
                            bContext.getString(R.string.settings_profile_instruction_status_declined_no_reason)
                        } else {
                            bContext.getString(R.string.settings_profile_instruction_status_declined, userInfo.declinedReason)
                        }
                        val detailSpan = userInfo.createSupportLinkText(bContext, supportLinkSpan)
                        detailSpan.insert(0, detailInstruction)
                        detailText = detailSpan
                    }
                    "approved" -> {
                        // Approved is the only handled status that shows a plain string with no
                        // support link.
                        detailText = bContext.getString(R.string.settings_profile_instruction_status_approved)
                    }
                    "banned" -> {
                        val detailInstruction = bContext.getString(R.string.settings_profile_instruction_status_banned)
                        val detailSpan = userInfo.createSupportLinkText(bContext, supportLinkSpan)
                        detailSpan.insert(0, detailInstruction)
                        detailText = detailSpan
                    }
                }

                detail.text = detailText

                val findDetail = requireView().findViewById<TextView>(R.id.tv_detail)!!
                // Without this movement method the ClickableSpan is drawn but does not receive
                // taps.
                findDetail.movementMethod = LinkMovementMethod.getInstance()

                val statusBadgeView = requireView().findViewById<StatusBadgeView>(R.id.status_badge_view)!!
                statusBadgeView.setAccountStatus(userInfo)
            }
        }
    }
}
