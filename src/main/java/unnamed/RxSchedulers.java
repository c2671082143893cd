/*
 * Holds the app's shared RxJava schedulers and installs scheduler suppliers in the RxJava and
 * RxAndroid plugin hooks when the class is first loaded. The static block sets the main-thread,
 * single and computation schedulers through holder instances, takes the I/O scheduler from
 * Schedulers.io() and then installs the I/O supplier. Alias fields point at the same I/O or
 * computation instance, so callers using any name share one scheduler.
 */
package unnamed;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public final class RxSchedulers {

    public static final Scheduler singleScheduler;
    public static final Scheduler computationScheduler;
    public static final Scheduler ioScheduler;
    /** The same schedulers under the other names that callers use. */
    public static final Scheduler io;
    public static final Scheduler IO;
    public static final Scheduler background;
    public static final Scheduler BACKGROUND;
    public static final Scheduler backgroundScheduler;
    public static final Scheduler computation;
    public static final Scheduler COMPUTATION;
    public static final Scheduler androidMainScheduler;

    static {
        // The init hook calls the supplier at once, which loads MainHolder and builds a scheduler
        // on the main Looper; the returned value is not kept.
        RxAndroidPlugins.initMainThreadScheduler(new MainSchedulerSupplier());
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());
        ioScheduler = Schedulers.io();
        // ioScheduler and its aliases hold the Schedulers.io() instance; the NewThreadScheduler
        // that this call obtains through IoSchedulerSupplier is not stored in any field here.
        RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());
        io = IO = background = BACKGROUND = backgroundScheduler = ioScheduler;
        computation = COMPUTATION = computationScheduler;
        androidMainScheduler = AndroidSchedulers.mainThread();
    }

    public static Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static final class SingleSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }

    public static final class IoSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final class ComputationSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class MainSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return MainHolder.instance;
        }
    }

    /**
     * Each holder builds its scheduler when first loaded, which for these four happens during
     * RxSchedulers' static block through the suppliers.
     */
    public static final class MainHolder {
        public static final Scheduler instance = AndroidSchedulers.from(Looper.getMainLooper());
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }
}
