/*
 * Gson-mapped page of commission quotes plus the earned amount, built on the shared page numbers.
 */
package mobi.gartator.data.models.commission

import com.google.gson.annotations.SerializedName
import mobi.gartator.data.models.basePagination.NewPaginationResponse
import unnamed.ConvertedAmount
import unnamed.ExchangeQuote

class CommissionDataResponse(
    @SerializedName("total")
    private var total: Int = 0
) : NewPaginationResponse() {

    @SerializedName("models")
    val commissions: ArrayList<ExchangeQuote> = arrayListOf()

    /**
     * The JVM getter name earnedAmount keeps the property's generated getter from clashing with
     * the explicit getEarned below.
     */
    @SerializedName(value = "earned")
    @get:JvmName("earnedAmount")
    val earned: ConvertedAmount = ConvertedAmount()

    /** The earned amount, as the commission mappers read it. */
    fun getEarned(): ConvertedAmount = earned

    /**
     * True when the page holds fewer quotes than requested, e.g. 5 against 30.
     */
    fun isItemLessThan(itemInPage: Int): Boolean = commissions.size < itemInPage
}
