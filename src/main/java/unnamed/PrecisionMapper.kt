package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class PrecisionMapper(val target: Product) : Function<PrecisionOptions, Single<Product>> {
    override fun apply(it: PrecisionOptions): Single<Product> {
        val precision = it
        // Mutates the given product in place before wrapping it. Base fields take the crypto
        // settings, and quoted fields take the price settings.
        target.basePrecision = precision.maxCryptoPrecision
        target.quotedPrecision = precision.maxPricePrecision
        target.quotedDisplayStyle = precision.displayStyle.priceStyle
        target.baseDisplayStyle = precision.displayStyle.cryptoStyle
        return Single.just(target)
    }
}
