/*
 * Shows an account status as an icon, a label and a rounded, coloured background inside an
 * inflated layout. The constructor inflates the layout and reads an optional corner radius from
 * the view's attributes. setAccountStatus then maps the user's status string three times, to a
 * drawable, a string and a theme colour attribute, so a new status has to be added to all three
 * when blocks. Child views are reached through findCachedView, which keeps a lazily created map
 * from id to view.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gartator.liquid.R

import unnamed.AppUtils
import unnamed.ThemeAttrs
import unnamed.UserInfo

class StatusBadgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Radius in pixels used for all four corners of the background shape; stays 4 unless the
     * attributes carry a value at index 0 of the styleable array.
     */
    private var cornerRadius: Float = 4f
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // With attachToRoot true the inflated children become children of this LinearLayout, which
        // is what lets findViewById in findCachedView reach them.
        LayoutInflater.from(context).inflate(R.layout.status_badge_view, this, true)

        if (attrs != null) {
            // Read only when attributes are given; after recycle the array must not be read again.
            val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.STATUS_BADGE_VIEW, 0, 0)
            cornerRadius = typedArray.getDimension(0, 4f)
            typedArray.recycle()
        }
    }

    fun setAccountStatus(userInfo: UserInfo) {
        val statusIcon = findCachedView(R.id.iv_status_badge) as ImageView
        // "pending" splits on hasBalance, and a balance shows the basic icon; any status not
        // listed falls back to the pending icon.
        val iconRes = when (userInfo.status) {
            "pending" -> when (userInfo.hasBalance) {
                true -> R.drawable.ic_status_basic
                else -> R.drawable.ic_status_pending
            }
            "approved" -> R.drawable.ic_status_approved
            "declined" -> R.drawable.ic_status_declined
            "documents_submitted" -> R.drawable.ic_status_sudmitted
            "banned" -> R.drawable.ic_status_banned
            else -> R.drawable.ic_status_pending
        }
        statusIcon.setImageResource(iconRes)

        val statusText = findCachedView(R.id.tv_status) as TextView
        // Same mapping as the icon, except that an unknown status gets an empty label instead of
        // the pending text.
        val stringRes = when (userInfo.status) {
            "pending" -> when (userInfo.hasBalance) {
                true -> context.getString(R.string.settings_profile_status_basic)
                else -> context.getString(R.string.settings_profile_status_pending)
            }
            "approved" -> context.getString(R.string.settings_profile_status_approved)
            "declined" -> context.getString(R.string.settings_profile_status_declined)
            "documents_submitted" -> context.getString(R.string.settings_profile_status_submitted)
            "banned" -> context.getString(R.string.settings_profile_status_banned)
            else -> ""
        }
        statusText.text = stringRes

        val shape = ShapeDrawable()
        // The eight values are the x and y radii of the four corners; a null inner rectangle gives
        // a filled shape with no hole.
        shape.shape = RoundRectShape(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius), null, null)
        // These are theme attribute ids, not colours; getThemeColor resolves the chosen one
        // against the context's theme.
        val backgroundRes = when (userInfo.status) {
            "pending" -> when (userInfo.hasBalance) {
                true -> R.attr.account_status_basic
                else -> R.attr.account_status_pending
            }
            "approved" -> R.attr.account_status_approved
            "declined" -> R.attr.account_status_declined
            "documents_submitted" -> R.attr.account_status_submitted
            "banned" -> R.attr.account_status_banned
            else -> R.attr.account_status_pending
        }
        shape.paint.color = AppUtils.getThemeColor(context, backgroundRes)
        val statusView = findCachedView(R.id.ll_status_view) as LinearLayout
        statusView.background = shape
    }

    // Looks up child views by id once and caches them
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A null entry means the id was never looked up or was not found, so a missing id is
        // searched again by findViewById on every call.
        var view: View? = viewCache!![viewId]

        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }

        return view
    }
}
