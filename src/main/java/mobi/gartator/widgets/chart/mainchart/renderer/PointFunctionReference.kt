/*
 * Lets code that expects an (Int, Float) -> PointF function use DrawChartPointFunction's
 * index-and-price mapping, along with fixed reflection-style metadata.
 */
package mobi.gartator.widgets.chart.mainchart.renderer

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KDeclarationContainer

import unnamed.BaseChartRenderer
import unnamed.ChartRenderer

/**
 * Wraps pointFunction as a two-argument function named "getPoint". Calls go straight to
 * pointFunction.invoke.
 */
internal class PointFunctionReference(baseRenderer: BaseChartRenderer<*>, renderer: ChartRenderer, flag: Ref.BooleanRef,
                                      private val pointFunction: DrawChartPointFunction,
                                      canvas: Canvas, floatRef: Ref.FloatRef, rect: RectF) :
        Lambda<PointF>(2), (Int, Float) -> PointF {
    val name: String
        get() = "getPoint"

    fun getOwner(): KDeclarationContainer? {
        return null
    }

    fun getSignature(): String {
        return "invoke(IF)Landroid/graphics/PointF;"
    }

    override fun invoke(p1: Int, p2: Float): PointF {
        return pointFunction.invoke(p1, p2)
    }
}
