package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Base of the screen repositories: the local store and the live subscriptions kept by key.
 */
public class BaseRepository {

    public LocalService localStore;

    public final HashMap<String, Disposable> subscriptions = new HashMap<>();

    public BaseRepository() {
    }

    /**
     * Disposes the subscription and forgets what is kept under the key.
     */
    public void removeSubscription(String key, Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Disposable kept = subscriptions.remove(key);
        if (kept != null && kept != disposable && !kept.isDisposed()) {
            kept.dispose();
        }
    }
}
