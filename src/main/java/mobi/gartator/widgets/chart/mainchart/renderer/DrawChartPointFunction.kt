/*
 * Turns a bar index and a price into a chart pixel point, reading the renderer's scale values on
 * every call.
 */
package mobi.gartator.widgets.chart.mainchart.renderer

import android.graphics.PointF

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import unnamed.ChartRenderer

internal class DrawChartPointFunction(private val renderer: ChartRenderer, private val highest: Float) :
    Lambda<PointF>(2), Function2<Int, Float, PointF> {

    override fun invoke(index: Int, price: Float): PointF {
        val point = PointF()
        // Higher prices get smaller y: highest 100, price 90 and offset 2 give y 20.
        point.set(index * renderer.pixelsPerUnit, (highest - price) * renderer.offset)
        return point
    }

}
