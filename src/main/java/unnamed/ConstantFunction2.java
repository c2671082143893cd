package unnamed;

import io.reactivex.functions.Function;

/**
 * Ignores the combined values and returns the stored response.
 */
public final class ConstantFunction2 implements Function {
    public final AccountsResponse value;

    public ConstantFunction2(final AccountsResponse v) {
        value = v;
    }

    @Override
    public final Object apply(final Object values) {
        // The input is ignored, so every emission maps to the same response.
        return value;
    }
}
