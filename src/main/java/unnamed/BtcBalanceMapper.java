/*
 * Multiplies the account's balance by an incoming rate, stores the product as btcBalance and emits
 * the same, now changed, account.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

public final class BtcBalanceMapper implements Function
{
  public final WalletAccount account;

  public BtcBalanceMapper(WalletAccount account)
  {
    this.account = account;
  }

  @Override
  public final Object apply(Object o)
  {
    Double rate = (Double) o;
    double fiatBalance = account.balance;
    // With rate 0.5 and balance 200.0, btcBalance becomes 100.0. A null rate fails when it is
    // unboxed.
    double btcBalance = rate * fiatBalance;
    account.btcBalance = btcBalance;
    return new SingleJust<>(account);
  }
}
