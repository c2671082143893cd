package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The back icon of a screen header: goes back from the activity, or from the fragment's activity.
 */
public final class HeaderBackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Fragment fragment;

    public HeaderBackClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public HeaderBackClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity target = activity != null ? activity : fragment.getActivity();
        if (target != null) {
            target.onBackPressed();
        }
    }
}
