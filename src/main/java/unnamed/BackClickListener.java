package unnamed;
import android.app.Activity;
import android.view.View;

/**
 * A click goes back on the screen it is attached to (withdraw fiat, manage addresses, account
 * detail, sign up).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public BackClickListener(Activity activity) {
        this.activity = activity;
    }
}
