/*
 * Stateless error fallback shared through INSTANCE: any Throwable is ignored and replaced by a
 * Single emitting a newly built ChartData.
 */
package unnamed;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

public final class ErrorMapper implements Function {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public final Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        ChartData chartData = new ChartData();

        return new SingleJust<>(chartData);
    }
}
