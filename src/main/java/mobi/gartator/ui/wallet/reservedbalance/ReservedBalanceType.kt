/*
 * Filter choices for reserved balances, each paired with a lowercase string key.
 */
package mobi.gartator.ui.wallet.reservedbalance

enum class ReservedBalanceType(val type: String) {
    Total("total"),
    Fiat("fiat"),
    Crypto("crypto"),
    HideEmpty("hide_empty")
}
