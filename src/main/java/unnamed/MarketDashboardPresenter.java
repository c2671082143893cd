/*
 * Presenter for the market dashboard, holding the selected pair and trading type. It hands data
 * loading to a DashboardPresenter interactor and registers itself as that interactor's view.
 * loadPairForType picks a pair: the given product, a requested code, or the pair stored for the
 * type. showDetails then displays that pair, stores it for the trading type, resolves the tab and
 * starts favorites tracking. Subscriptions run on the io scheduler, deliver on the main thread and
 * join the interactor's disposables. Trading types 0, 1, 2 and 3 map to spot, margin, infinity and
 * perpetual.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MarketDashboardPresenter extends BasePresenter<DashboardView, DashboardPresenter>
        implements MarketDashboardContract {

    /**
     * Null until showDetails runs; showItems and setTabPosition dereference it, so a pair must be
     * shown before they are called.
     */
    public Product currentPair;

    /**
     * Snapshot of hasActiveSubscriptions() taken in loadPairForType; it gates the positions and
     * live-orders views.
     */
    public boolean hasPositions;

    /**
     * -1 means not yet known; showDetails then fetches the market type instead of choosing a tab
     * directly.
     */
    public int tradingType = -1;

    public boolean pendingRefresh = false;

    public MarketDashboardPresenter(Context context1, DashboardPresenter presenter) {
        context = context1;
        interactor = presenter;
        // The back link lets results from the interactor's subscriptions reach this presenter.
        interactor.view = this;
    }

    public void fetchPairData(String accountCode) {
        DashboardPresenter presenter = interactor;
        // accountCode goes to PairStatusConsumer; errors are only printed.
        Disposable disposable = presenter.dataManager.observeFavorites()
                .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PairStatusConsumer(presenter, accountCode), Throwable::printStackTrace);
        presenter.disposables.add(disposable);
    }

    @Override
    public void showMessage(String message) {
        view.showProductUnavailableWarning(message);
    }

    public void placeOrder(int side, String amount, double price) {
        // The order data takes tradingType, which can still be -1, plus the current pair and
        // price; amount is the second OrderEntryData argument.
        final OrderEntryData.Builder dataBuilder = new OrderEntryData.Builder();
        dataBuilder.type = tradingType;
        dataBuilder.product = currentPair;
        dataBuilder.price = price;
        final OrderEntryData data1 = new OrderEntryData(dataBuilder, amount);
        IntentNavigator.openOrderEntry(context, data1.type, side, data1);
    }

    /**
     * The buy or sell button: a market order for the current pair. A guest signs in first, with
     * the order form to follow (the gate of the order form's own sign-in button).
     */
    public void openTrade(String side) {
        if (hasActiveSubscriptions()) {
            placeOrder(1, side, 0);
            return;
        }
        final OrderEntryData.Builder dataBuilder = new OrderEntryData.Builder();
        dataBuilder.type = tradingType;
        dataBuilder.product = currentPair;
        // Math.max turns an unresolved tradingType of -1 into 0 for the extra, while the order
        // data itself keeps -1.
        IntentNavigator.openSignInWithDestinations(context, mobi.gartator.ui.orderentry.OrderEntryActivity
                .createIntent(context, 1, new OrderEntryData(dataBuilder, side)).putExtra("selected_trading_type", Math.max(tradingType, 0)));
    }

    public void loadPairForType(final Product product, final int marketType, final String productCode) {
        // Taken before anything below, because showDetails (called synchronously when product is
        // non-null) reads hasPositions.
        hasPositions = hasActiveSubscriptions();
        tradingType = marketType;

        if (product == null) {
            // Type 3 defaults to P-BTCUSD; every other type defaults to BTCUSD.
            final String defaultPair = marketType == 3 ? "P-BTCUSD" : "BTCUSD";

            if (FormatUtils.isNullOrEmpty(productCode)) {
                final DashboardPresenter presenter = interactor;
                final int type = tradingType;
                final StringBuilder pairBuilder = new StringBuilder(defaultPair);
                final DashboardRepository repository = presenter.dataManager;
                // Type 1 reads the stored margin market, 2 infinity and 3 perpetual; any other
                // type (0 or -1) reads the spot market. The builder holding the default pair goes
                // to both the mapper and the error consumer.
                final Disposable disposable = (type != 1 ? type != 2 ? type != 3
                        ? repository.userSession.observeCurrentMarket()
                        : repository.userSession.observeCurrentPerpetualMarket()
                        : repository.userSession.observeCurrentInfinityMarket()
                        : repository.userSession.observeCurrentMarginMarket())
                        .map(new DefaultPairMapper(presenter, pairBuilder, type))
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PairLoadedConsumer(presenter), new PairLoadErrorConsumer(presenter, pairBuilder));
                presenter.disposables.add(disposable);
            } else {
                // look up the requested product first, then fall back to the default pair
                final DashboardPresenter presenter = interactor;
                final int type = tradingType;
                final DashboardRepository repository = presenter.dataManager;
                // concatWith subscribes to the default-pair lookup only after the requested lookup
                // completes, and firstOrError keeps the first product emitted. If neither lookup
                // emits, ProductLookupErrorConsumer receives productCode.
                final Disposable disposable = repository.getProducts()
                        .flatMap(new ProductLookupFunction(repository, productCode, type, false))
                        .concatWith(repository.getProducts()
                                .flatMap(new ProductLookupFunction(repository, defaultPair, type, true)))
                        .firstOrError()
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProductFoundConsumer(presenter), new ProductLookupErrorConsumer(presenter, productCode));
                presenter.disposables.add(disposable);
            }
        } else {
            showDetails(product);
        }

        // Set synchronously, before the asynchronous lookups above deliver anything.
        if (hasPositions) {
            pendingRefresh = true;
        }
    }

    public final void showTradingTypeHeaders(final int label, final int firstButton, final int secondButton) {
        view.setSubTitle(label);
        view.setButtonLabels(firstButton, secondButton);
    }


    @Override
    public void showItems(final List<String> pairCodes) {
        if (pairCodes.contains(currentPair.currencyPairCode)) {
            view.showFavorited();
        } else {
            view.showUnfavorited();
        }
    }

    @Override
    public void setTabPosition(final int marketType) {
        tradingType = marketType;
        // Case 1 leaves the subtitle unchanged and asks the interactor to refresh the trade mode.
        // A value outside 0 to 3 changes no labels but still reaches setMarketType below.
        switch (marketType) {
            case 0: {
                showTradingTypeHeaders(R.string.trading_type_label_spot,
                                       R.string.dashboard_button_buy, R.string.dashboard_button_sell);
                break;
            }

            case 1: {
                if (hasPositions) {
                    view.showPositions();
                }
                view.setButtonLabels(R.string.dashboard_button_long, R.string.dashboard_button_short);
                interactor.refreshTradeMode();
                break;
            }

            case 3: {
                if (hasPositions) {
                    view.showPositions();
                }
                showTradingTypeHeaders(R.string.trading_type_label_perpetual_header,
                                       R.string.dashboard_button_long, R.string.dashboard_button_short);
                break;
            }

            case 2: {
                if (hasPositions) {
                    view.showPositions();
                }
                showTradingTypeHeaders(R.string.trading_type_label_infinity_header,
                                       R.string.dashboard_button_long, R.string.dashboard_button_short);
                break;
            }
        }

        // Needs currentPair; showDetails assigns it before calling here.
        currentPair.setMarketType(tradingType);
        view.setMarketType(marketType);
    }

    @Override
    public void setProgress(final int progress) {
        view.setMarginLeverageSubtitle(progress);
    }

    @Override
    public void setLoading(final boolean loading) {
        if (!loading) {
            view.setupScrollListener();
        }
    }

    @Override
    public void showDetails(final Product pair) {
        // Assigned first because setTabPosition, reached further down, dereferences it.
        currentPair = pair;
        view.showMarket(pair);

        if (hasPositions) {
            view.showLiveOrders();
        }

        // refresh pair state
        interactor.refreshPairState();

        // remember the selected pair for the current trading type
        final int type = tradingType;
        final DashboardRepository repository = interactor.dataManager;
        // The code is stored under the current trading type; -1 or any other value stores nothing.
        if (type == 0) {
            repository.userSession.setCurrentMarket(pair.currencyPairCode);
        } else if (type == 1) {
            repository.userSession.setCurrentMarginMarket(pair.currencyPairCode);
        } else if (type == 2) {
            repository.userSession.setCurrentInfinityMarket(pair.currencyPairCode);
        } else if (type == 3) {
            repository.userSession.setCurrentPerpetualMarket(pair.currencyPairCode);
        }

        if (tradingType == -1) {
            final DashboardPresenter presenter = interactor;
            final DashboardRepository marketRepository = presenter.dataManager;
            final RemoteConfigManager apiClient = marketRepository.apiClient;
            final ConfigFetchOnSubscribe onSubscribe = new ConfigFetchOnSubscribe(apiClient);
            // The config fetch runs first, then the stored market type is mapped. The first value
            // passing MarketTypePredicate goes to MarketTypeConsumer, and errors are dropped.
            final Disposable disposable = Single.concat(new SingleCreate<>(onSubscribe),
                    marketRepository.userSession.observeMarketType().flatMap(new MarketTypeMapper(marketRepository)))
                    .filter(MarketTypePredicate.INSTANCE).firstElement()
                    .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MarketTypeConsumer(presenter), IgnoreErrorConsumer.INSTANCE);
            presenter.disposables.add(disposable);
        } else {
            setTabPosition(tradingType);
        }

        // fetch pair codes here for favoriting
        final DashboardPresenter presenter = interactor;
        // Each showDetails call adds another favorites subscription to the interactor's
        // disposables.
        final Disposable favoritesDisposable = presenter.dataManager.observeFavorites()
                .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoritePairsConsumer(presenter), Throwable::printStackTrace);
        presenter.disposables.add(favoritesDisposable);
    }

    @Override
    public void showError(final int code, String message) {
        placeOrder(code, message, 0);
    }

    @Override
    public void onSessionStateChanged(final boolean open) {

    }

    @Override
    public void showEmpty() {
        view.showUnfavorited();
    }
}
