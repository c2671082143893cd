package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills name and industry by reflection; only job can be read from outside.
 */
class UserOccupation {

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("industry")
    private val industry: String? = null

    @SerializedName("job")
    val job: String? = null

    constructor()

    /** The occupation the user picked in the KYC survey. */
    constructor(name: String?) {
        this.name = name
    }

}
