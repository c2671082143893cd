/*
 * Keeps scheduled thread pools free of cancelled tasks. A static initializer reads the
 * rx2.purge-enabled and rx2.purge-period-seconds system properties and, when purging is on, starts
 * one scheduler that runs PurgeTask every purgePeriod seconds. createScheduledExecutor builds
 * single-thread pools and records them in the shared executors map, which PurgeTask walks to purge
 * live pools and drop shut-down ones. These settings are fixed once the class loads.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorPurger
{
    /**
     * Holds the single purge scheduler. It is published through compareAndSet, so a creator that
     * loses the race discards its own pool.
     */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();

    /**
     * Concurrent map used as a set of registered pools; each value is the executor itself and is
     * not read here.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();

    public static final boolean purgeEnabled;
    public static final int purgePeriod;
    static
    {
        int period = 1;
        boolean enabled = true;
        Properties jvmProperties = System.getProperties();

        // With the property absent, purging stays on. Any value other than "true"
        // (case-insensitive) turns it off, because Boolean.parseBoolean returns false for it.
        if (jvmProperties.containsKey("rx2.purge-enabled"))
        {
            enabled = Boolean.parseBoolean(jvmProperties.getProperty("rx2.purge-enabled"));
        }

        // The period is read only when purging is on; a non-numeric value such as "5s" falls back
        // to 1 second.
        if (enabled && jvmProperties.containsKey("rx2.purge-period-seconds"))
        {
            try
            {
                period = Integer.parseInt(jvmProperties.getProperty("rx2.purge-period-seconds"));
            }
            catch (NumberFormatException ignore)
            {
                period = 1;
            }
        }
        purgeEnabled = enabled;
        purgePeriod = period;

        if (enabled)
        {
            // Retries until a scheduler is installed. An existing scheduler ends the loop;
            // otherwise the new pool is published and scheduled, or shut down if another thread
            // published first.
            for (; ; )
            {
                ScheduledExecutorService exec = purgeExecutor.get();
                if (exec != null)
                {
                    break;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (purgeExecutor.compareAndSet(exec, next))
                {
                    // The first run happens after purgePeriod seconds and then repeats at that
                    // fixed rate, e.g. every 1 second by default.
                    next.scheduleAtFixedRate(new PurgeTask(), purgePeriod, purgePeriod, TimeUnit.SECONDS);
                    break;
                }
                else
                {
                    next.shutdownNow();
                }
            }
        }
    }

    public static ScheduledExecutorService createScheduledExecutor(ThreadFactory threadFactory)
    {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, threadFactory);
        // Pools created while purging is off are never registered, so PurgeTask never touches
        // them.
        if (purgeEnabled && exec instanceof ScheduledThreadPoolExecutor)
        {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            executors.put(e, exec);
        }
        return exec;
    }

    public static final class PurgeTask implements Runnable
    {
        @Override
        public void run()
        {
            // Walks a snapshot of the keys so that removals during the loop cannot disturb
            // iteration.
            Iterator<ScheduledThreadPoolExecutor> it = new ArrayList<>(executors.keySet()).iterator();
            while (it.hasNext())
            {
                ScheduledThreadPoolExecutor exec = it.next();
                if (exec.isShutdown())
                {
                    // Drops shut-down pools so the map does not keep them reachable.
                    executors.remove(exec);
                }
                else
                {
                    // ThreadPoolExecutor.purge removes cancelled futures from this pool's work
                    // queue.
                    exec.purge();
                }
            }
        }
    }
}
