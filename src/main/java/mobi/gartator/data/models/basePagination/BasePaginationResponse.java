/*
 * Base for paged list responses: Gson fills the page counters, and isLastPage treats a missing
 * counter (left at -1) as the last page; page 3 of 3 is last, page 2 of 3 is not.
 */
package mobi.gartator.data.models.basePagination;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.BaseResponse;

public class BasePaginationResponse extends BaseResponse implements Serializable {

    @SerializedName("total_pages")
    public int totalPages = -1;

    @SerializedName("current_page")
    public int currentPage = -1;

    public boolean isLastPage() {
        return this.currentPage == -1 || this.totalPages == -1 || this.currentPage == this.totalPages;
    }
}
