/*
 * Sorts LeverageLimit items by leverageLevel, highest first; any other type throws
 * ClassCastException.
 */
package unnamed

import kotlin.comparisons.compareValues

class LeverageComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        return compareValues((t2 as LeverageLimit).leverageLevel,
                (t1 as LeverageLimit).leverageLevel)
    }
}
