package unnamed;

import java.util.Arrays;

/**
 * Holds either a value or an error, with the other field null.
 */
public final class Result<V> {
    public final V value;
    public final Throwable error;

    public Result(V value) {
        this.value = value;
        this.error = null;
    }

    public Result(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Result)) return false;

        Result<?> result = (Result<?>) o;

        // Equal when the values are equal, or when both errors print the same; two results with
        // neither value nor error are equal only when they are the same object.
        if (value != null && value.equals(result.value))
            return true;
        // errors are compared by their string form
        if (error != null && result.error != null) {
            return error.toString().equals(result.error.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {value, error == null ? null : error.toString()});
    }
}
