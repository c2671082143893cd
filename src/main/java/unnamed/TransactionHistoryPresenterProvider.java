package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new TransactionHistoryPresenter on every get(); nothing is cached.
 */
public final class TransactionHistoryPresenterProvider implements Provider2 {

    public final Provider2<Context> contextProvider;
    public final Provider2<AccountHistoryInteractor> schedulerProvider;
    public final Provider2<AppConfig> repositoryProvider;

    public TransactionHistoryPresenterProvider(Provider2<Context> contextProvider,
                              Provider2<AccountHistoryInteractor> schedulerProvider,
                              Provider2<AppConfig> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Despite its name, schedulerProvider supplies the AccountHistoryInteractor passed to the
        // constructor.
        BasePresenter presenter = new TransactionHistoryPresenter(contextProvider.get(), schedulerProvider.get());
        // The AppConfig is assigned after construction, so the constructor cannot rely on
        // sessionMonitor.
        presenter.sessionMonitor = repositoryProvider.get();
        return presenter;
    }
}
