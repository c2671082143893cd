package unnamed

/**
 * Orders earn products by their yearly rate, highest first.
 */
class EarnComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((b as EarnProduct?)?.apy, (a as EarnProduct?)?.apy)
}
