package unnamed;

/**
 * A loan bid as posted to loan_bids.
 */
public class LoanBidRequest {
}
