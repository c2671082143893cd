/*
 * Function that casts its input to Account. It returns whatever loadAccount yields on the
 * presenter's dataManager, cast to AccountInformationModel.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class OrderTransformer implements Function {
  public final AccountInformationPresenter owner;

  @Override
  public final Object apply(Object o) {
    BaseInteractor holder = this.owner;
    Account account = (Account) o;
    return ((AccountInformationModel) holder.dataManager).loadAccount(account);
  }

  public OrderTransformer(AccountInformationPresenter owner) {
    this.owner = owner;
  }
}
