/*
 * Shows a bottom sheet of share targets for a referral code and opens the chosen messaging app
 * with an invite text. newInstance stores the code in the fragment arguments. onViewCreated copies
 * it into referralCode and registers the dialog as the click listener for an icon and a label per
 * app. onClick builds the invite text from the code and the affiliate link, then picks the target
 * from the tapped view's id.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.gartator.liquid.R
import unnamed.IntentNavigator.createShareIntent
import unnamed.IntentNavigator.shareToTwitter
import unnamed.IntentNavigator.startShareIntent

class ReferralShareDialog : BaseBottomSheetDialog(), View.OnClickListener {

    /**
     * Null until onViewCreated reads it from the arguments; onClick does nothing while it is null.
     */
    var referralCode: String? = null

    companion object {
        @JvmStatic
        fun newInstance(referralCode: String): ReferralShareDialog {
            val dialog = ReferralShareDialog()

            val bundle = Bundle()
            // This key must match the one read in onViewCreated.
            bundle.putString("referral_code_key", referralCode)
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun onClick(v: View) {
        // Taps after the dialog has lost its context, or before a code is set, are dropped.
        val ctx = context ?: return
        val referralCode = referralCode ?: return

        val affiliateLink = ctx.getString(R.string.settings_referral_content_affiliate_link)

        // The affiliate link resource is a format pattern, and the code fills its placeholder. The
        // code and the resulting link then fill the invite string.
        val shareContent = ctx.getString(R.string.referral_invite_friends_dialog,
                referralCode, String.format(affiliateLink, referralCode))

        // The icon and the label of the same app share one branch; ids not listed here do nothing.
        when (v.id) {
            R.id.tv_messenger_app, R.id.imv_messenger_app -> {
                // The first argument is the package of the target app. The label and the
                // "referral" tag go to startShareIntent.
                val intent = createShareIntent("com.facebook.orca", null, shareContent)
                startShareIntent(ctx, intent, ctx.getString(R.string.referral_share_label_messenger), "referral")
            }

            R.id.tv_telegram_app, R.id.imv_telegram_app -> {
                val intent = createShareIntent("org.telegram.messenger", null, shareContent)
                startShareIntent(ctx, intent, ctx.getString(R.string.referral_share_label_telegram), "referral")
            }

            R.id.tv_twitter_app, R.id.imv_twitter_app -> {
                // This target uses its own helper instead of a package-targeted intent.
                shareToTwitter(ctx, null, shareContent, "referral")
            }

            R.id.tv_whatsapp_app, R.id.imv_whatsapp_app -> {
                val whatsAppIntent = createShareIntent("com.whatsapp", null, shareContent).apply {
                    // Only this target adds the read-URI grant flag.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startShareIntent(ctx, whatsAppIntent, ctx.getString(R.string.referral_share_label_whatsapp), "referral")
            }

            R.id.tv_kakao_app, R.id.imv_kakao_app -> {
                val intent = createShareIntent("com.kakao.talk", null, shareContent)
                startShareIntent(ctx, intent, ctx.getString(R.string.referral_share_label_kakao), "referral")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_referral_share, container, false)
    }

    override fun getContainerId(): Int {
        // Id of the content container inside the inflated layout, supplied to the base dialog.
        return R.id.dialog_content_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key leaves referralCode null.
            referralCode = it.getString("referral_code_key")
        }

        // The icon and the label of each of the five apps both route to onClick.
        requireView().findViewById<ImageView>(R.id.imv_kakao_app).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_kakao_app).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imv_whatsapp_app).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_whatsapp_app).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imv_twitter_app).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_twitter_app).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imv_telegram_app).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_telegram_app).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imv_messenger_app).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_messenger_app).setOnClickListener(this)
    }

}
