package unnamed;

import android.app.Fragment;

/**
 * The fragment that reports an activity's lifecycle to a process listener (used before Android Q).
 */
public class LifecycleReportFragment extends Fragment {
    public static int b;

    public ActivityInitializationListener mProcessListener;

    public interface ActivityInitializationListener {
    }
}
