/*
 * Gson model for margin_required_haircut, whose setter is private to the class.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MarginInfo {

  @SerializedName("margin_required_haircut")
  var marginRequiredHaircut: HaircutConfig? = null
    private set
}
