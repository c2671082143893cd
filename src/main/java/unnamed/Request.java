/*
 * Lifecycle contract for a request that can be started, paused, cleared, queried for its state and
 * compared with another.
 */
package unnamed;

public interface Request {
    void begin();

    void pause();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isResourceSet();

    boolean isCancelled();

    boolean isEquivalentTo(Request other);
}
