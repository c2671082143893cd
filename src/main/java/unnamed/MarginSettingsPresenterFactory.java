/*
 * Provider that builds a new MarginSettingsPresenter on each get() from the context, the
 * interactor and an Analytics2. It then sets the presenter's sessionMonitor from the AppConfig
 * provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class MarginSettingsPresenterFactory implements Provider
{
  public final Provider<Context> contextProvider;
  public final Provider<MarginSettingsInteractor> interactorProvider;
  /**
   * Despite its name, this provider supplies an Analytics2, which becomes the third constructor
   * argument.
   */
  public final Provider<Analytics2> schedulerProvider;
  public final Provider<AppConfig> apiProvider;

  public MarginSettingsPresenterFactory(Provider<Context> contextProvider, Provider<MarginSettingsInteractor> interactorProvider,
                           Provider<Analytics2> schedulerProvider, Provider<AppConfig> apiProvider)
  {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get()
  {
    BasePresenter presenter =
            new MarginSettingsPresenter(contextProvider.get(), interactorProvider.get(), schedulerProvider.get());
    // sessionMonitor is assigned after construction, so the presenter's constructor cannot use it
    // yet.
    presenter.sessionMonitor = apiProvider.get();
    return presenter;
  }
}
