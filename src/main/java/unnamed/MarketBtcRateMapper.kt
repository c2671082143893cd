package unnamed

import io.reactivex.functions.Function

/**
 * Stores the market's base-currency to BTC rate on the market (the ranking compares 24h volumes
 * in BTC) and hands the market on.
 */
class MarketBtcRateMapper(private val market: Product) : Function<Double, Product> {
    override fun apply(rate: Double): Product {
        market.btcExchangeRate = rate
        return market
    }
}
