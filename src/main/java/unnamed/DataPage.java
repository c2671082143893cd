package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The query of an order list: its status filter (the tab's label), the pair and quoted currency,
 * the page and page size, and the cursor: the quoted (funding) currency whose order channel the list follows. Built once per list from a Builder;
 * pageNumber counts up as pages load.
 */
public class DataPage {

    public Context context;
    public String filter;
    public String status;
    public String currencyPairCode;
    public String quotedCurrency;
    public int pageNumber;
    public int itemInPage;
    public String cursor;

    public DataPage(Builder builder) {
        this.context = builder.context;
        this.filter = builder.filter;
        this.status = builder.status;
        this.currencyPairCode = builder.productCode;
        this.quotedCurrency = builder.quotedCurrency;
        this.pageNumber = builder.page;
        this.itemInPage = builder.limit;
        this.cursor = builder.quotedCurrency;
    }

    public boolean isStatusEmpty() {
        return status == null || status.isEmpty();
    }

    /** The status as the API names it: the tab label in lower case ("live", "filled", ...). */
    public String getStatus() {
        return status == null ? null : status.toLowerCase(Locale.US);
    }

    /** Pages count from 1, so only page 1 is the first page. */
    public boolean isFirstPage() {
        return pageNumber == 1;
    }

    public static class Builder {
        public Context context;
        public String filter;
        public String status;
        public String productCode;
        public String quotedCurrency;
        public int page;
        public int limit;
    }
}
