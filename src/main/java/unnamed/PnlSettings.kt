/*
 * PnL and equity settings; the getters expose only the pnl fields.
 */
package unnamed

class PnlSettings {

    var pnlInterval: Int = 0

    var equityInterval: Int = 0

    var pnlCurrency: String = ""

    fun getCurrency(): String = pnlCurrency

    fun getInterval(): Int = pnlInterval
}
