package unnamed;

import java.util.concurrent.Callable;

/**
 * App-wide schedulers, created once while this class is initialized.
 */
public final class RxSchedulers {

    public static final Scheduler singleScheduler;
    public static final Scheduler computationScheduler;
    public static final Scheduler ioScheduler;

    static {
        // The returned scheduler is not kept, so this call runs only for its side effect.
        ErrorLogger.initScheduler(new MainSchedulerSupplier());
        singleScheduler = ErrorLogger.initScheduler(new SingleSchedulerSupplier());
        computationScheduler = ErrorLogger.initScheduler(new ComputationSchedulerSupplier());
        // ioScheduler is the shared instance. The io supplier result on the next line is
        // discarded.
        ioScheduler = SharedScheduler.INSTANCE;
        ErrorLogger.initScheduler(new IoSchedulerSupplier());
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
     * Each holder's instance is built on first access to its field, when the JVM initializes that
     * holder class.
     */
    public static final class MainHolder {
        public static final Scheduler instance = new MainSchedulerImpl();
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleSchedulerImpl();
    }

    public static final class IoHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationSchedulerImpl();
    }
}
