/*
 * Resolves color state lists and drawables for a Context in a way that also works below API 23.
 * From API 23 up, colors come straight from the Context. Below that, inflated lists are cached per
 * Context in a WeakHashMap of SparseArrays keyed by resource ID, and each entry is stamped with
 * the Configuration in effect when it was stored. Every cache read and write synchronizes on
 * CACHE_LOCK, and each thread reuses its own TypedValue for lookups. Drawables are always
 * delegated to AppCompat's ResourceManagerInternal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

@SuppressLint(value={"RestrictedAPI"})
public final class CompatResources {
    // Weak keys let a Context be garbage-collected even while this map still holds its entries.
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> CACHE = new WeakHashMap<Context, SparseArray<CacheEntry>>(0);
    public static final Object CACHE_LOCK = new Object();
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<TypedValue>();

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        // Below API 23 the lookup order is a cached entry, then fresh inflation (which is stored),
        // then ContextCompat. ContextCompat is reached when inflation yields null, as it does for
        // plain color values or for XML that fails to parse.
        ColorStateList colorStateList = CompatResources.getCachedColorStateList(context, resId);
        if (colorStateList != null) {
            return colorStateList;
        }
        colorStateList = CompatResources.inflateColorStateList(context, resId);
        if (colorStateList != null) {
            CompatResources.addColorStateListToCache(context, resId, colorStateList);
            return colorStateList;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList colorStateList) {
        synchronized (CACHE_LOCK) {
            SparseArray<CacheEntry> sparseArray = CACHE.get(context);
            if (sparseArray == null) {
                sparseArray = new SparseArray<CacheEntry>();
                CACHE.put(context, sparseArray);
            }
            // append is fastest when resId is larger than every key already present; an existing
            // key is simply replaced.
            sparseArray.append(resId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (CACHE_LOCK) {
            SparseArray<CacheEntry> sparseArray = CACHE.get(context);
            if (sparseArray != null && sparseArray.size() > 0) {
                CacheEntry entry = sparseArray.get(resId);
                if (entry != null) {
                    // An entry made under another configuration, for example before a locale or
                    // night-mode change, is removed and null is returned, so the caller inflates
                    // the list again for the current configuration.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    sparseArray.remove(resId);
                }
            }
            return null;
        }
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        Resources resources = context.getResources();
        // getValue fills the TypedValue in place, so keeping one instance per thread avoids an
        // allocation on each call and keeps threads from overwriting each other's values.
        TypedValue typedValue = TYPED_VALUE.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            TYPED_VALUE.set(typedValue);
        }
        // With resolveRefs set to true, references are followed, so the type tested below is the
        // type of the final value. This call sits outside the try, so a missing ID throws to the
        // caller instead of falling back.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // types 28..31 are plain color integers, which have no XML to inflate
        if (type >= 28 && type <= 31) {
            return null;
        }
        Resources xmlResources = context.getResources();
        XmlResourceParser parser = xmlResources.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
        }
        catch (Exception exception) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", exception);
            return null;
        }
        finally {
            // The parser is closed after a successful inflation and after a failed one alike.
            parser.close();
        }
    }

    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

}
