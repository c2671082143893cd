/*
 * Gson model of three string lists, each null when absent from the JSON and read-only from
 * outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class IncomeProfile {

    @SerializedName("annual_income")
    var annualIncome: ArrayList<String>? = null
        private set

    @SerializedName("occupation")
    var occupation: ArrayList<String>? = null
        private set

    @SerializedName("source_of_income")
    var sourceIncome: ArrayList<String>? = null
        private set

}
