/*
 * On click, shows the info dialog kept in fragment.navigator, building it first when none is kept
 * yet. A new InfoDialogFragment gets a ParcelableRecord of four tooltip strings under the
 * dialog_info_data argument key. It is stored back on the fragment, so later clicks reuse it.
 * AppUtils.showDialogIfNotAdded shows it on the child fragment manager.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest.FioDepositRequestFragment

class TooltipClickListener(val fragment: FioDepositRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no fragment view or no icon, the click does nothing.
        val infoIcon = fragment.view?.findViewById<ImageView>(R.id.ic_header_info)
        infoIcon?.post {
            var dialog = fragment.navigator
            if (dialog == null) {
                val builder = ParcelableRecord.Builder()
                builder.setId(fragment.getString(R.string.fio_deposit_send_request_tooltip_title))
                builder.setName(fragment.getString(R.string.fio_deposit_send_request_tooltip_message))
                builder.label = fragment.getString(R.string.fio_deposit_send_request_tooltip_learn_more)
                builder.reference = fragment.getString(R.string.fio_deposit_send_request_tooltip_learn_more_url)
                val dialogInfo = ParcelableRecord(builder)
                dialog = InfoDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("dialog_info_data", dialogInfo)
                dialog.arguments = bundle
            }
            fragment.navigator = dialog
            AppUtils.showDialogIfNotAdded(dialog, fragment.childFragmentManager)
        }
    }
}
