package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Context helpers (permission check, colour) and the shared lock that task stacks and drawable
 * loading synchronise on.
 */
public final class ResourceConstants {
    public static final Object lock = new Object();
    public static final Object value = lock;

    private ResourceConstants() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
