package unnamed

import java.util.Comparator

// Orders by charge value, highest first.
class ChargeValueComparator<T : TradeFee> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        // The arguments are swapped to sort descending, so null values, ranked lowest by
        // compareValues, sort last.
        return compareValues(t2.chargeValue, t1.chargeValue)
    }
}
