package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A helper class for loading drawables from resources.
 */
public final class DrawableLoader {

  // Cleared once the compat loader turns out to be unavailable.
  public static volatile boolean vectorEnabled = true;

  /**
   * Tries the compat loader first, on hostContext themed by targetTheme when one is given.
   * Otherwise it falls back to hostContext's Resources.
   */
  public static Drawable loadDrawable(Context context, Context hostContext, int id, Resources.Theme targetTheme) {
    if (vectorEnabled) {
      try {
        Context finalContext = hostContext;
        if (targetTheme != null) {
          finalContext = new ContextThemeWrapper(hostContext, targetTheme);
        }

        return CompatResources.getDrawable(finalContext, id);
      } catch (NoClassDefFoundError e) {
        // The compat path is switched off for all later calls, and this call falls through below.
        vectorEnabled = false;
      } catch (IllegalStateException e) {
        // Within the same package the failure is rethrown.
        if (context.getPackageName().equals(hostContext.getPackageName())) {
          throw e;
        }
        Object ignored = ResourceConstants.value;

        // Drawables of another package are loaded through the host context itself.
        return hostContext.getDrawable(id);

      } catch (Resources.NotFoundException e) {
        // Fall through so that the drawable is loaded through Resources.
      }
    }

    if (targetTheme == null) {
      targetTheme = hostContext.getTheme();
    }
    return hostContext.getResources().getDrawable(id, targetTheme);
  }
}
