package unnamed;

/**
 * Base of the paged requests: the page asked for and its size.
 */
public class PagedQuery {

    public int pageNumber;

    public int itemInPage;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setItemInPage(int itemInPage) {
        this.itemInPage = itemInPage;
    }

    public int getPage() {
        return pageNumber;
    }

    public int getLimit() {
        return itemInPage;
    }

    /** Page 1 (or none asked yet): a fresh list rather than an appended page. */
    public boolean isFirstPage() {
        return pageNumber <= 1;
    }

    public void setPage(int page) {
        this.pageNumber = page;
    }

    /** The next page is asked for. */
    public void nextPage() {
        pageNumber++;
    }

    /** Back to the first page (page 1), for a reload from the start. */
    public void reset() {
        pageNumber = 1;
    }
}
