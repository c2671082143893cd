package unnamed;

import android.content.Context;

/**
 * Holds the context whose clipboard the two-factor screen copies the secret key to.
 */
public class ClipboardHelper {

    public Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }
}
