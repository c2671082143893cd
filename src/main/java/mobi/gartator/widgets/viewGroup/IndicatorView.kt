/*
 * Draws a row of numberOfStep rounded segments spaced stepSpacing apart, plus a selected segment
 * whose left edge is animatedLeft. animateTo drives one reused 100 ms decelerating ValueAnimator,
 * and each update stores the value and invalidates. Sizes come from dimension resources and are
 * replaced by a size_6-based set when attribute index 0 is true, its default. Callers set
 * numberOfStep and currentStep; drawing never reads currentStep.
 */
package mobi.gartator.widgets.viewGroup

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.gartator.liquid.R
import unnamed.AppUtils
import unnamed.ThemeAttrs

class IndicatorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var numberOfStep = 0
    var currentStep = 0
    var animatedLeft = 0f
    private val animator = ValueAnimator()
    var selectedWidth: Float = 0f // bold line width
    var barHeight: Float = 0f
    var cornerRadius: Float = 0f
    var unselectedGap: Float = 0f
    var stepSpacing: Float = 0f
    lateinit var selectedPaint: Paint
    lateinit var unSelectedPaint: Paint

    init {
        // Calling start again with new values restarts this same animator.
        animator.duration = 100
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                animatedLeft = animator.animatedValue as Float
                invalidate()
            }
        })

        selectedWidth = AppUtils.getDimensionPixelSize2(context, R.dimen.margin_15).toFloat()
        barHeight = AppUtils.getDimensionPixelSize2(context, R.dimen.size_2).toFloat()
        cornerRadius = AppUtils.getDimensionPixelSize2(context, R.dimen.size_2).toFloat()
        unselectedGap = AppUtils.getDimensionPixelSize2(context, R.dimen.size_4).toFloat()
        // If selectedWidth is 15 px and the gap 4 px, segments start 19 px apart.
        stepSpacing = selectedWidth + unselectedGap

        val array = context.obtainStyledAttributes(attributeSet, ThemeAttrs.INDICATOR_VIEW)
        // Indices 1 and 2 hold theme attribute ids for the colors, falling back to the semantic
        // primary attributes; getThemeColor resolves them below.
        val attrSelectedColor = array.getResourceId(1, R.attr.color_semantic_primary)
        val attrUnselectedColor = array.getResourceId(2, R.attr.color_semantic_primary_20)

        val isMainColor = array.getBoolean(0, true)
        // This block replaces every size above unless the attribute is explicitly false.
        if (isMainColor) {
            selectedWidth = context.resources.getDimensionPixelSize(R.dimen.size_6).toFloat()
            barHeight = context.resources.getDimensionPixelSize(R.dimen.size_6).toFloat()
            cornerRadius = context.resources.getDimensionPixelSize(R.dimen.size_6).toFloat()
            unselectedGap = context.resources.getDimensionPixelSize(R.dimen.size_4).toFloat()
            stepSpacing = selectedWidth + unselectedGap
        }

        val mSelectedPaint = Paint()
        mSelectedPaint.isAntiAlias = true
        mSelectedPaint.color = AppUtils.getThemeColor(context, attrSelectedColor)
        selectedPaint = mSelectedPaint

        val mUnSelectedPaint = Paint()
        mUnSelectedPaint.isAntiAlias = true
        mUnSelectedPaint.color = AppUtils.getThemeColor(context, attrUnselectedColor)
        unSelectedPaint = mUnSelectedPaint
        array.recycle()
    }

    fun animateTo(start: Float, end: Float) {
        animator.setFloatValues(start, end)
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw a bold line
        val selectedRect = RectF(animatedLeft, 0f, selectedWidth + animatedLeft, barHeight)
        canvas?.drawRoundRect(selectedRect, cornerRadius, cornerRadius, selectedPaint)
        // draw the unselected lines
        for (i in 0 until numberOfStep) {
            // Segment i's left edge is i * stepSpacing, matching the positions animateTo moves the
            // selected segment between.
            val start = i * stepSpacing
            val unselectedRect = RectF(start, 0f, start + selectedWidth, barHeight)
            canvas?.drawRoundRect(unselectedRect, cornerRadius, cornerRadius, unSelectedPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The trailing gap after the last segment is removed: 4 steps with spacing 10 and gap 4
        // give 36 px. The measure specs are ignored.
        val desiredWidth = numberOfStep * stepSpacing - unselectedGap
        val desiredHeight = barHeight
        setMeasuredDimension(desiredWidth.toInt(), desiredHeight.toInt())
    }

    companion object {
        private const val DEFAULT_STEP = 0
    }
}
