/*
 * Gson-mapped amount tagged with an object type and id; amount is lateinit, so getAmount throws if
 * it was never set.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ObjectAmount {
  @SerializedName("amount")
  private lateinit var amount: String

  @SerializedName("object_type")
  private var objectType: String? = null

  @SerializedName("object_id")
  private var objectId: Long = 0

  fun getAmount(): String {
    return amount
  }

  fun getObjectType(): String? {
    return objectType
  }

}
