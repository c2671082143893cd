/*
 * Lays out onboarding steps as a row of buttons. Assigning contents records the step count and the
 * index of the longest title, then rebuilds through setUpView. setUpView waits for the next global
 * layout so that rootView has a width, then replaces its children with one sized button per step.
 * onClickItem is read only when that layout pass runs, so it must be set by then for the buttons
 * to get click handlers.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.gartator.liquid.R
import unnamed.AppUtils
import unnamed.OnboardingButton
import unnamed.OnboardingStep

class OnBoardingView : LinearLayout {
    /**
     * Kept as a Float because it feeds weightSum and the width arithmetic directly.
     */
    private var pageCount: Float = 0f
    var itemMarginDp = 8
    private lateinit var rootView: LinearLayout
    var contents: ArrayList<OnboardingStep> = arrayListOf<OnboardingStep>()
        set(value) {
            field = value
            pageCount = value.count().toFloat()
            var maxStr = ""
            // Only a strictly longer title replaces the current pick, so ties keep the earlier
            // index. An empty list leaves longestIndex at its previous value.
            value.forEachIndexed { index, it ->
                if (maxStr.length < it.title.length) {
                    longestIndex = index
                    maxStr = it.title
                }
            }
            setUpView(rootView)
        }
    var onClickItem: OnItemClickListener? = null
    var longestIndex = 0

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val rootView = View.inflate(context, R.layout.on_boarding_view, this).findViewById<View>(R.id.llRootView) as LinearLayout
        this.rootView = rootView
    }

    private fun setUpView(rootView: LinearLayout) {
        // With no steps, the buttons already in rootView are left as they are.
        if (contents.isEmpty()) return
        rootView.weightSum = pageCount
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed at once so the rebuild runs a single time for each setUpView call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a width of 1000 px, 3 steps and a margin of 16 px give a weight of
                // 1032/1000 = 1.032 and a button width of 1032/3 = 344.
                val weight100Width = ((rootView.width.toFloat() + ((pageCount - 1) * AppUtils.dpToPxInt(context, itemMarginDp)).toFloat()) / rootView.width.toFloat())
                val buttonWidth = ((rootView.width + ((pageCount - 1) * AppUtils.dpToPxInt(context, itemMarginDp)).toFloat()) / pageCount).toInt()
                rootView.removeAllViews()
                for (i in 0 until pageCount.toInt()) {
                        val cp = OnboardingButton(context)
                    cp.setBtnBackground(context.getDrawable(R.drawable.bg_onboarding_active))
                    // The button with the longest title wraps its content, the others fill the parent
                    val params = LinearLayout.LayoutParams(buttonWidth,
                            if (i == longestIndex) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT, weight100Width)

                    // Only buttons after the first get a left margin, which gives the pageCount -
                    // 1 gaps counted above.
                    if (i != 0) {
                        params.setMargins(AppUtils.dpToPxInt(context, itemMarginDp),0,0,0)
                    }

                    cp.layoutParams = params

                    cp.setContent(contents[i].title)
                    cp.setButtonState(contents[i].isEnabled)
                    cp.setIcon(contents[i].iconRes)

                    onClickItem?.let {
                        cp.setOnClickListener( object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Each button captures its own loop index as the reported
                                // position.
                                it.onItemClick(i)
                            }

                        })
                    }
                    rootView.addView(cp)
                }
            }


        })

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
