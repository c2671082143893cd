/*
 * Base for Gson-mapped paged responses, holding page numbers that start at -1.
 */
package mobi.gartator.data.models.basePagination

import com.google.gson.annotations.SerializedName
import unnamed.BaseResponse
import java.io.Serializable

open class NewPaginationResponse : BaseResponse(), Serializable {
    @SerializedName(value = "previous_page")
    private var previousPage: Int = -1

    @SerializedName(value = "current_page")
    private var currentPage: Int = -1

    @SerializedName(value = "next_page")
    private var nextPage: Int = -1

    /**
     * Treats the page as last when the current or next page is -1, as it stays when next_page is
     * absent.
     */
    fun isLastPage(): Boolean = currentPage == -1 || nextPage == -1
}
