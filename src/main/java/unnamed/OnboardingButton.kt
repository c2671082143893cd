/*
 * A RelativeLayout that inflates its own layout into itself and holds four child views for a
 * selectable onboarding option. The init block looks up the children once, so every setter can use
 * them directly afterwards. setButtonState switches the whole look between an active and an
 * inactive set of colours, check mark and background, and sets the view's enabled flag to match,
 * while setContent and setIcon change only the text and the image.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartator.liquid.R

class OnboardingButton(context: Context) : RelativeLayout(context) {
    lateinit var backgroundBtn: RelativeLayout
    lateinit var contentTv: TextView
    lateinit var checkImv: ImageView
    lateinit var iconImv: ImageView

    init {
        // Passing this as root attaches the layout to the button itself; each !! throws during
        // construction if an id is missing.
        val view = View.inflate(context, R.layout.custom_onboarding_btn, this)
        this.backgroundBtn = view.findViewById<RelativeLayout>(R.id.background)!!
        this.contentTv = view.findViewById<TextView>(R.id.tv_content)!!
        this.checkImv = view.findViewById<ImageView>(R.id.imv_check)!!
        this.iconImv = view.findViewById<ImageView>(R.id.imv_ic)!!
    }

    fun setBtnBackground(background: Drawable?) {
        // A null drawable leaves the current background in place.
        if (background != null) {
            this.backgroundBtn.setBackground(background)
        }
    }

    fun setButtonState(isEnabled: Boolean) {
        // Enabled hides the check and tints text and icon white; disabled shows the check with
        // other theme colours and the inactive background.
        if (isEnabled) {
            this.checkImv.setVisibility(View.GONE)
            this.contentTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.color_semantic_white))
            setEnabled(true)
            this.iconImv.setColorFilter(AppUtils.getThemeColor(getContext(), R.attr.color_semantic_white), PorterDuff.Mode.SRC_IN)
            setBtnBackground(getContext().getDrawable(R.drawable.bg_onboarding_active))
            return
        }
        this.checkImv.setVisibility(View.VISIBLE)
        this.contentTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.color_t4))
        setEnabled(false)
        this.iconImv.setColorFilter(AppUtils.getThemeColor(getContext(), R.attr.color_s1), PorterDuff.Mode.SRC_IN)
        setBtnBackground(getContext().getDrawable(R.drawable.bg_onboarding_inactive))
    }

    fun setContent(content: String) {
        this.contentTv.setText(content)
    }

    fun setIcon(iconRes: Int) {
        this.iconImv.setImageResource(iconRes)
    }
}
