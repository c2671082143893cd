/*
 * Provider that builds a DashboardChartPresenter from a context and an OrderPresenter, then writes
 * its sessionMonitor field from the AppConfig provider. Each get call pulls fresh values from all
 * three providers, so callers never share an instance through this class.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class BasePresenterProvider implements Provider {

  public final Provider<Context> contextProvider;
  public final Provider<OrderPresenter> dataProvider;
  public final Provider<AppConfig> settingsProvider;

  public BasePresenterProvider(
      Provider<Context> contextProvider,
      Provider<OrderPresenter> dataProvider,
      Provider<AppConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Builds a new DashboardChartPresenter on every call. AppConfig is set after construction, so the
   * constructor cannot use it.
   */
  @Override public Object get() {
    BasePresenter value =
        new DashboardChartPresenter(contextProvider.get(), dataProvider.get());
    // The field is written through the BasePresenter type after construction.
    value.sessionMonitor = settingsProvider.get();
    return value;
  }
}
