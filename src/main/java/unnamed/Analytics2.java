package unnamed;

import android.content.Context;

/**
 * What a trading screen needs from its host: the themed context (colours by attribute) and the app
 * data cache (`analytics.userInfo`, the signed-in user's profile), plus the leverage levels a
 * margin order may choose (Japan's vendor has the lower limit).
 */
public class Analytics2 {
    public static final int[] DEFAULT_LEVEL = {2, 4, 5, 10, 25};
    public static final int[] JAPAN_LEVEL = {2, 4};

    public final Context context;
    public final RemoteConfigManager analytics;

    public Analytics2(Context context, RemoteConfigManager analytics) {
        this.context = context;
        this.analytics = analytics;
    }
}
