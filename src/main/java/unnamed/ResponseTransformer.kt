package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * Turns the raw [price, amount] arrays of a price levels response into the buy and sell quote
 * lists.
 */
object ResponseTransformer : SingleTransformer<PriceLevelsConfig, PriceLevelsConfig> {
    override fun apply(upstream: Single<PriceLevelsConfig>): SingleSource<PriceLevelsConfig> =
        upstream.map(PriceLevelsResponseMapper.INSTANCE)
}
