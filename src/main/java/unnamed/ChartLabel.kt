package unnamed

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint

/**
 * The main chart's value (y) axis: MainChartView sets the range low (textHeight), high (textWidth),
 * the value step between labels (textSpacing), the decimals and the display style
 * (defaultLabel), and reads back the y of the lowest grid line (minWidth).
 */
class ChartLabel(@JvmField val context: Context, @JvmField var labelCount: Int, @JvmField var labelPaint: TextPaint) {
    @JvmField
    var decimals = 2
    @JvmField
    var defaultLabel = ""
    @JvmField
    var textHeight = 0f
    @JvmField
    var textWidth = 0f
    @JvmField
    var textSpacing = 0f
    @JvmField
    var minWidth = 0f

    /** The width of a label drawn with the paint. */
    fun measureLabel(text: String, paint: Paint): Float = paint.measureText(text)
}
