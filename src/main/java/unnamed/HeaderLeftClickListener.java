package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The left icon of a screen header: goes back.
 */
public final class HeaderLeftClickListener implements View.OnClickListener {
    public final Activity activity;

    public HeaderLeftClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
