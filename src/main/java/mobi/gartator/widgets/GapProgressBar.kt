/*
 * Draws a bar along the top edge made of stepCount equal segments split by fixed gaps. Segments
 * before the current step get the brand color and the rest get the divider color. onDraw
 * recomputes segment width, spacing and gapOffset from the view width on each pass, and callers
 * can read these public fields to pick the from and to values for animateProgress. animateProgress
 * moves progressEnd, which redraws an extra brand-color line from progressStart to progressEnd on
 * top of the segments.
 */
package mobi.gartator.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.gartator.liquid.R
import unnamed.AppUtils
import unnamed.ThemeAttrs

class GapProgressBar
constructor(context: Context?, attributeSet: AttributeSet) : View(context, attributeSet) {

    // Assigning this field directly skips the flag change and the redraw that setCurrentStep
    // performs.
    @JvmField var currentStep: Int = 0
    @JvmField var stepWidth: Float = 0.toFloat()
    @JvmField var progressEnd: Float = 0.toFloat()
    private var progressStart = 0f
    private var stepSpacing: Float = 0.toFloat()
    // Until a step is set explicitly, the current step is drawn as not yet filled
    private var lastStepPartial = true

    /** False while stepping back (KYCActivity.onBackPressed): the current step is drawn filled. */
    @JvmField var movingForward = true

    /** How far one step reaches, gap included: where a step-back animation starts from. */
    @JvmField var gapOffset = 0f
    private var stepCount = 0

    private lateinit var progressPaint: Paint
    private lateinit var backgroundPaint: Paint
    // Uses the same size_5 dimension as both stroke widths and serves as the pixel gap between
    // neighbouring segments.
    private var gapWidth: Double = 0.toDouble()

    fun getCurrentStep(): Int {
        return currentStep
    }

    fun setCurrentStep(currentStep: Int) {
        lastStepPartial = false
        this.currentStep = currentStep
        invalidate()
    }

    init {
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, ThemeAttrs.gapProgressBar, 0, 0)
            // Index 0 of the styled array is the step count; with the default of 0, no segments
            // are drawn.
            stepCount = typedArray.getInt(0, 0)
            typedArray.recycle()

            progressPaint = Paint()
            progressPaint.style = Paint.Style.STROKE
            progressPaint.color = AppUtils.getThemeColor(this.context, R.attr.brand_primary)
            progressPaint.strokeWidth =
                AppUtils.getDimensionPixelSize2(this.context, R.dimen.size_5).toFloat()

            backgroundPaint = Paint()
            backgroundPaint.style = Paint.Style.STROKE
            backgroundPaint.color = AppUtils.getThemeColor(this.context, R.attr.divider_row)
            backgroundPaint.strokeWidth =
                AppUtils.getDimensionPixelSize2(this.context, R.dimen.size_5).toFloat()

            gapWidth =
                AppUtils.getDimensionPixelSize2(this.context, R.dimen.size_5).toDouble()
        }
    }

    fun animateProgress(startProgress: Float, endProgress: Float) {
        val progressAnimator = ValueAnimator.ofFloat(startProgress, endProgress)
        // The animation lasts 200 ms, and each frame writes progressEnd and redraws.
        progressAnimator.duration = 200
        progressAnimator.addUpdateListener { animation ->
            progressEnd = animation.animatedValue as Float
            invalidate()
        }
        progressAnimator.start()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: width 1000, 4 steps and gap 10 give gaps totalling 30. Each step is then 242.5
        // wide, spacing and gapOffset are 252.5, and the last segment runs from 757.5 to 1000.
        val computedGap = (stepCount - 1) * gapWidth
        val computedWidthStep = (width - computedGap) / stepCount

        stepWidth = computedWidthStep.toFloat()
        stepSpacing = (stepWidth + gapWidth).toFloat()
        gapOffset = stepSpacing

        var lastStep = currentStep
        // With 5 steps and currentStep 3, segments 0 to 2 are filled after setCurrentStep or while
        // moving back. While the step is still partial and moving forward, only segments 0 and 1
        // are filled.
        if (lastStepPartial && movingForward) {
            lastStep -= 1
        }

        for (i in 0 until stepCount) {
            val startX = i * stepSpacing
            val endX = startX + stepWidth
            if (i < lastStep) {
                canvas.drawLine(startX, 0f, endX, 0f, progressPaint)
            } else {
                canvas.drawLine(startX, 0f, endX, 0f, backgroundPaint)
            }
        }

        // progressStart is never reassigned, so this overlay always starts at the left edge; it is
        // drawn after the segments, so it covers them.
        canvas.drawLine(progressStart, 0f, progressEnd, 0f, progressPaint)
    }
}
