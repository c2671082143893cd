/*
 * Builds Typefaces by writing font data from a resource or a stream to a temporary cache file and
 * loading that file. Any failure returns null, and the temporary file is always deleted
 * afterwards. findBestMatch chooses the font in a family that is closest to a requested style.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontLoader2 {
    public ConcurrentHashMap<Long, FontFamilyEntry> fontCache = new ConcurrentHashMap<>();

    public interface FontCandidate<T> {
        int getWeight(final T font);

        boolean isItalic(final T font);
    }

    /**
     * Target weight is 400, or 700 with BOLD. Score is twice the weight gap plus 1 for an italic
     * mismatch, so weight dominates. Example: for bold italic, a 700 upright font scores 1 and a
     * 600 italic font scores 200, so the upright one wins. Ties keep the earlier candidate, and an
     * empty family returns null.
     */
    public static <T> T findBestMatch(final T[] family, final int style, final FontCandidate<T> fontType) {
        T best = null;
        int desiredWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean desiredItalic = (style & Typeface.ITALIC) != 0;
        int bestScore = Integer.MAX_VALUE;

        for (final T candidate : family) {
            int score = Math.abs(fontType.getWeight(candidate) - desiredWeight) * 2
                    + (fontType.isItalic(candidate) == desiredItalic ? 0 : 1);

            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }

        return best;
    }

    public Typeface createFromResource(Context context, Resources r, int resId, String cookie, int texture) {
        Typeface typeface = null;
        File tmpFile = CompatUtils.getCacheFile(context);
        // Without a cache file there is nowhere to stage the font.
        if (tmpFile == null) return null;

        try {
            if (!CompatUtils.writeResourceToFile(tmpFile, r, resId)) return null;
            typeface = Typeface.createFromFile(tmpFile.getPath());
        } catch (final RuntimeException ignored) {
            // the typeface stays null
        } finally {
            // Runs on every path, including the early return after a failed write, so the
            // temporary file never outlives the call.
            tmpFile.delete();
        }

        return typeface;
    }

    public Typeface createFromStream(Context context, InputStream in) {
        Typeface typeface = null;
        File tmpFile = CompatUtils.getCacheFile(context);
        if (tmpFile == null) return null;

        try {
            // A failed copy returns null; the finally block still deletes the file.
            if (!CompatUtils.writeStreamToFile(tmpFile, in)) return null;
            typeface = Typeface.createFromFile(tmpFile.getPath());
        } catch (final RuntimeException ignored) {
            // the typeface stays null
        } finally {
            tmpFile.delete();
        }

        return typeface;
    }

    public Typeface createFromFontInfo(final Context context, final CancellationSignal cancellationSignal, final ApiResponse2.FontInfo[] fonts, final int style) {
        throw null;
    }

    public Typeface createFromFontFamilyEntry(final Context context, final FontFamilyEntry family,
                                              final Resources resource, final int style) {
        throw null;
    }
}
