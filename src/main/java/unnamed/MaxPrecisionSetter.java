/*
 * Stores the received precision options on the order info as its max precision and returns that
 * same object.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class MaxPrecisionSetter implements Function {

	public final OrderInfo builder;

	public MaxPrecisionSetter(OrderInfo builder) {
		this.builder = builder;
	}

	@Override
	public final Object apply(Object value) {
		builder.maxPrecision = (PrecisionOptions) value;
		return builder;
	}
}
