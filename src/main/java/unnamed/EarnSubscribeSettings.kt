/*
 * Gson-mapped subscription preferences; keys absent from the JSON leave the defaults false and
 * empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class EarnSubscribeSettings {

    @SerializedName("subscribe_all")
    private var subscribeAll: Boolean = false

    @SerializedName("subscribe_all_reward_preference")
    private var subscribeAllRewardPreference: String = ""
}
