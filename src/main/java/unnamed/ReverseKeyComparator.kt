package unnamed

import kotlin.comparisons.compareValues

/**
 * Arguments are swapped, so higher apy sorts first; both must be EarnProduct.
 */
class ReverseKeyComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int = compareValues((o1 as EarnProduct).apy, (o as EarnProduct).apy)
}
