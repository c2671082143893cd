/*
 * Stateless helpers that check lists of EarnProduct for active or subscribed positive-yield
 * entries, check a referral config's update interval, and find the first accrual time window among
 * assets.
 */
package unnamed

import android.util.Pair
import mobi.gartator.helpers.utils.DateTimeUtil

object AssetUtils {
    @JvmStatic
    fun hasCurrentAsset(assets: List<EarnProduct>): Boolean {
        if (assets.isEmpty()) {
            return false
        }
        val currentDate = DateTimeUtil.currentTimeSeconds()
        return assets.find { it.isActive(currentDate) } != null
    }

    @JvmStatic
    fun hasPositiveAsset(assets: List<EarnProduct>): Boolean {
        if (assets.isEmpty()) {
            return false
        }
        return assets.find { isPositiveAsset(it) } != null
    }

    @JvmStatic
    fun isPositiveAsset(asset: EarnProduct) = asset.isSubscribed && (asset.estYieldSec ?: 0.0) > 0.0

    @JvmStatic
    fun hasPositiveCount(config: ReferralConfig?): Boolean {
        return (config?.estYieldUpdateSecond ?: 0) > 0
    }

    @JvmStatic
    fun findAssetPeriod(assets: List<EarnProduct>, gmtOffset: Int): Pair<Long, Long>? {
        for (asset in assets) {
            // The first non-null window in list order wins, and an empty list gives null.
            val timePair = AppUtils.calculateTimeWindow(asset.getAccrualStart(), gmtOffset)
            if (timePair != null) {
                return timePair
            }
        }
        return null
    }
}
