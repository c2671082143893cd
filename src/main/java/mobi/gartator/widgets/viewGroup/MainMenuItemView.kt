/*
 * Builds one main-menu row from XML attributes. The secondary flag chooses which layout to
 * inflate. The icon, right icon, title, label, label background and divider are then applied to
 * the inflated children. Attributes are read by their position in ThemeAttrs.MainMenuItemView: 0
 * icon, 1 right icon, 2 secondary flag, 3 label, 4 label background, 5 divider, 6 title.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartator.liquid.R
import unnamed.ThemeAttrs

class MainMenuItemView : ConstraintLayout {

    lateinit var iconIv: ImageView
    private lateinit var iconRightIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var labelTv: TextView
    private lateinit var bottomDivider: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Every attribute is read before recycle below, because the array must not be used after
        // recycling.
        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.MainMenuItemView, 0,0)
        val isSecondaryItem = typedArray.getBoolean(2, false)
        // Both layouts need the icon, icon_right, item_tv, bottom_divider and label_tv ids, or the
        // lookups below throw.
        val layoutId = if (isSecondaryItem) R.layout.secondary_item_main_menu else R.layout.primary_item_main_menu
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(layoutId, this, true)

        iconIv = findViewById<ImageView>(R.id.icon)!!
        iconRightIv = findViewById<ImageView>(R.id.icon_right)!!
        titleTv = findViewById<TextView>(R.id.item_tv)!!
        bottomDivider = findViewById<View>(R.id.bottom_divider)!!
        labelTv = findViewById<TextView>(R.id.label_tv)!!

        var iconId = typedArray.getResourceId(0, 0)
        var iconRightId = typedArray.getResourceId(1, 0)
        // A resource id of 0 means the attribute is unset and becomes an empty string, so the
        // layout's own text stays.
        val title = typedArray.getResourceId(6, 0).let {
            if (it != 0) context.getString(it) else ""
        }

        val label = typedArray.getResourceId(3, 0).let {
            if (it != 0) context.getString(it) else ""
        }

        // Divider defaults to visible when the attribute is absent.
        val showBottomDivider = typedArray.getBoolean(5, true)
        val labelBackground : Drawable? = typedArray.getDrawable(4)

        typedArray.recycle()
        setBackgroundResource(R.drawable.bg_ripple_menu_item)

        if (iconId != 0) {
            iconIv.setImageResource(iconId)
        }

        // The right icon is made visible only when one is given; otherwise it keeps the visibility
        // set in the layout.
        if (iconRightId != 0) {
            iconRightIv.setImageResource(iconRightId)
            iconRightIv.visibility = View.VISIBLE
        }

        if (title.isNotBlank()) {
            titleTv.text = title
        }

        if (label.isNotBlank()) {
            labelTv.visibility = View.VISIBLE
            labelTv.text = label

            // The label background is applied only when a label is shown.
            if (labelBackground != null) labelTv.background = (labelBackground)
        }

        bottomDivider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
    }

    /**
     * Takes a View visibility constant and overrides what the divider attribute set.
     */
    fun setBottomDividerVisibility(visibility: Int) {
        bottomDivider.visibility = visibility
    }
}
