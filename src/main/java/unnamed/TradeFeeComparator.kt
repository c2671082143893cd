package unnamed

/** Orders trade fees by priority, highest first. */
class TradeFeeComparator : Comparator<TradeFee> {
    override fun compare(first: TradeFee, second: TradeFee): Int = second.priority.compareTo(first.priority)
}
