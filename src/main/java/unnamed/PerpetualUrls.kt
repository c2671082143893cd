/*
 * Gson-mapped holder for three URL strings for a perpetual contract's index price, mark price and
 * funding rate; each stays null when its key is absent, and only getters are exposed.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PerpetualUrls {
  @SerializedName("url_perpetual_index_price")
  private var urlPerpetualIndexPrice: String? = null

  @SerializedName("url_perpetual_mark_price")
  private var urlPerpetualMarkPrice: String? = null

  @SerializedName("url_perpetual_funding_rate")
  private var urlPerpetualFundingRate: String? = null

  fun getUrlPerpetualIndexPrice(): String? {
    return urlPerpetualIndexPrice
  }

  fun getUrlPerpetualMarkPrice(): String? {
    return urlPerpetualMarkPrice
  }

  fun getUrlPerpetualFundingRate(): String? {
    return urlPerpetualFundingRate
  }
}
