/*
 * Tells whether the device runs Android 8.1 (API 27) or newer.
 */
package unnamed;

import android.os.Build;

public interface BuildCapabilities {
	boolean SDK_AT_LEAST_27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
