/*
 * Bounded pool of reusable objects. acquire returns a pooled instance, or a new one from create
 * when the pool is empty. release keeps at most 20 instances and silently drops any beyond that.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool;

    public ObjectPool() {
        // reading the table makes sure Util is initialised before the pool
        char[] charTable = Util.CHAR_TABLE;
        this.pool = new ArrayDeque<>(20);
    }

    public abstract T create();

    public void release(T object) {
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }

    public T acquire() {
        T object = pool.poll();
        return object == null ? create() : object;
    }
}
