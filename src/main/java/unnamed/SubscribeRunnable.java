package unnamed;

public final class SubscribeRunnable implements vc0 {

    public final ErrorPresenter presenter;
    public final String accountId;

    @Override
    public final void run() {
        ErrorPresenter presenter = this.presenter;
        String accountId = this.accountId;
        tc0 disposable = ((TradingPresenter) presenter.model).getAccounts().s(pk0.b).m(qc0.a()).q(new AccountConsumer(presenter, accountId), new ErrorConsumer22(presenter));
        // The subscription is added to the presenter's disposables, so it is disposed together
        // with the presenter's other requests.
        presenter.disposables.add(disposable);

    }

    public SubscribeRunnable(ErrorPresenter errorPresenter, String str) {
        this.presenter = errorPresenter;
        this.accountId = str;
    }
}
