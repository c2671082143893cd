/*
 * Draws time labels along a chart axis at segmentCount+1 evenly spaced points. setData must run
 * before drawLabels, because drawLabels needs the canvas and a non-empty timestamps list. Each
 * point's x is mapped to a timestamp index, and points beyond the data are extrapolated by
 * interval. Timestamps are seconds, multiplied by 1000 for Date. The format pattern for each label
 * is chosen against the label before it.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.text.format.DateFormat
import mobi.gartator.helpers.utils.DateTimeUtil
import java.util.Date
import kotlin.math.ceil

class TimeAxisRenderer(var context: Context, val segmentCount: Int, val timeLabelPaint: TextPaint) {

    private lateinit var mCanvas: Canvas
    private var timestamps: MutableList<Long> = mutableListOf()
    private var origin = 0f
    private var step = 0f
    private var interval: Long = 0
    private var width = 0f
    private var left = 0f
    private var baselineY = 0f
    private var segmentWidth: Float = 0f
    private var offsetX = 0f
    private var dateFormat = "yyyy"

    fun drawLabels() {
        val axisPoints: ArrayList<Float> = ArrayList()
        axisPoints.add(left)
        for (i in 1 until segmentCount)
            axisPoints.add(
                left + i * segmentWidth
            )
        axisPoints.add(width  + left)


        val dates: ArrayList<Date> = ArrayList()
        for (axis in axisPoints) {
            // Maps an x position to a data index, rounding up; e.g. origin 0, step 10 and x 25
            // give index 3.
            var index = ceil((axis - origin) / step).toInt()
            // Past the end, the last timestamp is extended by one interval per missing step; e.g.
            // 10 timestamps and index 12 add 3 intervals.
            if (index >= timestamps.size) {
                dates.add(
                    Date(
                        (timestamps.last() + interval * (index - timestamps.size + 1)) * 1000
                                * 1L
                    )
                )
            } else if (index >= timestamps.size || index < 0) {
                // A negative index steps back from the first timestamp by that many intervals;
                // e.g. -2 gives the first timestamp minus 2 intervals.
                dates.add(
                    Date(
                        (timestamps.first() - interval * -index) * 1000
                                * 1L
                    )
                )
            } else dates.add(Date(timestamps.get(index) * 1000 * 1L))

        }
        val formatted = mutableListOf<String>()
        // Walks from the last date to the first so each pattern is chosen from a date and the one
        // before it. Date 0 reuses the pattern left by date 1, and the reverse afterwards restores
        // axis order.
        for (i in dates.size - 1 downTo 0) {
            val date = dates[i]
            if (i > 0) dateFormat = DateTimeUtil.getDateFormatPattern(
                date,
                dates[i - 1], interval
            )
            formatted.add(DateFormat.format(dateFormat, date).toString())
        }
        formatted.reverse()

        for ((index, label) in formatted.withIndex()) {
            // The first label is left-aligned at left and the one at segmentCount is right-aligned
            // at the right edge. The others are centred on their point, and all are shifted by
            // offsetX.
            val x = (when (index) {
                0 -> left
                segmentCount -> width + left - AppUtils.getTextLabelWidth(timeLabelPaint, label)
                else -> left + index * segmentWidth.toFloat() - AppUtils.getTextLabelWidth(
                    timeLabelPaint,
                    label
                ) / 2f
            } + offsetX)
            mCanvas.drawText(label, x, baselineY, timeLabelPaint)
        }
    }

    fun setData(
        timeList: ArrayList<Long>, origin: Float, step: Float, interval: Long, width: Float,
        left: Float, bottom: Float, canvas: Canvas
    ) {
        this.mCanvas = canvas
        this.timestamps = timeList
        this.step = step
        this.origin = origin
        this.interval = interval
        this.width = width
        this.left = left
        this.baselineY = bottom
        // Width of each of the segmentCount equal parts that drawLabels steps across.
        this.segmentWidth = width / segmentCount.toFloat()
    }
}
