package unnamed

/**
 * Treats both items as EarnProduct and orders them by ascending displayOrder, using compareValues.
 */
class SortKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o1 as EarnProduct).displayOrder, (o2 as EarnProduct).displayOrder)

}
