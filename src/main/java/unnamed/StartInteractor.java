package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Splash work off the main thread: the developer settings, the stored in-app message and the
 * confirmation links (sign-up, IP, withdrawal) that the server resolves.
 */
public class StartInteractor extends BaseInteractor<StartView, StartDataManager> {

    public StartInteractor(StartDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The endpoint, pusher key and pusher host chosen in the developer options; empty strings for
     * those never set.
     */
    public Single<String[]> loadServiceSettings() {
        LocalService store = dataManager.dataStore;
        return Maybe.zip(store.observeEndPoint().defaultIfEmpty(""), store.observePusherKey().defaultIfEmpty(""),
                store.observePusherHost().defaultIfEmpty(""), (endPoint, pusherKey, pusherHost) -> new String[]{endPoint, pusherKey, pusherHost})
                .toSingle(new String[]{"", "", ""});
    }

    /**
     * The in-app message that a push left for the next start, as its JSON; empty when none.
     */
    public Single<String> loadStoredMessage() {
        return dataManager.dataStore.observeFcmMessage().defaultIfEmpty("").toSingle();
    }

    /**
     * Opens a confirmation link on the server and gives the HTTP status of the answer.
     */
    public Single<Integer> requestLink(String url) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.code();
            }
        });
    }
}
