/*
 * Names account features, covering deposits, withdrawals, the trading kinds, quick exchange,
 * lending, FIO addresses and earning.
 */
package mobi.gartator.data.models.user

enum class FeatureName {
    DEPOSIT_FIAT,
    DEPOSIT_CRYPTO,
    WITHDRAWAL_FIAT,
    WITHDRAWAL_CRYPTO,
    TRADING_SPOT,
    TRADING_MARGIN,
    TRADING_INFINITY,
    TRADING_PERPETUAL,
    TRADING_CFD,
    QUICK_EXCHANGE,
    LENDING,
    FIO_ADDRESS,
    LIQUID_EARN
}
