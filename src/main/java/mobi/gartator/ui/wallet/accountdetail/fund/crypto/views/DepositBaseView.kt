/*
 * Base for deposit views that share the FIO request buttons, clipboard copying and a "copied"
 * popup. Subclasses bind their own layout in init, which the base constructor calls. A copy flow
 * runs copyToClipboard, then showCopiedPopup, which builds the popup and stores its offset, then
 * showPopup, which shows it at an anchor. popupWindow and dropDownOffset carry state between those
 * last two calls.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.OnClick
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest.FioDepositRequestActivity
import mobi.gartator.widgets.GartatorButton

abstract class DepositBaseView(context: Context) : FrameLayout(context) {

    // FIO address related views
    @BindView(R.id.fio_address_unregistered_group)
    lateinit var groupFioUnregistered: Group

    @BindView(R.id.tv_fio_unregistered_send_request)
    lateinit var fioUnregisteredSendRequestBtn: GartatorButton

    @BindView(R.id.tv_fio_status)
    lateinit var fioStatusTv: TextView

    @BindView(R.id.fio_status_layout)
    lateinit var fioStatusLayout: LinearLayout

    @BindView(R.id.tv_link_now)
    lateinit var fioLinkNowBtn: GartatorButton

    @BindView(R.id.fio_address_registered_group)
    lateinit var groupFioRegistered: Group

    @BindView(R.id.tv_fio_address)
    lateinit var fioAddressTv: TextView

    @BindView(R.id.tv_fio_registered_send_request)
    lateinit var fioRegisteredSendRequestBtn: GartatorButton

    var fioViewsListener: OnFioViewsListener? = null

    /**
     * Only the TOP case of showCopiedPopup writes this, so other gravities reuse the last stored
     * value, which is 0 at first.
     */
    var dropDownOffset = 0
    var popupWindow: PopupWindow? = null
    var isFirstLoad = true
    @JvmField
    var copyEnabled = false

    /**
     * Runs inside the FrameLayout constructor, before a subclass's own property initializers have
     * run.
     */
    init {
        init(context)
    }

    abstract fun init(context: Context)

    fun copyToClipboard(text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }

    fun showCopiedPopup(gravity: Int) {
        val layout = if (gravity == Gravity.BOTTOM) R.layout.layout_deposit_copied_success_arrow_top else R.layout.layout_deposit_copied_success_arrow_bottom
        // A gravity of -1 builds nothing and keeps any earlier popup. BOTTOM picks the arrow-top
        // layout, and any other value picks the arrow-bottom one.
        if (gravity != -0x1) {
            val rootView = inflate(context, layout, null)
            if (gravity == Gravity.TOP) {
                val anchorView = getAnchorView()
                anchorView?.let {
                    // Both views are measured unconstrained because the popup is not attached yet.
                    // A 120px popup over a 48px anchor gives an offset of 168, and showPopup's y
                    // of -168 then puts the popup's bottom at the anchor's top.
                    rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val popupHeight = rootView.measuredHeight
                    // Shifts the drop-down up so the popup sits above the anchor
                    dropDownOffset = popupHeight + it.measuredHeight
                }
            }
            popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
    }

    open fun getAnchorView(): View? {
        return null
    }

    /**
     * Needs showCopiedPopup to have set popupWindow first, or the !! throws.
     */
    fun showPopup(view: View) {
        popupWindow!!.run {
            width = view.width
            showAsDropDown(view, 0, -dropDownOffset)
        }
    }

    @OnClick(R.id.tv_fio_registered_send_request, R.id.tv_fio_unregistered_send_request)
    fun onFioUnregisterRequestClicked() {
        // Both FIO send-request buttons share this handler. A null listener ignores the tap, and a
        // listener that is not a DepositCryptoDialog.FioViewsCallback fails the cast.
        fioViewsListener?.run {
            val presenter = (this as DepositCryptoDialog.FioViewsCallback).dialog.presenter
            val presenterContext = presenter.context
            val intent = Intent(presenterContext, FioDepositRequestActivity::class.java)
            intent.putExtra("currency_key", presenter.cryptoCode)
            intent.putExtra("address_key", presenter.balance)
            presenterContext.startActivity(intent)
        }
    }

    fun setOnFioViewsListener(listener: OnFioViewsListener?) {
        fioViewsListener = listener
    }

    interface OnFioViewsListener
}
