package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class ExchangePresenterFactory2 implements Provider2 {
  public final Provider2<Context> contextProvider;
  
  public final Provider2<QuickExchangeInteractor> repositoryProvider;
  
  public final Provider2<AppConfig> analyticsProvider;
  
  public ExchangePresenterFactory2(Provider2<Context> contextProvider, Provider2<QuickExchangeInteractor> repositoryProvider, Provider2<AppConfig> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  @Override
  public Object get() {
    // Builds a new presenter on every get. The session monitor is assigned after construction, so
    // the constructor cannot use it.
    BasePresenter quickExchangePresenter5 = new AccountPickerPresenter(this.contextProvider.get(), this.repositoryProvider.get());
    quickExchangePresenter5.sessionMonitor = this.analyticsProvider.get();
    return quickExchangePresenter5;
  }
}
