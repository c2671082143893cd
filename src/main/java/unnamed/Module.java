package unnamed;

import android.content.Context;

/**
 * Network-side module of the app component: the application context, the API base URL and the
 * realtime socket keys. A null baseUrl falls back to the bundled server address.
 */
public class Module {

    public final Context context;

    public String baseUrl;

    public String pusherKey;

    public String pusherHostKey;

    public Module(Context context) {
        this.context = context;
    }

    /**
     * With the endpoint and socket settings chosen in the developer options.
     */
    public Module(Context context, String baseUrl, String pusherKey, String pusherHostKey) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.pusherKey = pusherKey;
        this.pusherHostKey = pusherHostKey;
    }
}
