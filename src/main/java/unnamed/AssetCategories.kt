/*
 * Holds five nullable strings that Gson fills from the JSON keys commodities, fx, margin, option
 * and stocks; each stays null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AssetCategories {

  @SerializedName("commodities")
  private var commodities: String? = null

  @SerializedName("fx")
  private var fx: String? = null

  @SerializedName("margin")
  private var margin: String? = null

  @SerializedName("option")
  private var option: String? = null

  @SerializedName("stocks")
  private var stocks: String? = null
}
