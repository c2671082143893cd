package unnamed;

import io.reactivex.functions.Function;

public final class ConstantMapper implements Function {
    public final AccountsResponse value;

    @Override
    public final Object apply(Object input) {
        // Always returns the same AccountsResponse; a non-array input still throws ClassCastException
        // at the cast.
        AccountsResponse result = value;
        // the combined values are ignored; the input must still be an array
        Object[] values = (Object[]) input;
        return result;
    }

    public ConstantMapper(AccountsResponse value) {
        super();
        this.value = value;
    }
}
