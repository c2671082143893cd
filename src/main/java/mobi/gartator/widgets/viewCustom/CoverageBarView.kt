/*
 * Draws a horizontal margin-coverage bar: a rounded track cached in an offscreen bitmap, a filled
 * part clipped to a 0–100 position, and a layered circular marker at the fill end. The marker's
 * colors follow a level (none, safe, warning, dangerous) derived from the utilized margin.
 * onSizeChanged lays out the track and renders the bitmap, and updateFill drops every fill until
 * it has run. animateTo either sets the position at once or posts an AnimatedFillTask that steps
 * the fill through updateFill; onMarginUpdated then pushes the level to the listener's snapshot
 * view.
 */
package mobi.gartator.widgets.viewCustom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.gartator.liquid.R
import unnamed.AppUtils
import unnamed.CoverageBarListener
import unnamed.ThemeAttrs
import kotlin.math.abs
import kotlin.math.min

class CoverageBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private var primaryColor: Int = 0
    private var secondaryColor: Int = 0
    private var tertiaryColor: Int = 0
    private var gradientColor: Int = 0

    private var strokePaint: Paint? = null
    private var gradientPaint: Paint? = null
    /**
     * Both widths are multiples of baseStrokeWidth set in setupResources; with the base width they
     * draw three concentric dots for the marker.
     */
    private var smallStrokeWidth = 0f
    private var largeStrokeWidth = 0f
    private var baseStrokeWidth = 0f
    /**
     * Twice the base stroke width; it is the marker gradient's radius and also the inset at each
     * end of the track, so the marker fits at 0 and at 100.
     */
    private var radius = 0f

    private var backgroundPaint: Paint? = null
    private var barRect: RectF? = null
    /**
     * Holds the pre-rendered unfilled track; rebuilt on every size change and drawn first in
     * onDraw.
     */
    private var buffer: Bitmap? = null
    private var secondaryBackgroundColor: Int = 0
    private var paddingStart: Float = 0.toFloat()
    private var minHeight: Float = 0.toFloat()

    private var barHeight: Float = 0.toFloat()
    /**
     * Pixel length between the two inset track ends; stays 0 until the first onSizeChanged.
     */
    private var trackLength: Float = 0.toFloat()
    private var barTop: Float = 0.toFloat()

    /**
     * Level of the colors now in use, set by setupColors; -1 hides the marker unless an animation
     * is running.
     */
    private var currentState = -1
    /**
     * Level last reported to the listener; onDraw copies currentState into it once no animation is
     * running.
     */
    @JvmField var lastState = -1
    /**
     * Fill position as a percentage of trackLength.
     */
    private var filledPosition: Float = 0.toFloat()
    /**
     * True while an AnimatedFillTask runs; keeps the marker visible and stops onDraw from syncing
     * lastState.
     */
    private var animating = false

    private var listener: OnViewListener? = null

    init {
        // Index 0 is the bar height (default 3 dp) and index 1 the base stroke width (default 7
        // dp).
        val attrsArray = context.obtainStyledAttributes(
            attrs, ThemeAttrs.COVERAGE_BAR_VIEW,
            0, 0
        )
        if (attrsArray != null) {
            barHeight = attrsArray.getDimension(
                0,
                AppUtils.dpToPxInt(context, 3).toFloat()
            )
            baseStrokeWidth = attrsArray.getDimension(
                1,
                AppUtils.dpToPxInt(context, 7).toFloat()
            )
            attrsArray.recycle()
        }

        // Must follow the attribute read, since stroke widths and radius derive from
        // baseStrokeWidth; updateGradient(0f) creates the paints, and 0 resolves to level -1 with
        // all colors 0.
        setupResources(context)
        updateGradient(0f)
    }

    /**
     * Stores the resolved level in currentState and loads its four theme colors; any other level
     * gets 0 for every color.
     */
    private fun setupColors(marginUtilized: Float) {
        currentState = resolveState(marginUtilized)
        when (currentState) {
            0 -> {
                primaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_safe_coverage_text)
                secondaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_safe_selector_2nd)
                tertiaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_safe_selector_3rd)
                gradientColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_safe_selector_gradient)
            }
            1 -> {
                primaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_warning_selector_1st)
                secondaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_warning_selector_2nd)
                tertiaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_warning_selector_3rd)
                gradientColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_warning_selector_gradient)
            }
            2 -> {
                primaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_dangerous_selector_1st)
                secondaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_dangerous_selector_2nd)
                tertiaryColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_dangerous_selector_3rd)
                gradientColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_dangerous_selector_gradient)
            }
            else -> {
                primaryColor = 0
                secondaryColor = 0
                tertiaryColor = 0
                gradientColor = 0
            }
        }
    }

    private fun setupResources(context: Context) {
        // With a 10 px base width: small 16, large 23, radius 20 and minimum height 40.
        smallStrokeWidth = 1.6f * baseStrokeWidth
        largeStrokeWidth = 2.3f * baseStrokeWidth
        radius = 2.0f * baseStrokeWidth
        minHeight = 2 * radius
        secondaryBackgroundColor = AppUtils.getThemeColor(context, R.attr.margin_gauge_secondary_background)
    }

    // -1: no margin, 0: safe, 1: warning, 2: dangerous
    fun resolveState(marginUtilized: Float): Int {
        // Zero is tested before the sign, so only exactly 0 means no margin; for example -0.1 → 2,
        // 0.2 → 0, 0.5 → 1, 0.7 → 2.
        return when {
            marginUtilized == 0f -> -1
            marginUtilized < 0 -> 2
            marginUtilized >= 0.6666667f -> 2
            marginUtilized >= 0.33333334f -> 1
            else -> 0
        }
    }

    /**
     * Refreshes the coverage level every time, and the alert level only when the level changed.
     * The listener is cast to CoverageBarListener, so any other listener type throws
     * ClassCastException.
     */
    fun onMarginUpdated(updatedMarginUtilized: Float) {
        val updatedState = resolveState(updatedMarginUtilized)
        if (lastState == updatedState) {
            listener?.let {
                val snapshotView = (it as CoverageBarListener).marginSnapshotView
                snapshotView.setCoverageLevel(lastState, snapshotView.coverage)
            }
        } else {
            lastState = updatedState
            listener?.let {
                val snapshotView = (it as CoverageBarListener).marginSnapshotView
                snapshotView.setCoverageLevel(lastState, snapshotView.coverage)
                snapshotView.setAlertLevel(lastState, true)
            }
        }
    }

    fun updateFill(marginUtilized: Float, filledPosition: Float) {
        // Before layout the call is dropped entirely, including the new position.
        if (trackLength <= 0) return
        this.filledPosition = filledPosition
        updateGradient(marginUtilized)
        invalidate()
    }

    /**
     * Recolors for the level, creates each paint once, and rebuilds a radial shader fading from
     * gradientColor at the center to 0 at radius; it is centered at the origin because onDraw
     * translates the canvas to the marker.
     */
    fun updateGradient(marginUtilized: Float) {
        setupColors(marginUtilized)
        if (strokePaint == null) {
            strokePaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
            }
        }
        if (gradientPaint == null) {
            gradientPaint = Paint().apply { isDither = true }
        }
        val gradientShader = RadialGradient(0f, 0f, radius, gradientColor, 0, Shader.TileMode.CLAMP)
        gradientPaint?.shader = gradientShader
    }

    fun animateTo(marginUtilized: Float, filledPosition: Float, isWithAnimation: Boolean) {
        // Current and target are clamped to 0..100 only to decide on and bound the animation; for
        // example a current 120 and target -5 animate from 100 down to 0.
        val safeFilledPosition = if (this.filledPosition < 0) 0f else min(this.filledPosition, 100f)
        val safeNextPosition = if (filledPosition < 0) 0f else min(filledPosition, 100f)
        if (safeFilledPosition != safeNextPosition && isWithAnimation) {
            // Posting runs the task on the UI thread after pending messages.
            this.post(
                AnimatedFillTask(
                    this, safeFilledPosition, safeNextPosition,
                    safeFilledPosition < safeNextPosition, marginUtilized
                )
            )
        } else {
            // The immediate path stores the unclamped position.
            this.filledPosition = filledPosition
            updateFill(marginUtilized, filledPosition)
            onMarginUpdated(marginUtilized)
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        buffer?.let {
            canvas.save()
            canvas.drawBitmap(it, 0f, 0f, null)
            canvas.restore()
        }
        // Example: paddingStart 20, trackLength 200 and filledPosition 37.5 give an offset of 75
        // and fillEnd 95; toInt truncates the offset to whole pixels.
        val fillEnd = paddingStart + (filledPosition * trackLength / 100).toInt()
        if (backgroundPaint != null && barRect != null) {
            canvas.save()
            // The clip cuts the full-width rounded track down to the filled part, keeping the
            // rounded left end with a straight edge at fillEnd.
            canvas.clipRect(paddingStart, barTop, fillEnd, barTop + barHeight)
            val radius = barHeight / 2.0f
            backgroundPaint!!.color = primaryColor
            canvas.drawRoundRect(barRect!!, radius, radius, backgroundPaint!!)
            canvas.restore()
        }
        if (currentState != -1 || animating) {
            val circleCenterY = barTop + (barHeight / 2)
            if (strokePaint != null) {
                canvas.save()
                // Moves the origin to the marker center so the shader, built around 0,0, lines up
                // with the circle.
                canvas.translate(fillEnd, circleCenterY)
                if (gradientPaint != null) {
                    canvas.drawCircle(0f, 0f, radius, gradientPaint!!)
                }
                // Widest dot first so narrower ones sit on top; with the round cap each point is a
                // disc whose diameter is the stroke width, giving three rings.
                strokePaint!!.color = tertiaryColor
                strokePaint!!.strokeWidth = largeStrokeWidth
                canvas.drawPoint(0f, 0f, strokePaint!!)
                strokePaint!!.color = secondaryColor
                strokePaint!!.strokeWidth = smallStrokeWidth
                canvas.drawPoint(0f, 0f, strokePaint!!)
                strokePaint!!.color = primaryColor
                strokePaint!!.strokeWidth = baseStrokeWidth
                canvas.drawPoint(0f, 0f, strokePaint!!)
                canvas.restore()
            }
        }
        if (!animating && currentState != lastState) {
            lastState = currentState
        }
    }

    /**
     * When the height is not exact, the measured height becomes minHeight, which is twice the
     * marker radius.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthMeasureSpec, minHeight.toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is inset by the marker radius on each side so a marker at 0 or 100 stays
        // inside the padding.
        paddingStart = (paddingLeft + radius)
        val paddingEnd = (width - paddingRight - radius)
        val paddingBottom = height - paddingBottom
        trackLength = paddingEnd - paddingStart
        // Example: a 40 px view with no padding and a 6 px bar puts barTop at 17.
        barTop = (paddingBottom - paddingTop - barHeight) / 2
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = secondaryBackgroundColor
        }
        // The track is painted once into a transparent bitmap with the secondary background color;
        // onDraw reuses it and recolors backgroundPaint only for the fill.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        buffer = bitmap
        val canvas = Canvas(bitmap)
        barRect = RectF(paddingStart, barTop, paddingEnd, barTop + barHeight)
        backgroundPaint?.let {
            canvas.drawRoundRect(barRect!!, barHeight / 2.0f, barHeight / 2.0f, it)
        }
    }


    /**
     * Runnable that animates integer positions from start to end over 10 ms per percent, so 20 →
     * 70 takes 500 ms; it reports the margin right after starting, not when the animation ends.
     */
    class AnimatedFillTask(
        private val view: CoverageBarView, private val start: Float,
        private val end: Float, private val increasing: Boolean, private val marginUtilized: Float
    ) : Runnable {

        override fun run() {
            view.animating = true
            val animator = ValueAnimator.ofInt(
                start.toInt(), end.toInt()
            ).apply {
                duration = (abs(end - start) * 10).toLong()
                addUpdateListener(AnimatedFillUpdateListener(this@AnimatedFillTask, this))
                start()
            }
            view.onMarginUpdated(marginUtilized)
        }

        /**
         * Ends when the value is within 2 of end or past it, snapping to the exact end, clearing
         * animating and canceling. Otherwise it redraws only after a move of at least 2 since the
         * last redraw; lastValue starts at DEFAULT_STATE.
         */
        class AnimatedFillUpdateListener(
            private val task: AnimatedFillTask,
            private val animator: ValueAnimator
        ) : ValueAnimator.AnimatorUpdateListener {
            private var lastValue: Float = DEFAULT_STATE.toFloat()

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                // Example: increasing toward 70, a value of 68 differs by 2 and continues, while
                // 69 finishes at 70.
                if (abs(task.end - value) < 2
                    || (task.increasing && task.end <= value)
                    || (!task.increasing && task.end >= value)
                ) {
                    task.view.animating = false
                    task.view.updateFill(task.marginUtilized, task.end)
                    animator.cancel()
                } else if (abs(lastValue - value) >= 2) {
                    lastValue = value.toFloat()
                    task.view.updateFill(task.marginUtilized, value.toFloat())
                }
            }
        }
    }

    /**
     * The listener must also be a CoverageBarListener for the cast in onMarginUpdated.
     */
    fun setOnViewListener(listener: CoverageBarView.OnViewListener) {
        this.listener = listener
    }

    interface OnViewListener

    companion object {
        const val DEFAULT_STATE = 0
    }
}
