/*
 * Injection factory for TransactionHistoryPresenter: get() pulls a Context and an
 * AccountHistoryInteractor from the first two providers for the constructor, then sets the
 * AppConfig from the third as sessionMonitor.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new TransactionHistoryPresenter on every get(); nothing is cached.
 */
public final class TransactionHistoryPresenterProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<AccountHistoryInteractor> schedulerProvider;
    public final Provider<AppConfig> repositoryProvider;

    public TransactionHistoryPresenterProvider(Provider<Context> contextProvider,
                              Provider<AccountHistoryInteractor> schedulerProvider,
                              Provider<AppConfig> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new TransactionHistoryPresenter(contextProvider.get(), schedulerProvider.get());
        // Assigned after construction, so the presenter's constructor cannot read sessionMonitor.
        presenter.sessionMonitor = repositoryProvider.get();
        return presenter;
    }
}
