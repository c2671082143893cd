/*
 * A provider that, on every get call, builds a new FundingPresenter from the current context and
 * funding interactor, sets its session monitor from the settings provider, and returns it.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterProvider implements Provider {
	public final Provider<Context> contextProvider;
	public final Provider<FundingInteractor> repositoryProvider;
	public final Provider<AppConfig> settingsProvider;

	@Override
	public Object get() {
		// All three providers are queried again on each call, so no presenter is shared between
		// calls.
		BasePresenter presenter = new FundingPresenter(contextProvider.get(), repositoryProvider.get());
		presenter.sessionMonitor = settingsProvider.get();
		return presenter;
	}

	public PresenterProvider(Provider<Context> provider, Provider<FundingInteractor> provider2, Provider<AppConfig> provider3) {
		contextProvider = provider;
		repositoryProvider = provider2;
		settingsProvider = provider3;
	}
}
