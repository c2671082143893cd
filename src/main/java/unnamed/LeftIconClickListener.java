package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The left icon of a screen header: goes back.
 */
public final class LeftIconClickListener implements View.OnClickListener {
    public final Activity activity;

    public LeftIconClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
