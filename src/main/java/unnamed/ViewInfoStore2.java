package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Groups four lookup containers for views: info records by view, views by integer id, views by
 * name, and an LruCache created with 10.
 */
public class ViewInfoStore2
{
    public final SimpleArrayMap<View, InfoRecord> viewInfos = new SimpleArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LruCache<View> recycledViews = new LruCache<>(10);
    public final SimpleArrayMap<String, View> viewsByName = new SimpleArrayMap<>();
}
