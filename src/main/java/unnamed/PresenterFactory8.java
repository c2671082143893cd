package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory8 implements Provider2 {

  public final Provider2<Context> contextProvider;
  public final Provider2<CryptoAddressSearchPresenter> dependencyProvider;
  public final Provider2<AppConfig> repositoryProvider;

  public PresenterFactory8(
      Provider2<Context> contextProvider,
      Provider2<CryptoAddressSearchPresenter> dependencyProvider,
      Provider2<AppConfig> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each get builds a new presenter from fresh provider values.
    BasePresenter presenter =
        new CryptoAddressPresenter(
            contextProvider.get(),
            dependencyProvider.get());
    // sessionMonitor is set after construction, so the constructor cannot read it.
    presenter.sessionMonitor = repositoryProvider.get();
    return presenter;
  }
}
