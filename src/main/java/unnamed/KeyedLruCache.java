/*
 * Caches values by the pair of an object and a width and height, using Glide's size-bounded
 * LruCache. Keys come from a shared static pool. create reuses a pooled key or makes a new one,
 * and the cache's eviction hook puts evicted keys back into that pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Queue;
import com.bumptech.glide.util.LruCache;

public class KeyedLruCache<A, B> {
    public final LruCache<PooledKey<A>, B> cache;

    public KeyedLruCache(final long size) {
        // The size is passed straight to Glide's LruCache as its maximum total size.
        this.cache = new LruCache(size) {
            // Evicted keys go back to the pool for reuse
            @Override
            protected void onItemEvicted(Object pooledA, Object b) {
                PooledKey thisKey = (PooledKey) pooledA;
                Objects.requireNonNull(thisKey);
                Queue pool = PooledKey.pool;
                // The key pool is static and shared by every cache instance, so each offer and
                // poll locks the queue itself.
                synchronized(pool) {
                    pool.offer(thisKey);
                }
            }
        };
    }

    public static final class PooledKey<A> {
        public static final Queue<PooledKey<?>> pool;
        public int height;
        public int width;
        public A value;

        static {
            char[] chars = CommonUtils.CHAR_TABLE;
            // ArrayDeque grows as needed, so the initial capacity of 0 does not cap how many keys
            // can be pooled.
            pool = new ArrayDeque<>(0);
        }

        public static <A> PooledKey<A> create(A value, int width, int height) {
            PooledKey key = null;
            Queue queue = pool;
            synchronized(queue) {
                // poll returns null on an empty pool, and a new key is created below.
                key = (PooledKey)queue.poll();
            }

            if (key == null) {
                key = new PooledKey();
            }

            // A reused key keeps no earlier state, because all three fields are overwritten.
            key.value = value;
            key.width = width;
            key.height = height;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PooledKey)) {
                return false;
            } else {
                PooledKey other = (PooledKey)o;
                // value must be non-null, since equals and hashCode both call methods on it.
                return this.width == other.width && this.height == other.height && this.value.equals(other.value);
            }
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a value hash of 5 give (2*31+3)*31+5 = 2020.
            int result = this.height;
            result = 31 * result + width;
            result = 31 * result + this.value.hashCode();
            return result;
        }
    }
}
