package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class BasePresenterProvider implements Provider2 {

  public final Provider2<Context> contextProvider;
  public final Provider2<OrderPresenter> dataProvider;
  public final Provider2<AppConfig> settingsProvider;

  public BasePresenterProvider(
      Provider2<Context> contextProvider,
      Provider2<OrderPresenter> dataProvider,
      Provider2<AppConfig> settingsProvider) {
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
    value.sessionMonitor = settingsProvider.get();
    return value;
  }
}
