/*
 * Builds Typefaces with the platform Font and FontFamily builders from API 29. The sources are
 * font-family resource entries, font files opened through a ContentResolver, or a single resource.
 * Any font that fails to load is skipped, and the rest are gathered into one family. When none
 * load, the result is null. The requested style bits choose the weight and slant of the result,
 * and loading from a stream is refused.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class FontFallbackFontLoaderApi29 extends FontLoader2 {

    @Override
    public Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        FontFileEntry[] entryList = entry.entries;
        FontFamily.Builder builder = null;
        // Each entry's own weight, italic flag, collection index and variation settings are
        // applied before the font is built.
        for (FontFileEntry fontFile : entryList) {
            Font font = null;
            try {
                font = new Font.Builder(resources, fontFile.resourceId).setWeight(fontFile.weight).setSlant(fontFile.italic ? 1 : 0).setTtcIndex(fontFile.ttcIndex).setFontVariationSettings(fontFile.variationSettings).build();
            } catch (IOException e) {
            }
            // The first font that loads starts the family builder, whose constructor needs a font.
            // Every later font is added to it.
            if (font != null) {
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            }
        }
        if (builder == null) {
            return null;
        }
        // Bit 1 of style (Typeface.BOLD) selects weight 700, otherwise 400, and bit 2
        // (Typeface.ITALIC) selects slant 1. For style 3 the result is weight 700 and italic.
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(fontStyle).build();
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, ApiResponse2.FontInfo[] infoList, int style) {
        ContentResolver resolver = context.getContentResolver();
        FontFamily.Builder builder = null;
        for (ApiResponse2.FontInfo file : infoList) {
            Font font = null;
            // Each URI is opened read-only under the cancellation signal, and try-with-resources
            // closes the descriptor after this file is handled.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(file.uri, "r", cancellationSignal)) {
                // A null descriptor leaves font null, so that file is skipped like one that failed
                // to load.
                if (pfd != null) {
                    font = new Font.Builder(pfd).setWeight(file.weight).setSlant(file.italic ? 1 : 0).setTtcIndex(file.ttcIndex).build();
                }
            } catch (IOException e) {
            }
            if (font != null) {
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            }
        }
        if (builder == null) {
            return null;
        }
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(fontStyle).build();
    }

    @Override
    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Always throws, because this loader has no stream path.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromResource(Context context, Resources resources, int resId, String path, int style) {
        try {
            // The style and path arguments are not used. The result takes the style stored in the
            // font itself.
            Font font = new Font.Builder(resources, resId).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build()).setStyle(font.getStyle()).build();
        } catch (IOException e) {
            // A resource that cannot be read gives null instead of an exception.
            return null;
        }
    }
}
