package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterProvider implements Provider2 {
	public final Provider2<Context> contextProvider;
	public final Provider2<FundingInteractor> repositoryProvider;
	public final Provider2<AppConfig> settingsProvider;

	@Override
	public Object get() {
		// Each get() builds a new FundingPresenter; sessionMonitor is set only after construction,
		// so the constructor cannot rely on it.
		BasePresenter presenter = new FundingPresenter(contextProvider.get(), repositoryProvider.get());
		presenter.sessionMonitor = settingsProvider.get();
		return presenter;
	}

	public PresenterProvider(Provider2<Context> provider, Provider2<FundingInteractor> provider2, Provider2<AppConfig> provider3) {
		contextProvider = provider;
		repositoryProvider = provider2;
		settingsProvider = provider3;
	}
}
