/*
 * Paging query holding state, currency, page number, page size and a Context, copied from a
 * Builder whose public fields the caller sets directly.
 */
package unnamed;

import android.content.Context;

public class SearchRequest {
    public String currency;
    public Context context;
    public int itemInPage;
    public int pageNumber;
    public String state;

    /**
     * Pages are numbered from 1: only page 1 counts as the first page, so page 0 does not.
     */
    public boolean isFirstPage() {
        return this.pageNumber == 1;
    }

    public SearchRequest(Builder builder) {
        this.state = builder.state;
        this.currency = builder.currency;
        this.pageNumber = builder.pageNumber;
        this.itemInPage = builder.itemInPage;
        this.context = builder.context;
    }

    public static class Builder {
        public String currency;
        public Context context;
        public int itemInPage;
        public int pageNumber;
        public String state;
    }
}
