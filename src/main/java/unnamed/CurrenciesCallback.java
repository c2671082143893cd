package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * A failed currency request goes on as an empty list, after the loading indicator is hidden.
 */
public final class CurrenciesCallback implements Function<Throwable, Single<Object>> {
    public final QuickExchangeInteractor interactor;

    public CurrenciesCallback(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public Single<Object> apply(Throwable error) {
        presenter().onHideLoading(error);
        return Single.just((Object) new ArrayList<Currency>());
    }
}
