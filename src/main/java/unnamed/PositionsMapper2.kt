/*
 * Ignores the input array and returns the captured positions, unchecked-cast to R.
 */
package unnamed

import io.reactivex.functions.Function

import mobi.gartator.data.models.position.Positions

internal class PositionsMapper2<T, R>(val positions: Positions) : Function<Array<*>, R> {
  override fun apply(it: Array<*>): R {
    return positions as R
  }
}
