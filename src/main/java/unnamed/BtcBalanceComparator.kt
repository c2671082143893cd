/*
 * Orders CryptoAccount values by btcBalance, ascending, using compareValues.
 */
package unnamed

class BtcBalanceComparator : Comparator<CryptoAccount> {
    override fun compare(left: CryptoAccount, right: CryptoAccount): Int {
        return compareValues(left.btcBalance,right.btcBalance)
    }
}
