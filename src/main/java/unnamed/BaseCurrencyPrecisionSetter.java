/*
 * Copies a currency's quoting precision into a price-levels config as its base precision, then
 * passes that same config object onward.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BaseCurrencyPrecisionSetter implements Function {

	public final PriceLevelsConfig target;

	public BaseCurrencyPrecisionSetter(PriceLevelsConfig target) {
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		target.baseCurrencyPrecision = ((Currency) value).quotingPrecision;
		return target;
	}
}
