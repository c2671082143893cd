/*
 * Ignores its input and returns the list it was built with, the same instance on every call.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

public final class ConstantFunction3 implements Function {
    
    public final List values;
    
    public ConstantFunction3(List values) {
        this.values = values;
    }
    
    @Override
    public final Object apply(Object t) {
        return this.values;
    }
}
