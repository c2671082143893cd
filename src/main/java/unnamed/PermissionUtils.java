package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Permission helpers: whether to show a reason before asking again, and the bit flags of an
 * account permission.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The bit flags of a permission value (a list of access words, or one): a number is taken as it
     * is, and the words give
     * 1 (read / view), 2 (write / create) and 3 (all / full); anything else gives 0.
     */
    public static int parseFlags(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Iterable) {
            int flags = 0;
            for (Object item : (Iterable<?>) value) {
                flags |= parseFlags(item);
            }
            return flags;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 3 : 0;
        }
        String text = value.toString().trim().toLowerCase(java.util.Locale.US);
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // a word
        }
        int flags = 0;
        for (String part : text.split("[,|\\s]+")) {
            switch (part) {
                case "read":
                case "view":
                    flags |= 1;
                    break;
                case "write":
                case "create":
                    flags |= 2;
                    break;
                case "all":
                case "full":
                case "true":
                    flags |= 3;
                    break;
                default:
                    break;
            }
        }
        return flags;
    }
}
