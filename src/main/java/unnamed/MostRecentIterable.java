/*
 * Iterates over an ObservableSource by handing out, at each step, the item it emitted most
 * recently, or the given start value before any arrives. Items are not queued, so repeated next
 * calls can return the same item or skip some. Each iterator() call subscribes a fresh observer,
 * whose volatile latest field its iterator reads. Completion ends iteration, and an error is
 * thrown from next.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.ObservableSource;

public final class MostRecentIterable<T>
        implements Iterable<T>
{
    public final ObservableSource<T> source;
    public final T value;

    public MostRecentIterable(ObservableSource<T> source, T value)
    {
        this.source = source;
        this.value = value;
    }

    @Override
    public Iterator<T> iterator()
    {
        LatestObserver<T> latestObserver = new LatestObserver<>(value);
        source.subscribe(latestObserver);
        // The iterator is an inner class of this observer, so it reads the observer's latest field
        // directly.
        return latestObserver.new LatestIterator();
    }

    public static final class LatestObserver<T>
            extends DefaultObserver<T>
    {
        /**
         * Holds the start value, the newest item, or a NotificationLite error or completion
         * marker; volatile because the source may emit on another thread.
         */
        public volatile Object latest;

        public LatestObserver(T value)
        {
            this.latest = value;
        }

        @Override
        public void onNext(T o)
        {
            this.latest = o;
        }

        @Override
        public void onError(Throwable e)
        {
            latest = NotificationLite.error(e);
        }

        @Override
        public void onComplete()
        {
            latest = NotificationLite.COMPLETE;
        }

        public final class LatestIterator implements Iterator<T>
        {
            public Object buf;

            @Override
            public boolean hasNext()
            {
                // Snapshotting into buf makes next return what hasNext judged; an error still
                // gives true, so next can throw it.
                buf = latest;
                return !NotificationLite.isComplete(buf);
            }

            @Override
            public T next()
            {
                try
                {
                    if (buf == null)
                    {
                        buf = latest;
                    }
                    if (NotificationLite.isComplete(buf))
                    {
                        throw new NoSuchElementException();
                    }
                    Object o = buf;
                    if (NotificationLite.isError(o)) {
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(o));
                    }
                    return (T) o;
                }
                finally
                {
                    // Clearing buf makes the following call read latest afresh.
                    buf = null;
                }
            }


            @Override
            public void remove()
            {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
