/*
 * Pairs a step label with an IndicatorView to form a step-progress header. The step count comes
 * from a styled attribute at inflation. previousStep and nextStep move the zero-based currentStep
 * by one within 0..stepCount-1, copy it into the IndicatorView, slide its highlight by one
 * stepSpacing and rewrite the label.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartator.liquid.R
import unnamed.ThemeAttrs

class CustomIndicatorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val stepTv: TextView
    private val indicatorView: IndicatorView
    private var stepCount = 0
    /**
     * Zero-based, while the label shows currentStep + 1; assigning it directly updates neither
     * child view.
     */
    var currentStep = 0

    init {
        val root = View.inflate(context, R.layout.custom_indicator_view, this)
        stepTv = root.findViewById<View>(R.id.tv_step) as TextView
        indicatorView = root.findViewById<View>(R.id.indicator) as IndicatorView

        val typedArray = context.obtainStyledAttributes(attributeSet, ThemeAttrs.CUSTOM_INDICATOR_VIEW)

        // Attribute index 0 gives the step count, defaulting to 0.
        stepCount = typedArray.getInt(0, 0)

        typedArray.recycle()

        indicatorView.numberOfStep = stepCount
        indicatorView.invalidate()
        setUpTextView(currentStep + 1)
    }

    private fun setUpTextView(currentStep: Int) {
        // The parameter is one-based; the last step shows the bold last-step text instead of a
        // count.
        if (currentStep == stepCount) {
            stepTv.text = context.getString(R.string.sign_up_indicator_last_step)
            stepTv.typeface = Typeface.DEFAULT_BOLD
        } else {
            stepTv.typeface = Typeface.DEFAULT
            val stepText = context.getString(R.string.sign_up_indicator_step, currentStep, stepCount)
            val stepString = java.lang.String.valueOf(currentStep)
            // The first occurrence of the number in the formatted text is bolded; for step 2 of 5
            // that is the first "2". If the number is not found, no span is added.
            val startIndexInString = stepText.indexOf(stepString)
            val endIndexInString = startIndexInString + stepString.length
            val spannableContent = SpannableStringBuilder(stepText)
            if (startIndexInString >= 0) {
                spannableContent.setSpan(StyleSpan(Typeface.BOLD), startIndexInString, endIndexInString, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            stepTv.text = spannableContent
        }
    }

    fun previousStep() {
        if (currentStep >= 1) {
            currentStep--
            indicatorView.currentStep = currentStep
            // The animation starts where the highlight was before the decrement: at new step 1
            // with spacing 21, it slides from 42 to 21.
            val currentValue: Float = (indicatorView.currentStep + 1) * indicatorView.stepSpacing
            indicatorView.animateTo(currentValue, currentValue - indicatorView.stepSpacing)
            setUpTextView(currentStep + 1)
        }
    }

    fun nextStep() {
        if (currentStep < stepCount - 1) {
            currentStep++
            indicatorView.currentStep = currentStep
            // The mirror case: at new step 2 with spacing 21, it slides from 21 to 42.
            val currentValue: Float = (indicatorView.currentStep - 1) * indicatorView.stepSpacing
            indicatorView.animateTo(currentValue, currentValue + indicatorView.stepSpacing)
            setUpTextView(currentStep + 1)
        }
    }
}
