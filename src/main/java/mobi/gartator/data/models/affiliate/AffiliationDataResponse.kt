/*
 * Gson-mapped page of affiliation records that adds a page size, a total count and a short-page
 * check to the shared pagination fields.
 */
package mobi.gartator.data.models.affiliate

import com.google.gson.annotations.SerializedName
import mobi.gartator.data.models.basePagination.NewPaginationResponse
import unnamed.TransferRequestInfo

class AffiliationDataResponse(
    @SerializedName("per_page")
    private var perPage: Int = 30
) : NewPaginationResponse() {
    @SerializedName("models")
    val affiliations: ArrayList<TransferRequestInfo> = arrayListOf()

    @SerializedName("total")
    var total: Int = 0
        private set

    /**
     * True when fewer records arrived than the page holds, e.g. 12 records against 30 means a
     * partial page.
     */
    fun isItemLessThan(itemInPage: Int) = affiliations.size < itemInPage
}
