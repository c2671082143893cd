/*
 * Paged query for transactions, filtered by currency and transaction type and filled from a Params
 * object. The page number and page size go through the PagedQuery setters, and only the type can
 * be changed afterwards.
 */
package unnamed;

public class TransactionQuery extends PagedQuery {
    private String currency;
    private String transactionType;

    public static class Params {
        public String currency;
        public int pageNumber;
        public int itemInPage;
        public String transactionType;
    }

    public TransactionQuery(Params params) {
        super();
        this.currency = params.currency;
        setPageNumber(params.pageNumber);
        setItemInPage(params.itemInPage);
        this.transactionType = params.transactionType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
