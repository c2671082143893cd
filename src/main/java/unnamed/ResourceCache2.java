package unnamed;

import com.bumptech.glide.load.engine.Resource;

public class ResourceCache2 extends SizeLimitedCache<SourceKey, Resource> implements MemoryResourceCache {
    public ResourceCache2(long sizeInBytes) {
        super(sizeInBytes);
    }

    public MemoryResourceCache.RemovalListener listener;

    /**
     * A null entry counts as size 1, never 0, so it still uses up cache budget.
     */
    @Override
    public int sizeOf(Resource item) {
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(SourceKey key, Resource oldValue) {
        // Evicted resources are handed to the engine's recycler.
        if (listener != null && oldValue != null)
            ((ResourceEngine) listener).recycler.recycle(oldValue, true);
    }
}
