/*
 * Routes a tap on a banner to a screen chosen by the banner's type, using the owner's host
 * activity as the context for every launch.
 */
package unnamed

import android.content.Intent
import android.view.View
import mobi.gartator.data.models.banner.BannerData
import mobi.gartator.ui.setting.referral.ReferralSettingActivity

class BannerClickListener(val owner: BannersAdapter.Callbacks, val banner: BannerData?) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = owner.host.activity
        if (banner != null && banner.bannerType != null) {
            val bannerType = banner.bannerType
            // Cases go by the enum's declaration position: 0 opens a web view with no URL, 1 the
            // referral settings, 2 a deposit only when the banner has a currency, and 3 quick
            // exchange. Other positions, and a null banner or type, do nothing.
            when (bannerType.ordinal) {
                0 -> IntentNavigator.openWebView(context, null)
                1 -> context.startActivity(Intent(context, ReferralSettingActivity::class.java))
                2 -> if (banner.currency != null) {
                    // The deposit opener takes a FragmentActivity, so the host context is cast to
                    // one here.
                    IntentNavigator.openDeposit(context as androidx.fragment.app.FragmentActivity, banner.currency,
                            banner.userInfo, true)
                }
                3 -> IntentNavigator.openQuickExchange(context, null)
                else -> {
                }
            }
        }
    }
}
