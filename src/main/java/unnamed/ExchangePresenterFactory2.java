/*
 * Injection provider whose get() builds a new AccountPickerPresenter on every call, passing it a
 * Context and a QuickExchangeInteractor taken from their providers.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class ExchangePresenterFactory2 implements Provider {
  public final Provider<Context> contextProvider;
  
  public final Provider<QuickExchangeInteractor> repositoryProvider;
  
  public final Provider<AppConfig> analyticsProvider;
  
  public ExchangePresenterFactory2(Provider<Context> contextProvider, Provider<QuickExchangeInteractor> repositoryProvider, Provider<AppConfig> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  @Override
  public Object get() {
    BasePresenter quickExchangePresenter5 = new AccountPickerPresenter(this.contextProvider.get(), this.repositoryProvider.get());
    // The AppConfig is set on the sessionMonitor field after construction, so the presenter is
    // complete only once get() returns it.
    quickExchangePresenter5.sessionMonitor = this.analyticsProvider.get();
    return quickExchangePresenter5;
  }
}
