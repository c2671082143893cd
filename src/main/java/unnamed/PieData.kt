/*
 * Holds a replaceable, mutable list of AssetAmount portions; as a data class, two instances are
 * equal when their lists are equal.
 */
package unnamed

data class PieData(var portions: MutableList<AssetAmount>)
