/*
 * Function3 that merges fund data, withdraw data and transactions, given in that argument order,
 * into one TransactionHistory through its builder. One shared instance serves every caller.
 */
package unnamed;

import io.reactivex.functions.Function3;
import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;

public final class WalletDataCombiner implements Function3 {
  public final static WalletDataCombiner INSTANCE = new WalletDataCombiner();

  @Override
  public final Object apply(Object t1, Object t2, Object t3) {
    // The argument order matters: sources combined in a different order make these casts fail with
    // ClassCastException.
    FundData fundData = (FundData) t1;
    WithdrawData withdrawData = (WithdrawData) t2;
    Transactions transactions = (Transactions) t3;
    TransactionHistory.Builder builder = new TransactionHistory.Builder();
    builder.setFundData(fundData);
    builder.setWithdrawData(withdrawData);
    builder.setTransactions(transactions);
    return builder.build();
  }
}
