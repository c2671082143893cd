/*
 * Bottom sheet that shows an info record passed in its arguments: a title, a message, an optional
 * icon, an optional action button and an optional clickable link inside the message. newInstance
 * puts the record in the arguments bundle and keeps the parent dialog in a field. onViewCreated
 * reads the record back and fills the views. onDismiss hands the parent dialog back to the
 * fragment manager.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.gartator.liquid.R

import mobi.gartator.widgets.GartatorButton

class InfoDialogFragment : BaseBottomSheetDialog() {
    /**
     * Kept only in memory, not in the arguments, so it is lost if the system recreates the
     * fragment.
     */
    private var parentFragment: BaseBottomSheetDialog? = null

    /** The dialog re-shown on dismiss, under the name the earn screens set (= parentFragment). */
    var listener: BaseBottomSheetDialog?
        get() = parentFragment
        set(value) { parentFragment = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_info, container, false)
    }

    /**
     * The parent is passed to AppUtils.showDialogIfNotAdded before super runs. Nothing happens
     * when no parent was set or the fragment is no longer attached to an activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            parentFragment?.run { AppUtils.showDialogIfNotAdded(this, it.supportFragmentManager) }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogInfo = arguments?.getParcelable<ParcelableRecord>("dialog_info_data")
        dialogInfo?.run {
            view.findViewById<TextView>(R.id.title_tv).text = this.id
            val messageTv = view.findViewById<TextView>(R.id.message_tv)
            messageTv.text = this.name

            // status is used as a drawable resource id; 0 means no icon, and the view is hidden.
            if (status != 0) {
                view.findViewById<ImageView>(R.id.icon_iv).run {
                    visibility = View.VISIBLE
                    setImageResource(status)
                }
            } else {
                view.findViewById<ImageView>(R.id.icon_iv).run {
                    visibility = View.GONE
                }
            }

            val buttonTitle = this.type
            val textToCopy = this.detail
            // The button appears only with a non-blank title and non-null detail text. Otherwise
            // it keeps the visibility the layout gives it.
            if (!buttonTitle.isNullOrBlank() && textToCopy != null) {
                view.findViewById<GartatorButton>(R.id.action_btn).run {
                    visibility = View.VISIBLE
                    text = buttonTitle
                    this.setOnClickListener(InfoDialogActionClickListener(buttonTitle, textToCopy, this@InfoDialogFragment))
                }
            }

            // Make the link text inside the message clickable
            val linkText = this.label
            val refId = this.reference
            // Both label and reference must be non-blank. The message is then rebuilt as a
            // spannable even when the label does not occur in it.
            if (!linkText.isNullOrBlank() && !refId.isNullOrBlank()) {
                val info = this.id.orEmpty()
                val cf = LinkSpan(this@InfoDialogFragment, info, refId, "")
                val txt = this.name.orEmpty()
                val sb = GeneralUtils.newSpannableBuilder(txt)
                // Only the first occurrence is linked. For example, label "here" in "Tap here"
                // spans 4 to 8.
                if (txt.contains(linkText)) {
                    val startPos = txt.indexOf(linkText)
                    sb.setSpan(cf, startPos, txt.indexOf(linkText).plus(linkText.length), SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                messageTv.text = sb
                messageTv.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun getContainerId(): Int {
        return R.id.dialog_content_layout
    }

    companion object {
        @JvmStatic
        fun newInstance(dialogInfo: ParcelableRecord, parentFragment: BaseBottomSheetDialog? = null) : InfoDialogFragment {
            val fragment = InfoDialogFragment()
            val bundle = Bundle()
            fragment.parentFragment = parentFragment
            bundle.putParcelable("dialog_info_data", dialogInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
