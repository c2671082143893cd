package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the favourite markets of every market type, in the order they were added.
 */
public class WatchListInteractorDefault {

    public final WatchListInteractor interactor;
    public final WatchListPresenter presenter;

    public WatchListInteractorDefault(WatchListInteractor interactor, WatchListPresenter presenter) {
        this.interactor = interactor;
        this.presenter = presenter;
    }

    /**
     * Whether a favourite market is shown for the chosen market type.
     */
    public boolean accepts(Product product, int marketType) {
        return true;
    }

    public void load() {
        WatchListRepository repository = interactor.repository;
        Disposable disposable = Single.zip(
                repository.getFavorites().defaultIfEmpty(Collections.<String>emptyList()).toSingle(),
                repository.getProducts(),
                (favorites, products) -> {
                    List<Product> result = new ArrayList<>();
                    for (String code : favorites) {
                        for (Product product : products) {
                            if (code != null && code.equalsIgnoreCase(product.currencyPairCode)
                                    && accepts(product, presenter.marketType)) {
                                result.add(product);
                                break;
                            }
                        }
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::onItemsLoaded, presenter::onLoadError);
        interactor.disposables.add(disposable);
    }
}
