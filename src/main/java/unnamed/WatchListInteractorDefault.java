package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the favourite markets of every market type, in the order they were added.
 */
public class WatchListInteractorDefault extends BaseInteractorPresenter<ItemRemovalPresenter, TickerPresenter> {

    public WatchListInteractorDefault(ItemRemovalPresenter interactor, TickerPresenter presenter) {
        super(interactor, presenter);
    }

    /**
     * Whether a favourite market is shown for the chosen market type.
     */
    public boolean accepts(Product product, int marketType) {
        return true;
    }

    /**
     * The user's currency (USD without one) and BTC as currencies: the presenter takes them
     * (onCurrencyChanged) and asks for the list in them (handleResult). Without them the list
     * loads as it is.
     */
    @Override
    public void execute() {
        WatchListRepository repository = getInteractor().repository;
        TickerPresenter presenter = getInteractorOutput();
        Disposable disposable = repository.fetchUserProfile()
                .map(user -> user.currency != null ? user.currency : "USD")
                .defaultIfEmpty("USD")
                .flatMap(code -> Maybe.zip(repository.fetchCurrencyInfo(code), repository.fetchCurrencyInfo("BTC"),
                        (BiFunction<Currency, Currency, Currency[]>) (display, volume) -> new Currency[]{display, volume}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> presenter.onCurrencyChanged(pair[0], pair[1]), error -> loadItems(), this::loadItems);
        getInteractor().disposables.add(disposable);
    }

    @Override
    public void handleResult(Currency currency, int index) {
        loadItems();
    }

    /**
     * The favourites of the market type; the empty view shows when there are none.
     */
    public void loadItems() {
        WatchListRepository repository = getInteractor().repository;
        TickerPresenter presenter = getInteractorOutput();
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
                .subscribe(items -> {
                    presenter.onItemsLoaded(items);
                    if (items.isEmpty()) {
                        presenter.onEmptyList();
                    } else {
                        presenter.view.showContent();
                    }
                }, presenter::onLoadError);
        getInteractor().disposables.add(disposable);
    }
}
