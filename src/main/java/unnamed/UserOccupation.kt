package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills name and industry by reflection; only job can be read from outside.
 */
class UserOccupation {

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("industry")
    private val industry: String? = null

    @SerializedName("job")
    val job: String? = null

}
