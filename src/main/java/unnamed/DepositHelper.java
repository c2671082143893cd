package unnamed;

import android.content.Context;

/**
 * Gives the deposit instructions screen's actions (copy the deposit id) their context.
 */
public class DepositHelper {
    public final Context context;

    public DepositHelper(Context context) {
        this.context = context;
    }
}
