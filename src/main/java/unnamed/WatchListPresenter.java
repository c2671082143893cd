package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The home watchlist: loads the favourite markets of the chosen market type and keeps their
 * prices live.
 */
public class WatchListPresenter extends BasePresenter<WatchListView, WatchListInteractor> {

    public int marketType = -1;
    public List<Product> favoriteItems = new ArrayList<>();
    public WatchListInteractorDefault marketInteractor;
    /** The market list shown beside the watchlist, when there is one. */
    public BasePresenter marketListPresenter;
    public final Map<String, Disposable> channelSubscriptions = new HashMap<>();

    public WatchListPresenter(Context context, WatchListInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    /**
     * Reloads the favourites; force shows the loading state first.
     */
    public void updateView(boolean force) {
        if (view == null || marketInteractor == null) {
            return;
        }
        if (force) {
            view.showLoading();
        }
        marketInteractor.load();
    }

    /**
     * The market type changed: it is saved, the matching loader is chosen and the list reloads.
     */
    public void refresh(boolean force) {
        interactor.repository.preferences.saveMarketType(marketType);
        marketInteractor = marketType != -1
                ? new WatchListInteractorMarketType(interactor, this)
                : new WatchListInteractorDefault(interactor, this);
        unsubscribeAll();
        if (view != null) {
            view.showLoading();
        }
        marketInteractor.load();
    }

    public void onItemsLoaded(List<Product> items) {
        unsubscribeAll();
        favoriteItems = new ArrayList<>(items);
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (favoriteItems.isEmpty()) {
            onEmptyList();
        } else {
            view.hideEmptyView();
            view.showItems(favoriteItems);
            subscribeUpdates();
        }
        view.refresh();
    }

    public void onLoadError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.refresh();
        view.showWarning(AppUtils.getErrorMessage(context, throwable));
    }

    public void onEmptyList() {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.hideRecyclerView();
        view.showEmptyView();
    }

    /**
     * Subscribes each shown market's channel; an update replaces the market in the list.
     */
    public void subscribeUpdates() {
        WatchListRepository repository = interactor.repository;
        if (repository.socketManager == null) {
            return;
        }
        for (Product item : favoriteItems) {
            String channel = item.pusherChannel;
            if (TextUtils.isEmpty(channel) || channelSubscriptions.containsKey(channel)) {
                continue;
            }
            Disposable disposable = repository.subscribeProduct(toString(), channel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onProductUpdated(event.data), Throwable::printStackTrace);
            channelSubscriptions.put(channel, disposable);
            interactor.disposables.add(disposable);
        }
    }

    public void onProductUpdated(Product product) {
        if (product == null) {
            return;
        }
        for (int i = 0; i < favoriteItems.size(); i++) {
            if (TextUtils.equals(favoriteItems.get(i).currencyPairCode, product.currencyPairCode)) {
                favoriteItems.set(i, product);
                if (view != null) {
                    view.updateItem(product);
                }
                return;
            }
        }
    }

    public void unsubscribeAll() {
        WatchListRepository repository = interactor != null ? interactor.repository : null;
        for (Map.Entry<String, Disposable> entry : channelSubscriptions.entrySet()) {
            if (repository != null && repository.socketManager != null) {
                repository.unsubscribeProduct(toString(), entry.getKey(), entry.getValue());
            }
            if (!entry.getValue().isDisposed()) {
                entry.getValue().dispose();
            }
        }
        channelSubscriptions.clear();
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            updateView(false);
        }
    }
}
