/*
 * Glide data-fetcher generator that looks for an already transformed resource in the disk cache.
 * startNext walks each pair of source key and resource class, builds a ResourceCacheKey for it,
 * and when the disk cache holds a file, tries the model loaders for that file until one starts
 * loading. The fetcher reports back through onDataReady or onDataFetcherFailed, which forward to
 * the listener tagged RESOURCE_DISK_CACHE. The index fields persist between calls, so a repeated
 * startNext resumes where the previous one stopped.
 */
package unnamed;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Key;

public class ResourceCacheGenerator implements EventDispatcher, DataFetcher.Callback2<Object> {
    /**
     * Loaders for the current cache file; null until a cache file has been found.
     */
    public List<ModelLoader<File, ?>> modelLoaders;
    /**
     * Index of the next loader to try in modelLoaders, advanced before each attempt.
     */
    public int modelLoaderIndex;
    public final DecodeHelper<?> helper;
    public final EventDispatcher.EventListener callback;
    public File cacheFile;
    /**
     * Key of the cache entry being read; it is also the key reported on failure.
     */
    public ResourceCacheKey currentKey;
    public volatile ModelLoader.LoadData<?> loadData;
    public Key sourceKey;
    /**
     * Together with resourceClassIndex this forms the cursor. Starting resourceClassIndex at -1
     * makes the first increment select class 0 of key 0.
     */
    public int sourceIdIndex;
    public int resourceClassIndex = -1;

    public ResourceCacheGenerator(DecodeHelper<?> decodeHelper, EventDispatcher.EventListener listener) {
        this.helper = decodeHelper;
        this.callback = listener;
    }

    @Override
    public boolean startNext() {
        List<Class<?>> list2;
        List<Key> cacheKeys = this.helper.getCacheKeys();
        // With no source keys there is nothing that could have been cached.
        if (cacheKeys.isEmpty()) {
            return false;
        }
        DecodeHelper<?> decodeHelper = this.helper;
        Registry registry = decodeHelper.glideContext.registry;
        Class<?> cls = decodeHelper.model.getClass();
        Class<?> cls2 = decodeHelper.resourceClass;
        Class<?> cls3 = decodeHelper.transcodeClass;
        ModelToResourceClassCache modelToResourceClassCache = registry.modelToResourceClassCache;
        // Borrows the shared reusable lookup key, or makes a new one if it is currently taken; it
        // is put back after the lookup.
        MultiClassKey andSet = modelToResourceClassCache.keyRef.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(cls, cls2, cls3);
        } else {
            andSet.firstClass = cls;
            andSet.secondClass = cls2;
            andSet.thirdClass = cls3;
        }
        synchronized (modelToResourceClassCache.entries) {
            list2 = modelToResourceClassCache.entries.get(andSet);
        }
        // Returns the probe key for the next lookup; stored entries get their own MultiClassKey
        // instead.
        modelToResourceClassCache.keyRef.set(andSet);
        // On a cache miss, collects each resource class reachable from the model class through a
        // data class and a decoder that also has a transcoder to the transcode class, skipping
        // duplicates.
        if (list2 == null) {
            ArrayList<Class<?>> arrayList2 = new ArrayList<>();
            ModelLoaderRegistry modelLoaderRegistry = registry.modelLoaderRegistry;
            List<Class<?>> modelClasses;
            synchronized (modelLoaderRegistry) {
                modelClasses = modelLoaderRegistry.loaderFactory.getDataClasses(cls);
            }
            for (Class<?> cls4 : modelClasses) {
                for (Class<?> cls5 : registry.decoderRegistry.getDataClasses(cls4, cls2)) {
                    if (!registry.transcoderRegistry.getTranscoders(cls5, cls3).isEmpty() && !arrayList2.contains(cls5)) {
                        arrayList2.add(cls5);
                    }
                }
            }
            ModelToResourceClassCache resourceClassCache = registry.modelToResourceClassCache;
            // The cached copy is stored read-only, so callers that share the list cannot change
            // it.
            List<Class<?>> unmodifiableList = Collections.unmodifiableList(arrayList2);
            ClassCacheMap<MultiClassKey, List<Class<?>>> classCacheMap = resourceClassCache.entries;
            synchronized (classCacheMap) {
                classCacheMap.put(new MultiClassKey(cls, cls2, cls3), unmodifiableList);
            }
            list2 = arrayList2;
        }
        // Finding no reachable class is an error unless the target is File, where an empty result
        // only means this generator has nothing to try.
        if (list2.isEmpty()) {
            if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException(new StringBuilder("Failed to find any load path from ")
                        .append(this.helper.model.getClass()).append(" to ").append(this.helper.transcodeClass)
                        .toString());
            }
            return false;
        }
        while (true) {
            // While loaders for the current cache file remain, try them in order before moving the
            // cursor.
            List<ModelLoader<File, ?>> list3 = this.modelLoaders;
            if (list3 != null && this.modelLoaderIndex < list3.size()) {
                this.loadData = null;
                boolean z3 = false;
                // Stops at the first loader whose load data has a usable load path, starts that
                // fetch with this object as the callback, and returns whether any fetch started.
                while (!z3 && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List<ModelLoader<File, ?>> list4 = this.modelLoaders;
                    int i3 = this.modelLoaderIndex;
                    this.modelLoaderIndex = i3 + 1;
                    ModelLoader<File, ?> modelLoader = list4.get(i3);
                    File file = this.cacheFile;
                    DecodeHelper<?> decodeHelper2 = this.helper;
                    // Builds load data for the cached file at the requested width, height and
                    // options.
                    this.loadData = modelLoader.buildLoadData(file, decodeHelper2.width, decodeHelper2.height, decodeHelper2.options);
                    if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        z3 = true;
                    }
                }
                return z3;
            }
            // Moves to the next resource class, or wraps to class 0 of the next source key. With 2
            // keys and 3 classes the order is (0,0),(0,1),(0,2),(1,0),(1,1),(1,2), and the call
            // after (1,2) returns false.
            int i4 = this.resourceClassIndex + 1;
            this.resourceClassIndex = i4;
            if (i4 >= list2.size()) {
                int i5 = this.sourceIdIndex + 1;
                this.sourceIdIndex = i5;
                if (i5 >= cacheKeys.size()) {
                    return false;
                }
                this.resourceClassIndex = 0;
            }
            Key key = cacheKeys.get(this.sourceIdIndex);
            Class<?> cls6 = list2.get(this.resourceClassIndex);
            ImageTransformation<?> transformation = this.helper.getTransformation(cls6);
            DecodeHelper<?> decodeHelper3 = this.helper;
            // The key includes signature, size, transformation, resource class and options, so a
            // cached file matches only a request with that exact shape.
            this.currentKey = new ResourceCacheKey(decodeHelper3.glideContext.arrayPool, key, decodeHelper3.signature, decodeHelper3.width, decodeHelper3.height, transformation, cls6, decodeHelper3.options);
            this.cacheFile = this.helper.getDiskCache().get(this.currentKey);
            File file2 = this.cacheFile;
            // On a miss, modelLoaders keeps the previous list, which is already used up, so the
            // loop advances the cursor again.
            if (file2 != null) {
                this.sourceKey = key;
                this.modelLoaders = this.helper.glideContext.registry.getModelLoaders(file2);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public void onDataReady(Object obj) {
        // Reports the source key rather than the cache key as the key of the delivered data.
        this.callback.onSuccess(this.sourceKey, obj, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.currentKey);
    }

    @Override
    public void onDataFetcherFailed(Exception exc) {
        this.callback.onFailure(this.currentKey, exc, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    /**
     * Cancels only a fetch that is in progress; loadData is volatile, so a cancel from another
     * thread sees the latest value.
     */
    @Override
    public void cancel() {
        ModelLoader.LoadData<?> loadData2 = this.loadData;
        if (loadData2 != null) {
            loadData2.fetcher.cancel();
        }
    }
}
