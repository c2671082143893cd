/*
 * Compares the minimum version from the config check with AppUtils.APP_VERSION. When the installed
 * version is lower, it shows a warning dialog asking the user to update.
 */
package unnamed;

import com.gartator.liquid.R;

import io.reactivex.functions.Consumer;

/**
 * The result of the app config check: when this build is older than the minimum the config asks
 * for, the screen tells the user to update.
 */
public final class ConfigCheckConsumer implements Consumer<Object> {
    public final BaseActivity activity;

    public ConfigCheckConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        // Results of another type are ignored, and so are results that arrive while the activity
        // is finishing, so no dialog opens on a closing screen.
        if (!(result instanceof VersionInfo) || activity.isFinishing()) {
            return;
        }
        String minRequired = ((VersionInfo) result).minRequiredVersion;
        // The pattern admits only dot-separated digit groups, so the required version reaches
        // compare with numbers only.
        if (minRequired != null && minRequired.matches("[0-9]+(\\.[0-9]+)*")
                && compare(minRequired, AppUtils.APP_VERSION) > 0) {
            AppUtils.showWarningDialog(activity, activity.getString(R.string.notice_force_update_instruction_message),
                    activity.getString(R.string.notice_force_update_instruction_title));
        }
    }

    /**
     * Compares the versions part by part as numbers, padding the shorter one with zeros: "1.10"
     * against "1.9" compares 10 with 9 and is positive, while "2.0" equals "2".
     */
    private static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
