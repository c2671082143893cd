/*
 * View contract for a screen that shows one or several banners and can hide them.
 */
package unnamed

import mobi.gartator.data.models.banner.BannerData

interface BannerView : BaseView {
    fun showBanner(bannerData: BannerData, id: Int)
    fun showBanners(bannerDataList: List<BannerData>)
    fun hideBanners()
}
