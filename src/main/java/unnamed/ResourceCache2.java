package unnamed;

public class ResourceCache2 extends SizeLimitedCache<SourceKey, DecodedResource> implements MemoryResourceCache {
    public ResourceCache2(long sizeInBytes) {
        super(sizeInBytes);
    }

    public MemoryResourceCache.RemovalListener listener;

    /**
     * A null entry counts as size 1, never 0, so it still uses up cache budget.
     */
    @Override
    public int sizeOf(DecodedResource item) {
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(SourceKey key, DecodedResource oldValue) {
        // Evicted resources are handed to the engine's recycler.
        if (listener != null && oldValue != null)
            ((ResourceEngine) listener).recycler.recycle(oldValue, true);
    }
}
