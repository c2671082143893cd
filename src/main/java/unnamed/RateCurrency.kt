/*
 * Pairs a currency code with a nullable flag that says whether it is fiat.
 */
package unnamed

data class RateCurrency(@JvmField val currency: String, @JvmField val isFiat: Boolean?)
