/*
 * Four fixed disk-cache policies, AUTOMATIC, NONE, DATA and RESOURCE, decide from a DataSource and
 * an EncodeStrategy whether raw source data and encoded resources should be written to disk.
 * isDataCacheable and isResourceCacheable report whether each of the two caches is usable under
 * the policy. Each policy is created once during class initialization and shared by every caller.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy2 {
    public static final CacheStrategy2 AUTOMATIC = new CacheStrategy2(){

        @Override
        public boolean shouldCacheSource(DataSource dataSource) {
            // Only data fetched from REMOTE is written as source; local data and data from either
            // cache is not.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean shouldCacheEncoded(boolean fromAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // && binds tighter than ||, so this reads as (fromAlternateKey and DATA_DISK_CACHE) or
            // LOCAL, and the result then also requires TRANSFORMED. For example, (false, LOCAL,
            // TRANSFORMED) gives true, (false, REMOTE, TRANSFORMED) gives false and (true, LOCAL,
            // SOURCE) gives false.
            return (fromAlternateKey && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL)
                    && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }
    };
    public static final CacheStrategy2 DATA;
    public static final CacheStrategy2 NONE;
    public static final CacheStrategy2 RESOURCE;

    static {
        // NONE answers false to every question, so nothing is written and neither cache is
        // reported as usable.
        NONE = new CacheStrategy2(){

            @Override
            public boolean shouldCacheSource(DataSource dataSource) {
                return false;
            }

            @Override
            public boolean shouldCacheEncoded(boolean fromAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return false;
            }

            @Override
            public boolean isDataCacheable() {
                return false;
            }

            @Override
            public boolean isResourceCacheable() {
                return false;
            }
        };
        DATA = new CacheStrategy2(){

            @Override
            public boolean shouldCacheSource(DataSource dataSource) {
                // Source data is written unless it was itself read from the data disk cache or
                // from memory, so cached data is not stored a second time.
                return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            }

            @Override
            public boolean shouldCacheEncoded(boolean fromAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return false;
            }

            @Override
            public boolean isDataCacheable() {
                return true;
            }

            @Override
            public boolean isResourceCacheable() {
                return false;
            }
        };
        RESOURCE = new CacheStrategy2(){

            @Override
            public boolean shouldCacheSource(DataSource dataSource) {
                return false;
            }

            @Override
            public boolean shouldCacheEncoded(boolean fromAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                // Encoded resources are written unless they came from the resource disk cache or
                // from memory; the alternate-key flag and the encode strategy are ignored.
                return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            }

            @Override
            public boolean isDataCacheable() {
                return false;
            }

            @Override
            public boolean isResourceCacheable() {
                return true;
            }
        };
    }

    public abstract boolean isDataCacheable();

    public abstract boolean isResourceCacheable();

    public abstract boolean shouldCacheEncoded(boolean fromAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    public abstract boolean shouldCacheSource(DataSource dataSource);
}
