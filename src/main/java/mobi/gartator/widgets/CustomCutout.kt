/*
 * Fills the whole view with a color chosen by cutoutStyle and then erases an oval from that fill,
 * so the view ends up as a colored frame around an empty oval.
 */
package mobi.gartator.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.gartator.liquid.R
import unnamed.AppUtils

class CustomCutout(context: Context, attrs: AttributeSet) : View(context, attrs) {


    var cutoutStyle: Int = 0
    private var backgroundColor = AppUtils.getThemeColor(context, R.attr.kyc_cutout_background)
    private var successColor = AppUtils.getThemeColor(context, R.attr.color_semantic_success)
    private var warningColor = AppUtils.getThemeColor(context, R.attr.color_semantic_warning)
    private val transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // CLEAR mode erases the pixels under the oval instead of painting them, so the color set
        // next has no visible effect.
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        transparentPaint.color = Color.TRANSPARENT
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Styles 0, 1 and 2 select the background, success and warning colors; any other value
        // leaves the canvas unfilled.
        when (cutoutStyle) {
            0 -> canvas.drawColor(backgroundColor)
            1 -> canvas.drawColor(successColor)
            2 -> canvas.drawColor(warningColor)
            else -> {
            }
        }
        // The math is integer math. With width 800 and height 1200, the oval spans x 100 to 700
        // (three quarters of the width, centered) and y 100 to 750.
        val left = (width / 2 - width * 3 / 8).toFloat()
        val top = (height / 3 - height / 4).toFloat()
        val right = (width / 2 + width * 3 / 8).toFloat()
        val bottom = (height / 2 + height / 8).toFloat()
        canvas.drawOval(left, top, right, bottom, transparentPaint)
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
