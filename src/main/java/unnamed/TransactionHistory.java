/*
 * Built only through its Builder from optional fund, withdraw and transaction data. The
 * constructor flattens their entries into one list: fund entries first, then withdraw entries,
 * then transactions. The getters return the parts and that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;

public class TransactionHistory
{
  private FundData fundData;

  private WithdrawData withdrawData;

  private Transactions transactionData;

  private List<BaseEntity> transactionList;

  /**
   * The constructor is private, so instances come only from Builder.build.
   */
  private TransactionHistory(Builder builder)
  {
    fundData = builder.fundData;
    withdrawData = builder.withdrawData;
    transactionData = builder.transactionData;

    // The list is built once here, so later changes to the source objects' lists are not reflected
    // in it.
    transactionList = new ArrayList<>();

    // A null part or an empty part is skipped. A present part must have a non-null inner list, or
    // size() throws.
    if (fundData != null && fundData.fundInfoList.size() != 0)
    {
      transactionList.addAll(fundData.fundInfoList);
    }

    if (withdrawData != null && withdrawData.withdrawInfoList.size() != 0)
    {
      transactionList.addAll(withdrawData.withdrawInfoList);
    }

    if (transactionData != null && transactionData.transactionInfos.size() != 0)
    {
      // With 2 fund entries, no withdraw data and 3 transactions, the list has 5 items, with the
      // funds at indices 0 and 1.
      transactionList.addAll(transactionData.transactionInfos);
    }
  }

  public FundData getFundData()
  {
    return fundData;
  }

  public Transactions getTransactions()
  {
    return transactionData;
  }

  /**
   * This returns the internal list itself, so any change a caller makes shows up in this object.
   */
  public List<BaseEntity> getTransactionList()
  {
    return transactionList;
  }

  public WithdrawData getWithdrawData()
  {
    return withdrawData;
  }

  /**
   * Each setter returns the builder so calls can be chained. Any part left unset stays null and
   * adds nothing to the list.
   */
  public static final class Builder
  {
    private FundData fundData;
    private WithdrawData withdrawData;

    private Transactions transactionData;

    public Builder()
    {
    }

    public Builder setFundData(FundData fundData)
    {
      this.fundData = fundData;
      return this;
    }

    public Builder setTransactions(Transactions transactionData)
    {
      this.transactionData = transactionData;
      return this;
    }

    public Builder setWithdrawData(WithdrawData withdrawData)
    {
      this.withdrawData = withdrawData;
      return this;
    }

    /**
     * Every call makes a new history, with the list built from whatever the builder holds at that
     * moment.
     */
    public TransactionHistory build()
    {
      return new TransactionHistory(this);
    }
  }
}
