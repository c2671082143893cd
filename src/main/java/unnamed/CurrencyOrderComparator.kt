/*
 * Wraps another comparator and breaks its ties by each item's currency.
 */
package unnamed

class CurrencyOrderComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val comparatorResult = comparator.compare(o1, o2)
        return if (comparatorResult == 0) {
            // The arguments are swapped, so ties sort by currency in descending order; items that
            // are not WithdrawInfo throw a ClassCastException here.
            compareValues((o2 as WithdrawInfo).currency, (o1 as WithdrawInfo).currency)
        } else comparatorResult
    }
}
