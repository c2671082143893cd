package unnamed;

public final class ViewUpdateConsumer implements Consumer {

    public final ErrorPresenter presenter;

    public ViewUpdateConsumer(final ErrorPresenter p) {
        presenter = p;
    }

    @Override
    public final void accept(final Object o) {
        // The presenter's view must implement WithdrawalView; otherwise the cast throws.
        final CurrencyAddress address = (CurrencyAddress) o;
        ((WithdrawalView) presenter.view).showWithdrawal(address);
    }
}
