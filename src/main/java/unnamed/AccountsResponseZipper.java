/*
 * Function that casts its input to Object[], then ignores it and always returns the
 * AccountsResponse supplied at construction.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class AccountsResponseZipper implements Function {
  public final AccountsResponse value;

  @Override
  public final Object apply(Object o) {
    AccountsResponse value = this.value;
    Object[] values = (Object[]) o;
    return value;
  }

  public AccountsResponseZipper(AccountsResponse value) {
    this.value = value;
  }
}
