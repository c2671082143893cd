package unnamed;

/**
 * The query of an account's fund (deposit) list: currency, optional status, page and page size.
 * Pages count from 1, so only page 1 is the first page.
 */
public class FundDataRequest {

    public String currency;
    public String status;
    public int itemInPage;
    public int pageNumber;

    public FundDataRequest(Builder builder) {
        this.currency = builder.currency;
        this.status = builder.status;
        this.itemInPage = builder.itemInPage;
        this.pageNumber = builder.pageNumber;
    }

    public boolean isFirstPage() {
        return pageNumber == 1;
    }

    public static class Builder {
        public String currency;
        public String status;
        public int itemInPage;
        public int pageNumber;
    }
}
