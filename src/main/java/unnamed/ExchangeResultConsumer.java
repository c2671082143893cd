package unnamed;

public final class ExchangeResultConsumer implements Consumer {
    public final PositionInteractor interactor;

    /**
     * Receives the account result and hands it straight to the position view.
     */
    @Override
    public final void accept(Object o) {
        BaseInteractor interactor = this.interactor;
        Account account = (Account) o;
        ((PositionListener) interactor.view).showBalance(account);
    }

    public ExchangeResultConsumer(PositionInteractor interactor) {
        this.interactor = interactor;
    }
}
