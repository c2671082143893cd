package unnamed;

import android.content.Context;

/**
 * The app's settings for InputHelper (the country field's flag text).
 */
public class AppInputHelperConfig extends InputHelper.Config {

    public AppInputHelperConfig(Context context) {
        super(context);
    }
}
