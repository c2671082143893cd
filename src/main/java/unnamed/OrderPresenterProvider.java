/*
 * Builds a new presenter on every get call: it creates a WithdrawPresenter from the Context and
 * DepositPresenter providers, then assigns the AppConfig from the third provider to its
 * sessionMonitor field before returning it. The constructor takes its arguments in the order
 * context, presenter dependencies, repository.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class OrderPresenterProvider implements Provider {
    public final Provider<DepositPresenter> presenterDepsProvider;
    public final Provider<AppConfig> repositoryProvider;
    public final Provider<Context> contextProvider;

    public OrderPresenterProvider(Provider<Context> context,
               Provider<DepositPresenter> presenterDeps,
               Provider<AppConfig> repository) {
        this.contextProvider = context;
        this.presenterDepsProvider = presenterDeps;
        this.repositoryProvider = repository;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new WithdrawPresenter(contextProvider.get(), presenterDepsProvider.get());
        presenter.sessionMonitor = repositoryProvider.get();
        return presenter;
    }
}
