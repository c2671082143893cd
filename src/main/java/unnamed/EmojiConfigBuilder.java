package unnamed;

import android.content.Context;

/**
 * The app's settings for InputHelper (the country field's flag text).
 */
public class EmojiConfigBuilder extends InputHelper.Config {

    public EmojiConfigBuilder(Context context) {
        super(context);
    }
}
