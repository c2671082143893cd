/*
 * Combiner that ignores the incoming value array and always yields the same ConfigSettings it was
 * constructed with.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ConstantValueMapper implements Function {
    public final ConfigSettings settings;

    public ConstantValueMapper(ConfigSettings configSettings) {
        this.settings = configSettings;
    }

    @Override
    public final Object apply(Object obj) {
        ConfigSettings settings = this.settings;
        Object[] objArr = (Object[]) obj;
        return settings;
    }
}
