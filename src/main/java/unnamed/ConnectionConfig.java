/*
 * Holds per-connection timing state (last seen, sent, received and ack times plus a deadline, all
 * starting at zero), a clock, a dispatcher from Factories and an optional listener. DEFAULT wraps
 * the system clock.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;

public final class ConnectionConfig {

    public static final ConfigWrapper DEFAULT = new ConfigWrapper(
            Clock.SYSTEM
    );

    /**
     * Either the clock passed in or Clock.SYSTEM for the no-argument constructor.
     */
    public final Clock config;
    public final Dispatcher dispatcher;


    public ConnectionListener listener;

    public long lastSeenTime;
    public long lastSentTime;
    public long lastReceivedTime;
    public long lastAckTime;
    public long deadline;

    public ConnectionConfig(Clock clock, ConfigBuilder builder) {
        this.dispatcher = Factories.createDispatcher();
        this.config = clock;
    }

    public ConnectionConfig() {
        this.dispatcher = Factories.createDispatcher();
        this.config = Clock.SYSTEM;
    }

    public interface ConnectionListener {

    }

    public static final class ConfigWrapper {

        public final Clock config;

        @VisibleForTesting
        public ConfigWrapper(Clock clock) {
            this.config = clock;
        }
    }
}
