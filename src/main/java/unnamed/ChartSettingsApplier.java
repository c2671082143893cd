/*
 * An RxJava three-argument function that writes its three integers into the stored
 * PrecisionOptions as maximum crypto, price and funding precision, in that argument order, and
 * returns that same options object.
 */
package unnamed;

import io.reactivex.functions.Function3;

public final class ChartSettingsApplier implements Function3 {
	public final PrecisionOptions sink;

	@Override
	public final Object apply(Object obj, Object obj2, Object obj3) {
		PrecisionOptions appConfig = sink;
		Integer num = (Integer)obj;
		Integer num2 = (Integer)obj2;
		Integer num3 = (Integer)obj3;
		appConfig.setMaxCryptoPrecision(num);
		appConfig.setMaxPricePrecision(num2);
		appConfig.setMaxFundingPrecision(num3);
		return appConfig;
	}

	public ChartSettingsApplier(PrecisionOptions precisionOptions) {
		sink = precisionOptions;
	}
}
