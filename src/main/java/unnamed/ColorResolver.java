package unnamed;

import com.gartator.liquid.R;

/**
 * The app's colour themes by their index in the theme setting: 0 light, 1 dark, 2 blue.
 */
public final class ColorResolver {
    /** Theme names by index, as used in analytics and in content references. */
    public static final String[] themeNames = {"light", "dark", "blue"};
    /** Theme names by index, as handed to the payment widget. */
    public static final String[] themes = themeNames;

    private static final int[] styles = {R.style.AppTheme_Light, R.style.AppTheme_Dark, R.style.AppTheme_Blue};

    private ColorResolver() {
    }

    /** The style of the theme; an unknown index gives the light theme. */
    public static int resolve(int themeId) {
        return themeId >= 0 && themeId < styles.length ? styles[themeId] : styles[0];
    }

    public static int getThemeRes(int themeId) {
        return resolve(themeId);
    }

    public static int resolveColor(int themeId) {
        return resolve(themeId);
    }
}
