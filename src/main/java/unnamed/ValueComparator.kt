/*
 * Orders AssetAmount items by amount, largest first. Mode must be 0 or 1 and does not change the
 * order.
 */
package unnamed

import kotlin.comparisons.compareValues

class ValueComparator<T>(val mode: Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        if (mode != 0 && mode != 1) {
            throw NullPointerException()
        }
        return compareValues((o2 as AssetAmount).amount, (o1 as AssetAmount).amount)
    }
}
