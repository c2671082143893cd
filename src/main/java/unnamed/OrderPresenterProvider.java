package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class OrderPresenterProvider implements Provider2 {
    public final Provider2<DepositPresenter> presenterDepsProvider;
    public final Provider2<AppConfig> repositoryProvider;
    public final Provider2<Context> contextProvider;

    public OrderPresenterProvider(Provider2<Context> context,
               Provider2<DepositPresenter> presenterDeps,
               Provider2<AppConfig> repository) {
        this.contextProvider = context;
        this.presenterDepsProvider = presenterDeps;
        this.repositoryProvider = repository;
    }

    /**
     * Each call builds a new WithdrawPresenter. sessionMonitor is assigned only after
     * construction, from repositoryProvider.
     */
    @Override
    public Object get() {
        BasePresenter presenter = new WithdrawPresenter(contextProvider.get(), presenterDepsProvider.get());
        presenter.sessionMonitor = repositoryProvider.get();
        return presenter;
    }
}
