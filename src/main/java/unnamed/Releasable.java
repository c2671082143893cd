/*
 * Guard base class whose subclass throws once marked released; the constructor argument is
 * ignored.
 */
package unnamed;

public abstract class Releasable {
    public abstract void ensureNotReleased();

    public Releasable(Object releaseCallback) {
    }

    public static class ReleasableImpl extends Releasable {
        /**
         * Volatile, so a release flagged on one thread is seen by ensureNotReleased on another.
         */
        public volatile boolean released;

        public ReleasableImpl() {
            super(null);
        }

        @Override
        public void ensureNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
