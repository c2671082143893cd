/*
 * Gson model for personal info, mapped from "individual_info_attributes" and "nationality". The
 * income info can be read and replaced, while nationality can only be set.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PersonalInfoModel {
    @SerializedName("individual_info_attributes")
    private var individualInfoAttr: IncomeInfo? = null

    @SerializedName("nationality")
    private var nationality: String? = null

    fun getIndividualInfoAttr(): IncomeInfo? {
        return individualInfoAttr
    }

    fun setIndividualInfoAttr(individualInfoAttr: IncomeInfo?) {
        this.individualInfoAttr = individualInfoAttr
    }

    fun setNationality(nationality: String?) {
        this.nationality = nationality
    }
}
