package unnamed;

import android.content.Context;

/**
 * Module of the main screen's component.
 */
public class MainModule {

    public final Context context;

    public MainModule(Context context) {
        this.context = context;
    }
}
