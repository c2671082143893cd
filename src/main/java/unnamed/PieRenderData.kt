/*
 * Holds one pie slice's name, angles, color and stroke width.
 */
package unnamed

data class PieRenderData(
    val name: String,
    val startAngle: Double,
    val sweepAngle: Double,
    var color: Int,
    var strokeWidth: Int
)
