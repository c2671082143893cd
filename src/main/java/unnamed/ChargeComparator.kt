package unnamed

import java.util.Comparator
import kotlin.comparisons.compareValues

// Orders fees by charge value, highest first
class ChargeComparator : Comparator<TradeFee> {

    /**
     * Arguments are swapped to sort in descending order, which also puts any null charge values
     * last.
     */
    override fun compare(first: TradeFee, second: TradeFee): Int = compareValues(second.chargeValue, first.chargeValue)
}
