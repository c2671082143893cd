/*
 * Gson model wrapping referral_settings, with value equality on that field and a readable text
 * form. Its setter is private.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ReferralSettingsResponse {

    @SerializedName("referral_settings") var referralProgram: ReferralSettings? = null
        private set

    override fun equals(other: Any?) = if (this === other) {
        true
    } else {
        other is ReferralSettingsResponse && referralProgram == other.referralProgram
    }

    /**
     * A null referralProgram hashes to 0, which is consistent with equals when both sides are
     * null.
     */
    override fun hashCode() = referralProgram.hashCode()

    override fun toString() = GeneralUtils.newStringBuilder("ReferralSettings(referralProgram=")
        .append(referralProgram)
        .append(")")
        .toString()

}
