package unnamed

import android.view.View
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest.FioDepositRequestFragment

/**
 * The action button of the FIO payment request: while it reads the confirm text it sends the
 * request; once the summary shows (done text) it closes the screen.
 */
class FioDepositRequestClickListener(
    private val fragment: FioDepositRequestFragment,
    private val requestActionString: String,
    private val requestSuccessString: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val label = (v as? TextView)?.text?.toString()
        if (label == requestSuccessString) {
            fragment.activity?.finish()
            return
        }
        val root = fragment.view ?: return
        val to = root.findViewById<TextView>(R.id.edt_request_to)!!.text.toString()
        val amount = root.findViewById<TextView>(R.id.edt_request_amount)!!.text.toString()
        val note = root.findViewById<TextView>(R.id.edt_request_note)!!.text.toString()
        if (to.isBlank() || amount.isBlank() || amount.toDoubleOrNull() == null) {
            return
        }
        fragment.mPresenter.sendRequest(to, amount, note)
    }
}
