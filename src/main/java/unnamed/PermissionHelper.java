package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions and reports the outcome to a listener: at once when everything is
 * already granted, else once the system result comes back (request code 124).
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 124;

    /** Told when every asked permission is granted. */
    public interface PermissionListener {
        void onPermissionGranted();
    }

    /** Also told about each permission that is refused. */
    public interface PermissionCallbacks extends PermissionListener {
        /** The permission is refused and the system will not ask again. */
        default void onPermissionDenied(String permission) {
        }

        /** The permission is refused and a reason may be shown before asking again. */
        default void onPermissionRationale(String permission) {
        }
    }

    public Context context;
    /** The activity the requests are made from; null until a context that is one is given. */
    public Activity activity;

    public PermissionHelper() {
    }

    public PermissionHelper(Context context) {
        this.context = context;
        this.activity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean hasPermission(String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks from the activity; a listener whose permissions are all granted is told at once. */
    public void request(PermissionListener listener, String... permissions) {
        if (hasPermission(permissions)) {
            listener.onPermissionGranted();
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void requestPermissions(PermissionListener listener, String... permissions) {
        request(listener, permissions);
    }

    /** Asks from the fragment, so the result comes back to it. */
    public void requestPermissions(Fragment target, PermissionListener listener, String... permissions) {
        if (context == null) {
            context = target.getContext();
            activity = target.getActivity();
        }
        if (hasPermission(permissions)) {
            listener.onPermissionGranted();
        } else {
            target.requestPermissions(permissions, REQUEST_CODE);
        }
    }

    public void requestPermission(Fragment target, PermissionListener listener, String... permissions) {
        requestPermissions(target, listener, permissions);
    }

    /**
     * Reports a result of request code 124: granted when every result is, else each refused
     * permission goes to PermissionCallbacks as denied or rationale.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults, PermissionListener listener) {
        onRequestPermissionsResult(requestCode, null, grantResults, listener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                           PermissionListener listener) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (listener instanceof PermissionCallbacks && permissions != null && i < permissions.length) {
                    String permission = permissions[i];
                    if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        ((PermissionCallbacks) listener).onPermissionRationale(permission);
                    } else {
                        ((PermissionCallbacks) listener).onPermissionDenied(permission);
                    }
                }
            }
        }
        if (allGranted && grantResults.length > 0) {
            listener.onPermissionGranted();
        } else if (!allGranted && permissions == null && listener instanceof PermissionCallbacks) {
            ((PermissionCallbacks) listener).onPermissionDenied("");
        }
    }

    public void handleRequestResult(int requestCode, int[] grantResults, PermissionListener listener) {
        onRequestPermissionsResult(requestCode, grantResults, listener);
    }
}
