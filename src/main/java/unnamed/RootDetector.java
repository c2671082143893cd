package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted: a test-keys build or an su binary on a usual path.
 */
public class RootDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/app/Superuser.apk", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su"};

    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public Result detect() {
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                rooted = true;
            }
        }
        return new Result(rooted ? "fail" : "pass");
    }

    public static class Result {
        /** "fail" on a rooted device, "pass" otherwise. */
        public final String status;

        public Result(String status) {
            this.status = status;
        }
    }
}
