package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The watchlist's interactor: holds the watched products and the subscriptions that keep them live
 * (24h ticker, product channel, quote and BTC rates), and releases them when products go away.
 * Its output is the watchlist presenter (an ExchangeRateView).
 */
public class ItemRemovalPresenter extends BaseInteractor<ExchangeRateView, WatchListRepository> {

    /** The chart resolution, in seconds, of the 24h ticker fetched for each product. */
    public static final String TICKER_KEY = "86400";

    public final WatchListRepository repository;

    public final List<Product> items = new ArrayList<>();
    public final List<Disposable> streamSubscriptions = new ArrayList<>();
    /** Rate subscriptions by their tagged channel (this interactor, the pair code, the product id). */
    public final Map<String, Disposable> quoteSubscriptions = new HashMap<>();
    public final Map<String, Disposable> channelSubscriptions = new HashMap<>();
    public final List<String> subscribedChannels = new ArrayList<>();

    public ItemRemovalPresenter(WatchListRepository repository) {
        this.dataManager = repository;
        this.repository = repository;
    }

    /** Hands back the rate subscriptions of the given products. */
    public void removeItems(List<Product> products) {
        for (Product product : new ArrayList<>(products)) {
            String tag = "_" + product.id;
            Iterator<Map.Entry<String, Disposable>> iterator = quoteSubscriptions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Disposable> entry = iterator.next();
                if (entry.getKey() != null && entry.getKey().endsWith(tag)) {
                    if (entry.getValue() != null) {
                        repository.trackDisposable(entry.getKey(), entry.getValue());
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Ends every stream this interactor holds (product channels and rates); its other requests,
     * such as a favourite's save, run on.
     */
    public void refresh() {
        List<Disposable> streams = new ArrayList<>(streamSubscriptions);
        streams.addAll(quoteSubscriptions.values());
        for (Disposable disposable : streams) {
            dispose(disposable);
        }
        disposables.removeAll(streams);
        streamSubscriptions.clear();
        quoteSubscriptions.clear();
    }

    /** The 24h ticker of a product: its price a day ago is the first candle's open. */
    public void updateChart(Product product, ChartData chart) {
        product.lastPrice24h = chart.open;
        if (view != null) {
            view.onProductUpdated(product);
        }
    }

    public void subscribeChannel(String channel) {
        if (channel != null && !subscribedChannels.contains(channel)) {
            subscribedChannels.add(channel);
        }
    }
}
