package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mobi.gartator.data.models.quickexchange.QEXType;

/**
 * Interactor of the account picker (AccountPickerPresenter): its view is the presenter, its
 * repository loads accounts, currencies, the FIO address and the quick exchange currencies.
 */
public class QuickExchangeInteractor extends BaseInteractor<QuickExchangeContract, QuickExchangeRepository> {
    public QuickExchangeRepository repository;

    public QuickExchangeInteractor(QuickExchangeRepository repository) {
        this.repository = repository;
        this.dataManager = repository;
    }

    /**
     * The currencies the quick exchange of the given type offers, less those the user already holds
     * an account in; none when no fresh list can be had.
     */
    @SuppressWarnings("unchecked")
    public void loadExchange(QEXType type) {
        Disposable disposable = repository.getAccounts()
                .flatMapMaybe(new QuickExchangeMapper(repository, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currencies -> {
                    if (view != null) view.onAddressesLoaded((List<Currency>) currencies);
                }, error -> {
                    if (view != null) view.onExchangeError((Throwable) error);
                }, () -> {
                    if (view != null) view.onAddressesLoaded(null);
                });
        disposables.add(disposable);
    }
}
