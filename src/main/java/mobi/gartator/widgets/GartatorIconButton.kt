/*
 * Centers a compound icon and its text as one group by shifting them with padding of opposite sign
 * on the left and right after each measure pass.
 */
package mobi.gartator.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

class GartatorIconButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : GartatorButton(context, attrs) {

    companion object {
        private const val defaultOffset = 0
    }

    // The work is posted so that it runs after the current pass, when width holds the measured
    // size.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shifts the padding so that the icon and the text are centered together
        post {

            var drawableOffset = defaultOffset

            // Only the left and right drawables are considered, and the left one wins if both are
            // set.
            val drawable = compoundDrawables[0] ?: compoundDrawables[2]

            if (drawable != null) {
                val drawableInLeft = if (compoundDrawables[0] == null) -1 else 1

                gravity = if (drawableInLeft == 1) {
                    Gravity.START
                } else {
                    Gravity.END
                }

                // The two paddings set below cancel out here, so later passes compute the same
                // offset; any padding the button had before is replaced.
                val containerWidth =
                    (width - paddingLeft - paddingRight).toFloat()
                val textWidth = paint.measureText(
                    text.toString()
                )
                // Example: container 300, text 100, icon 24 and drawable padding 8 give content
                // 132 and offset (300 - 132) / 2 = 84. A left icon then gets padding 84 on the
                // left and -84 on the right.
                val contentWidth = textWidth + drawable.intrinsicWidth + (if (textWidth > 0) compoundDrawablePadding else 0)
                val dw = containerWidth - contentWidth
                drawableOffset = dw.toInt() / 2

                setPadding(
                    drawableInLeft * drawableOffset, paddingTop,
                    -drawableInLeft * drawableOffset, paddingBottom
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
