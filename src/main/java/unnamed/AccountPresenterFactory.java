package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class AccountPresenterFactory implements Provider2 {
  public final Provider2<Context> contextProvider;
  
  public final Provider2<AccountInformationPresenter> repositoryProvider;
  
  public final Provider2<AppConfig> analyticsProvider;
  
  public AccountPresenterFactory(Provider2<Context> contextProvider, Provider2<AccountInformationPresenter> repositoryProvider, Provider2<AppConfig> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  @Override
  public Object get() {
    // Builds a new presenter on every get. The session monitor is set after construction, so the
    // constructor cannot use it.
    BasePresenter positionManagerPresenter = new PositionManagerPresenter(this.contextProvider.get(), this.repositoryProvider.get());
    positionManagerPresenter.sessionMonitor = this.analyticsProvider.get();
    return positionManagerPresenter;
  }
}
