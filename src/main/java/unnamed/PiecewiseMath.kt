/*
 * Returns u0 or u1 when quantity is within 0.5 of the edge x0-x1 or x0+x1. It returns -1.0
 * strictly between the edges, or beyond an edge whose value is not positive, and 0.0 when
 * truckQuantity is zero. Otherwise it returns the nearer edge's value plus the distance past that
 * edge, divided by truckQuantity.
 */
package unnamed

import kotlin.math.abs

object PiecewiseMath {
    @JvmStatic
    fun computeSegmentValue(
        truckQuantity: Float,
        quantity: Float,
        x0: Float,
        x1: Float,
        u0: Double,
        u1: Double
    ): Double {
        // Example: x0=10, x1=2, u1=1, truckQuantity=2 and quantity=15 give 1 + (15-12)/2 = 2.5.
        return if (abs((quantity - (x0 - x1)).toDouble()) <= 0.5f) {
            u0
        } else if (abs((quantity - (x0 + x1)).toDouble()) <= 0.5f) {
            u1
        } else if (((quantity > (x0 - x1) && quantity < (x0 + x1)) || (quantity <= (x0 - x1) && u0 <= 0.0)) || (quantity >= (x0 + x1) && u1 <= 0.0)) {
            -1.0
        } else if (truckQuantity == 0.0f) {
            0.0
        } else if (quantity > (x0 - x1)) {
            (truckQuantity * u1 + (quantity - 2.0f * x1 - (x0 - x1))) / truckQuantity
        } else {
            (truckQuantity * u0 + (quantity - (x0 - x1))) / truckQuantity
        }
    }
}
