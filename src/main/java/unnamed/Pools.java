/*
 * Object pooling helpers layered on androidx Pools. SynchronizedPool wraps an inner pool. acquire
 * takes a stored instance or builds a new one with the factory. release runs the resetter before
 * handing the object back, and for Poolable objects it toggles a released flag on their
 * releasable. create2 assembles such a pool over a SimplePool of the given size with a no-op
 * resetter.
 */
package unnamed;

import android.util.Log;

public final class Pools {

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        Releasable getReleasable();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class SynchronizedPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final androidx.core.util.Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public SynchronizedPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T acquire = this.pool.acquire();
            // When the pool is empty, a new object is created, and a verbose log names its class
            // if the FactoryPools tag is loggable at that level.
            if (acquire == null) {
                acquire = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilder message = new StringBuilder("Created new ");
                    message.append(acquire.getClass());
                    Log.v("FactoryPools", message.toString());
                }
            }
            // Marks Poolable objects as live again. The cast assumes their releasable is a
            // ReleasableImpl; any other type throws ClassCastException.
            if (acquire instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) acquire).getReleasable()).released = false;
            }
            return acquire;
        }

        @Override
        public boolean release(T t) {
            if (t instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) t).getReleasable()).released = true;
            }
            // The reset runs before the inner release, so an object is clean when stored. If the
            // inner pool is full it returns false and the object is dropped, still marked as
            // released.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    /**
     * i is the capacity of the inner SimplePool and must be positive, because SimplePool rejects
     * zero or negative sizes.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create2(int i, Factory<T> factory) {
        androidx.core.util.Pools.SimplePool pool = new androidx.core.util.Pools.SimplePool<>(i);
        Resetter resetter = NO_OP_RESETTER;
        return new SynchronizedPool<>(pool, factory, resetter);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object o) {
        }
    };
}
