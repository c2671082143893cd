/*
 * Provider whose get builds a new ConvertedBalancePresenter around a ConvertedBalanceViewModel
 * from the wrapped provider on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class ConvertedBalancePresenterFactory implements Provider {
  public final Provider<ConvertedBalanceViewModel> provider;

  @Override
  public Object get() {
    return new ConvertedBalancePresenter(this.provider.get());
  }

  public ConvertedBalancePresenterFactory(Provider<ConvertedBalanceViewModel> provider) {
    this.provider = provider;
  }
}
