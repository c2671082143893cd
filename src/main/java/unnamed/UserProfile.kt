/*
 * Gson model of a user profile, filled from the JSON keys named in each annotation. Apart from id,
 * every field is private. The only way to use the data is the income-details check, which reads
 * the occupation, income amount and income source fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class UserProfile {
    /**
     * Stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    val id: Int = 0

    @SerializedName("address")
    private val address: Address3? = null

    @SerializedName("experience")
    private val experience: AssetCategories? = null

    @SerializedName("first_kana_name")
    private val firstKanaName: String? = null

    @SerializedName("first_kanji_name")
    private val firstKanjiName: String? = null

    @SerializedName("gender")
    private val gender: String? = null

    @SerializedName("income_amount")
    private val incomeAmount: String? = null

    @SerializedName("income_source")
    private val incomeSource: String? = null

    @SerializedName("invest_permission")
    private val investPermission: Boolean? = null

    @SerializedName("invest_purpose")
    private val investPurpose: TradingPermissions? = null

    @SerializedName("investable_amount")
    private val investableAmount: String? = null

    @SerializedName("is_jp_resident")
    private val isJpResident: Boolean? = null

    @SerializedName("is_pep")
    private val isPep: Boolean? = null

    @SerializedName("is_us_resident")
    private val isUsResident: Boolean? = null

    @SerializedName("last_kana_name")
    private val lastKanaName: String? = null

    @SerializedName("last_kanji_name")
    private val lastKanjiName: String? = null

    @SerializedName("occupation")
    private val occupation: UserOccupation? = null

    @SerializedName("phone")
    private val phone: String? = null

    @SerializedName("relation")
    private val relation: ErrorResponse? = null

    @SerializedName("work_address")
    private val workAddress: Address? = null

    @SerializedName("work_phone")
    private val workPhone: String? = null

    @SerializedName("work_place_name")
    private val workPlaceName: String? = null

    @SerializedName("nationality")
    private val nationality: String? = null

    @SerializedName("birthdate")
    private val birthdate: String? = null

    /**
     * Same result as getNeedsIncomeDetails.
     */
    fun needsIncomeDetails(): Boolean = getNeedsIncomeDetails()

    /**
     * True when any of occupation job, income amount or income source is missing or blank, checked
     * in that order with an early return.
     */
    fun getNeedsIncomeDetails(): Boolean {
        val occupation = occupation ?: return true
        // "?.isNotBlank() != true" treats null like blank: for an amount of "  " isNotBlank is
        // false, so the check returns true.
        if (occupation.job?.isNotBlank() != true) return true
        if (incomeAmount?.isNotBlank() != true) return true
        // Reached only with occupation job and income amount filled in; returns false once the
        // income source has text as well.
        return incomeSource?.isNotBlank() != true
    }
}
