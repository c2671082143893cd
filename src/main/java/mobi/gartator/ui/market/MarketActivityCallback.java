package mobi.gartator.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The market list opened as a picker: the activity to return the picked market to, the intent
 * that carries the result and the extras the caller sent.
 */
public class MarketActivityCallback implements MarketFragment.MarketPickListener {
    public final Activity activity;
    public final Intent intent;
    public final Bundle bundle;

    public MarketActivityCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        this.bundle = intent != null ? intent.getExtras() : null;
    }

    /**
     * Returns the picked market type to the caller and closes the picker.
     */
    @Override
    public void onPick(int id, int typeId) {
        if (activity.getCallingActivity() != null) {
            intent.putExtra("market_type_key", typeId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
