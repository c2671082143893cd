/*
 * Mutable Gson model of a user's income details: the setters fill each field, and the
 * @SerializedName values give the JSON keys used when it is serialised.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/*
 * Class used for serialisation of income details
 * */
class IncomeInfo {

    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("income_amount")
    private var incomeAmount: String? = null

    @SerializedName("income_source")
    private var incomeSource: String? = null

    @SerializedName("nationality")
    private var nationality: String? = null

    @SerializedName("occupation")
    private var occupation: UserOccupation? = null

    /**
     * No getters are declared, so the fields are read back through Gson's reflection-based
     * serialisation.
     */
    fun setId(id: Int?) {
        this.id = id
    }

    fun setIncomeAmount(incomeAmount: String?) {
        this.incomeAmount = incomeAmount
    }

    fun setIncomeSource(incomeSource: String?) {
        this.incomeSource = incomeSource
    }

    fun setNationality(nationality: String?) {
        this.nationality = nationality
    }

    fun setOccupation(occupation: UserOccupation?) {
        this.occupation = occupation
    }
}
