package unnamed;

import io.reactivex.functions.Function;

public final class ConstantMapper implements Function {
    public final AccountData value;

    @Override
    public final Object apply(Object input) {
        // Always returns the same AccountData; a non-array input still throws ClassCastException
        // at the cast.
        AccountData result = value;
        // the combined values are ignored; the input must still be an array
        Object[] values = (Object[]) input;
        return result;
    }

    public ConstantMapper(AccountData value) {
        super();
        this.value = value;
    }
}
