package unnamed

class PrecisionMapper<T, R>(val target: Product) : jd0<T, R> {
    override fun apply(it: T): R {
        val precision = it as PrecisionOptions
        // Mutates the given product in place before wrapping it. Base fields take the crypto
        // settings, and quoted fields take the price settings.
        target.basePrecision = precision.maxCryptoPrecision
        target.quotedPrecision = precision.maxPricePrecision
        target.quotedDisplayStyle = precision.displayStyle.priceStyle
        target.baseDisplayStyle = precision.displayStyle.cryptoStyle
        return lc0.i(target) as R
    }
}
