/*
 * A bottom-sheet dialog that shows a title and a message passed through its fragment arguments.
 * newInstance stores both strings in a Bundle, so they survive fragment re-creation, and
 * onViewCreated copies them into the inflated layout's text views.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.dialog_referral_tooltip_info.*

class TooltipInfoDialog : BaseBottomSheetDialog() {

    override fun getContainerId() = R.id.dialog_content_layout

    companion object {
        @JvmStatic
        fun newInstance(title: String, message: String): TooltipInfoDialog {
            val dialogFragment = TooltipInfoDialog()
            val bundle = Bundle().apply {
                putString(ARGUMENTS_TOOLTIP_TITLE, title)
                putString(ARGUMENTS_TOOLTIP_MESSAGE, message)
            }
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        /**
         * These keys link the Bundle that newInstance writes to the reads in onViewCreated.
         */
        private const val ARGUMENTS_TOOLTIP_TITLE = "tooltip_title"
        private const val ARGUMENTS_TOOLTIP_MESSAGE = "tooltip_message"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_referral_tooltip_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, the title and message keep whatever text the layout inflates with.
        arguments?.let {
            tv_title.text = it.getString(ARGUMENTS_TOOLTIP_TITLE)
            tv_message.text = it.getString(ARGUMENTS_TOOLTIP_MESSAGE)
        }
    }

}
