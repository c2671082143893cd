/*
 * Provider that builds a new ContextPresenter on each get from the current Context, then sets its
 * sessionMonitor from the AppConfig provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory9 implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> dataProvider;

    public PresenterFactory9(Provider<Context> provider, Provider<AppConfig> provider2) {
        this.contextProvider = provider;
        this.dataProvider = provider2;
    }


    @Override
    public Object get() {
        final BasePresenter contextPresenter = new ContextPresenter(contextProvider.get());
        // Assigned after construction, so the monitor always comes from the AppConfig provider.
        contextPresenter.sessionMonitor = dataProvider.get();
        return contextPresenter;
    }
}
