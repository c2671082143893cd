package unnamed;

/**
 * Output of DebouncedChartPresenter: the account found for a currency, a single value and errors.
 */
public interface DoubleView extends BaseInteractorOutput {
    void showAccount(Account account);

    void showValue(double value);

    void showError(Throwable error);
}
