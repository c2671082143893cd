/*
 * A form for sending a FIO deposit request: the user types a recipient and an amount, and the
 * presenter reports loading, errors, labels and the finished request back through the WithdrawView
 * callbacks. onCreate builds the presenter and onCreateView attaches this view to it, so that
 * order must hold. onViewCreated then wires the listeners and passes the currency and address
 * arguments to initData. The loading dialog and keyboard_layout are shared by several callbacks,
 * and the touch and back handlers hide the keyboard.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.depositrequest

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import javax.inject.Inject

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.fragment_fio_deposit_request.*

import unnamed.BaseFragment
import unnamed.FioDepositRequestRepository
import unnamed.AccountDataPresenter
import unnamed.DaggerFragmentComponent
import unnamed.FioDepositCloseListener
import unnamed.FioDepositPresenter
import unnamed.FioDepositRequestClickListener
import unnamed.FioPaymentRequest
import unnamed.InfoDialogFragment
import unnamed.SimpleTextWatcher
import unnamed.TooltipClickListener
import unnamed.WithdrawView
import unnamed.AppUtils

class FioDepositRequestFragment : BaseFragment(), WithdrawView, View.OnTouchListener {
    /**
     * Built on first access. onDestroyView calls showSuccess, which reads isShowing, so the dialog
     * gets built then even if nothing ever loaded.
     */
    private val mLoadingDialog: Dialog by lazy { AppUtils.createLoadingDialog(context) }
    var navigator: InfoDialogFragment? = null

    @Inject
    lateinit var mPresenter: FioDepositPresenter

    /**
     * The button turns on only when both the recipient and the amount have non-whitespace text;
     * the note is optional. For example, an amount of "   " keeps it disabled.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val inputTo = edt_request_to.text.toString()
            val inputAmount = edt_request_amount.text.toString()
            btn_action.isEnabled = inputTo.isNotBlank() && inputAmount.isNotBlank()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        header_view.setVisibility(View.VISIBLE)
        header_view.setOnLeftIconClickListener(FioDepositCloseListener(this))
        ic_header_info.setOnClickListener(TooltipClickListener(this))

        val requestActionString = getString(R.string.fio_deposit_send_request_button_confirm)
        val requestSuccessString = getString(R.string.fio_deposit_send_request_button_done)
        btn_action.setOnClickListener(
            FioDepositRequestClickListener(
                this,
                requestActionString,
                requestSuccessString
            )
        )

        // One watcher is shared by both fields, so editing either one re-checks the pair.
        edt_request_to.addTextChangedListener(textWatcher)
        edt_request_amount.addTextChangedListener(textWatcher)
        // Only the recipient and note fields get this touch handler; the amount field is bound to
        // keyboard_layout instead.
        edt_request_to.setOnTouchListener(this)
        edt_request_note.setOnTouchListener(this)

        keyboard_layout.bindEditText(edt_request_amount)
        // A missing address becomes an empty string. A missing or blank currency finishes the host
        // activity and initData is never called.
        val currency = arguments?.getString("currency_key")
        val address = arguments?.getString("address_key") ?: ""

        if (currency.isNullOrBlank()) {
            activity?.finish()
        } else {
            mPresenter.initData(currency, address)
        }
    }


    override fun showLoading() {
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    override fun showSuccess() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    override fun showErrorMessage(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun showMessage(currency: String, senderFioAddress: String) {
        context?.apply {
            layout_input_request_amount.hint =
                String.format(
                    getString(R.string.fio_deposit_send_request_label_amount),
                    currency
                )

            // An empty sender address hides the note hint entirely rather than leaving stale text.
            if (senderFioAddress.isNotEmpty()) {
                tv_title_note_hint.visibility = View.VISIBLE
                tv_title_note_hint.text = String.format(
                    getString(R.string.fio_deposit_send_request_label_note_have),
                    senderFioAddress
                )
            } else {
                tv_title_note_hint.visibility = View.GONE
            }
        }
    }

    override fun showDetails(fioDepositRequestInfo: FioPaymentRequest) {
        // Moves the flipper to its next child, the summary of the sent request.
        view_flipper.setInAnimation(context, R.anim.flipper_in_from_left)
        view_flipper.setOutAnimation(context, R.anim.flipper_out_from_left)
        view_flipper.showNext()

        btn_action.setText(R.string.fio_deposit_send_request_button_done)
        // Enabled here regardless of the field contents, since the button now carries the done
        // label.
        btn_action.isEnabled = true
        keyboard_layout.hideKeyboard()

        tv_value_to.text = fioDepositRequestInfo.payerFioAddress
        // Joined with no separator: an amount whose toString is "1.5" and currency "FIO" shows
        // "1.5FIO".
        tv_value_amount.text = fioDepositRequestInfo.amount.toString() + fioDepositRequestInfo.currency
        tv_value_note.text = fioDepositRequestInfo.memo
    }

    /**
     * Returns whatever keyboard_layout.hideIfVisible reports, so the caller can tell whether the
     * back press was used to close the keyboard.
     */
    fun onBackPressed(): Boolean {
        return keyboard_layout.hideIfVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is attached before inflation, so presenter calls made at this point cannot yet
        // reach the layout's widgets.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_fio_deposit_request, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter has to exist here, before onCreateView, because mPresenter is lateinit
        // and onCreateView attaches the view to it.
        val component = component as DaggerFragmentComponent
        val app = component.appComponent
        // Chain: a repository over the app's API, local and remote-config services, wrapped in
        // AccountDataPresenter, then handed to the presenter with the component's context.
        mPresenter = FioDepositPresenter(component.contextProvider.get(),
            AccountDataPresenter(FioDepositRequestRepository(app.apiService2, app.localService, app.remoteConfigManager)))
        mPresenter.sessionMonitor = app.appConfig
    }

    override fun onDestroyView() {
        // Detach first so that late presenter callbacks do not touch views that are being torn
        // down, then close any open loading dialog.
        mPresenter.detachView()
        showSuccess()
        super.onDestroyView()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only a finger lift on an EditText while the custom keyboard is showing is consumed;
        // every other event returns false and keeps its default handling.
        if (event.action == MotionEvent.ACTION_UP && keyboard_layout.visible && v is EditText) {
            keyboard_layout.hideForEditText(v)
            return true
        }
        return false
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
