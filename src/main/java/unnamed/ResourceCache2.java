/*
 * Glide memory cache built on a byte-sized LRU map from Key to Resource, reporting evicted
 * resources to a registered listener.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.Key;

public class ResourceCache2 extends LruCache<Key, Resource> implements MemoryCache {
    public ResourceCache2(long sizeInBytes) {
        super(sizeInBytes);
    }

    public MemoryCache.ResourceRemovedListener listener;

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public void trimMemory(int level) {
        // Clears every entry whatever the level, since the level argument is ignored.
        clearMemory();
    }

    @Override
    public int getSize(Resource item) {
        // Sizes count in resource bytes; a null value still counts as 1 so it takes up room.
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(Key key, Resource oldValue) {
        // Evicted resources are handed to the engine's recycler.
        if (listener != null && oldValue != null)
            listener.onResourceRemoved(oldValue);
    }
}
