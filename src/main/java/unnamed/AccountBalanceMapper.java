/*
 * Turns an accounts response into a Single that first runs one remote account-information request
 * for each fiat or crypto account with a positive balance, using that account's currency. Fiat
 * requests are queued before crypto ones. Each request's errors pass through
 * ErrorToObservableMapper before BalanceMapper3 handles the result for its account.
 */
package unnamed;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleZipArray;

import java.util.ArrayList;
import java.util.Objects;

public final class AccountBalanceMapper implements Function
{
  public final BalancesInteractor interactor;

  public AccountBalanceMapper(BalancesInteractor interactor)
  {
    this.interactor = interactor;
  }

  @Override
  public final Object apply(Object o)
  {
    AccountsResponse accountsResponse = (AccountsResponse) o;
    // The interactor's field is cast to BalanceCalculator and null-checked here, so a missing
    // calculator fails when the mapper runs, not later inside a request.
    AccountDataRepository calculator = (BalanceCalculator) interactor.interactor;
    Objects.requireNonNull(calculator);
    ArrayList sources = new ArrayList<>();

    for (WalletAccount account : accountsResponse.fiatAccounts)
    {
      // Zero or negative balances add no request. For balances 0.0 and 2.5, only the 2.5 account
      // is queried.
      if (account.balance > 0.0)
      {
        sources.add(calculator.remoteApi
                .getAccountInformationWithFundingCurrency(account.currency)
                .onErrorResumeNext(ErrorToObservableMapper.INSTANCE)
                .flatMap(new BalanceMapper3(account)));
      }
    }

    // This loop uses the same rule and chain as the fiat loop, so crypto sources follow the fiat
    // ones in the array.
    for (WalletAccount account : accountsResponse.cryptoAccounts)
    {
      if (account.balance > 0.0)
      {
        sources.add(calculator.remoteApi
                .getAccountInformationWithFundingCurrency(account.currency)
                .onErrorResumeNext(ErrorToObservableMapper.INSTANCE)
                .flatMap(new BalanceMapper3(account)));
      }
    }

    // With no positive balances the response is emitted as is. Otherwise the sources go to SingleZipArray,
    // and AccountsResponseZipper returns the same response.
    return sources.isEmpty()
            ? new SingleJust<>(accountsResponse)
            : new SingleZipArray<>((SingleSource[]) sources.toArray(new SingleSource[0]), new AccountsResponseZipper(accountsResponse));
  }
}
