package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new MarginSettingsPresenter on every get(). Nothing is cached between calls.
 */
public final class PresenterFactory4 implements vk0
{
  public final vk0<Context> contextProvider;
  public final vk0<ChartPresenter> interactorProvider;
  public final vk0<Analytics2> schedulerProvider;
  public final vk0<AppConfig> apiProvider;

  public PresenterFactory4(vk0<Context> contextProvider, vk0<ChartPresenter> interactorProvider,
                           vk0<Analytics2> schedulerProvider, vk0<AppConfig> apiProvider)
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
