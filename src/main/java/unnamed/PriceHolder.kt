/*
 * Mutable holder for a PieData point, a two-element value array and one value.
 */
package unnamed

class PriceHolder {
  var point: PieData? = null
  var values = DoubleArray(2)

  var value = 0.0
}
