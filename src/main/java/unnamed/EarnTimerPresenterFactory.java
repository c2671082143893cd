package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class EarnTimerPresenterFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<PlaceholderAdapter> adapterProvider;
    public final Provider2<AppConfig> appConfigProvider;

    public EarnTimerPresenterFactory(Provider2<Context> contextProvider, Provider2<PlaceholderAdapter> adapterProvider, Provider2<AppConfig> appConfigProvider)
    {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public Object get()
    {
        // Builds a new presenter on every call. The config goes into a field after construction,
        // so it is not yet set while the constructor runs.
        BasePresenter presenter = new EarnTimerPresenter(contextProvider.get(), adapterProvider.get());
        presenter.sessionMonitor = appConfigProvider.get();
        return presenter;
    }
}
