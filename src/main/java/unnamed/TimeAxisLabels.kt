package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A chart's time (x) axis: the viewport is cut into segmentCount equal segments, and at each
 * segment boundary the time of the item under it is drawn on the baseline, as a time of day when
 * the items are less than a day apart and as a date otherwise. Times are in seconds.
 */
class TimeAxisLabels(@JvmField val context: Context, @JvmField var segmentCount: Int, @JvmField val textPaint: TextPaint) {
    lateinit var canvas: Canvas
    @JvmField
    var times: List<Long> = emptyList()
    @JvmField
    var halfItemWidth = 0f
    @JvmField
    var itemWidth = 0f
    @JvmField
    var interval = 0L
    @JvmField
    var segmentWidth = 0f
    @JvmField
    var left = 0f
    @JvmField
    var baselineY = 0f
    @JvmField
    var offsetX = 0f

    fun setData(times: List<Long>, halfItemWidth: Float, itemWidth: Float, interval: Long, viewportWidth: Float,
                left: Float, baselineY: Float, canvas: Canvas) {
        this.times = times
        this.halfItemWidth = halfItemWidth
        this.itemWidth = itemWidth
        this.interval = interval
        this.segmentWidth = if (segmentCount > 0) viewportWidth / segmentCount else viewportWidth
        this.left = left
        this.baselineY = baselineY
        this.canvas = canvas
    }

    fun drawLabels() {
        if (times.isEmpty() || itemWidth <= 0f) return
        val format = SimpleDateFormat(if (interval in 1 until 86400) "HH:mm" else "dd MMM", Locale.getDefault())
        val paint = TextPaint(textPaint).apply { textAlign = Paint.Align.CENTER }
        for (i in 1 until segmentCount) {
            val x = left + i * segmentWidth
            val index = ((x - offsetX - halfItemWidth) / itemWidth).toInt()
            if (index < 0 || index >= times.size) continue
            canvas.drawText(format.format(Date(times[index] * 1000)), x, baselineY, paint)
        }
    }
}
