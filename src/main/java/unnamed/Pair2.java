package unnamed;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public class Pair2<F, S> {
    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair2} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered equals()
     */
    @Override
    public boolean equals(Object o) {
        // Matches any Pair2 with equal elements, whatever its type arguments; null equals null.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // Null elements hash as 0. XOR gives (a, b) and (b, a) the same hash, and two elements
        // with equal hashes give 0.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }

    /** Second element in the pair. */
    public final S second;
    /** First element in the pair. */
    public final F first;

    @Override
    public String toString() {
        // A null element prints as "null", e.g. Pair{1 null}.
        return new StringBuilder("Pair{")
                .append(String.valueOf(first)).append(" ")
                .append(String.valueOf(second))
                .append("}").toString();
    }
}
