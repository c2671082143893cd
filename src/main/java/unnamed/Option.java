/*
 * A named option carrying a value and a CacheKeyUpdater, whose identity rests on the key alone.
 * Construction rejects a null or empty key and a null updater. of() supplies one shared updater
 * that leaves the digest untouched.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    /**
     * This one shared instance serves every T through emptyUpdater, because it never reads its
     * arguments.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @SuppressWarnings("EmptyMethod")
        @Override
        public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so either one throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        // A null updater throws NullPointerException with this message before the object is
        // complete.
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }

    /**
     * Returns a new {@link Option} for the given {@code key} and {@code value} whose updater does nothing.
     */
    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // The value and updater are ignored here, so two options with the same key and
            // different values are equal.
            if (key.equals(other.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only the key keeps hashCode consistent with equals.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The unchecked cast holds under erasure because the shared updater never touches its
        // value.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Receives the option's key bytes, its value and the digest being built, so an option can add
     * its value to a cache key.
     */
    public interface CacheKeyUpdater<T> {
        void updateDigest(byte[] keyBytes, T object, MessageDigest messageDigest);
    }
}
