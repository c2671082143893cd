/*
 * Function that passes a StringListValue request to the repository's remote getPortfolioByRequest
 * and returns that result unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class TransactionMapper implements Function {
  public final AccountDataRepository presenter;

  @Override
  public final Object apply(Object obj) {
    AccountDataRepository presenter = this.presenter;
    StringListValue request = (StringListValue) obj;
    return presenter.remoteApi.getPortfolioByRequest(request);
  }

  public TransactionMapper(AccountDataRepository presenter) {
    this.presenter = presenter;
  }
}
