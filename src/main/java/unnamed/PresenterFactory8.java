/*
 * Provides a new CryptoAddressPresenter on each get(). It is built from a context and a search
 * presenter, and its session monitor is set from the third provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory8 implements Provider {

  public final Provider<Context> contextProvider;
  public final Provider<CryptoAddressSearchPresenter> dependencyProvider;
  public final Provider<AppConfig> repositoryProvider;

  public PresenterFactory8(
      Provider<Context> contextProvider,
      Provider<CryptoAddressSearchPresenter> dependencyProvider,
      Provider<AppConfig> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    BasePresenter presenter =
        new CryptoAddressPresenter(
            contextProvider.get(),
            dependencyProvider.get());
    // This is assigned as a field after construction rather than passed to the constructor. Each
    // get() pulls a fresh value from the app config provider.
    presenter.sessionMonitor = repositoryProvider.get();
    return presenter;
  }
}
