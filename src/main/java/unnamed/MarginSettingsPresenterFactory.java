package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new MarginSettingsPresenter on every get(). Nothing is cached between calls.
 */
public final class MarginSettingsPresenterFactory implements Provider2
{
  public final Provider2<Context> contextProvider;
  public final Provider2<MarginSettingsInteractor> interactorProvider;
  public final Provider2<Analytics2> schedulerProvider;
  public final Provider2<AppConfig> apiProvider;

  public MarginSettingsPresenterFactory(Provider2<Context> contextProvider, Provider2<MarginSettingsInteractor> interactorProvider,
                           Provider2<Analytics2> schedulerProvider, Provider2<AppConfig> apiProvider)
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
    // The session monitor is set only after construction, so the presenter's constructor cannot
    // rely on it.
    presenter.sessionMonitor = apiProvider.get();
    return presenter;
  }
}
