/*
 * Injection provider whose get() builds a new PositionManagerPresenter on every call, passing it a
 * Context and an AccountInformationPresenter taken from their providers.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class AccountPresenterFactory implements Provider {
  public final Provider<Context> contextProvider;
  
  public final Provider<AccountInformationPresenter> repositoryProvider;
  
  public final Provider<AppConfig> analyticsProvider;
  
  public AccountPresenterFactory(Provider<Context> contextProvider, Provider<AccountInformationPresenter> repositoryProvider, Provider<AppConfig> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  @Override
  public Object get() {
    BasePresenter positionManagerPresenter = new PositionManagerPresenter(this.contextProvider.get(), this.repositoryProvider.get());
    // The AppConfig is set on the sessionMonitor field after construction, so the presenter is
    // complete only once get() returns it.
    positionManagerPresenter.sessionMonitor = this.analyticsProvider.get();
    return positionManagerPresenter;
  }
}
