/*
 * Shows a bottom sheet for depositing one crypto currency. The currency code from the arguments is
 * handed to the WithdrawAddressPresenter, which loads the deposit address through its interactor
 * and answers through this sheet's FioAddressView methods. Each address method builds a new
 * content view, stores it in currentView and calls refreshContentView. That method puts the view
 * into the content frame, resizes the peek height and wires up the FIO listener. The FIO state
 * methods then only restyle whatever currentView holds. The presenter is fetched in onCreate,
 * attached in onCreateView and detached in onDestroyView, so it exists for the whole life of the
 * view.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView

import com.gartator.liquid.R

import java.util.Locale

import mobi.gartator.ui.dialog.warning.WarningDialog
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterActivity
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositBaseView
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositCryptoMoreInfoDialog
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositEdgeInfoView
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositInfoView
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.WarningDepositDialog
import mobi.gartator.widgets.viewCustom.CurrencyImageView

import unnamed.DaggerFragmentComponent
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.BaseBottomSheetDialog
import unnamed.CryptoTagUtils
import unnamed.Currency
import unnamed.CurrencyDisabledDialog
import unnamed.DepositCryptoInteractor
import unnamed.DepositCryptoRepository
import unnamed.DepositDismissCallback
import unnamed.FioAddressView
import unnamed.FormatUtils
import unnamed.WithdrawAddressPresenter

open class DepositCryptoDialog : BaseBottomSheetDialog(), FioAddressView {
    @BindView(R.id.currency_img)
    lateinit var currencyIv: CurrencyImageView

    @BindView(R.id.tv_currency_title)
    lateinit var currencyTv: TextView

    @BindView(R.id.content_frame)
    lateinit var contentF: FrameLayout
    /**
     * Built in onViewCreated with the same currency argument; stays null when the sheet has no
     * arguments.
     */
    @JvmField
    var moreInfoDialog: DepositCryptoMoreInfoDialog? = null
    /**
     * The content view shown in contentF; each show-method replaces it, and the FIO state methods
     * do nothing while it is null.
     */
    var currentView: DepositBaseView? = null
    var loadingDialog: Dialog? = null
    @BindView(R.id.more_info_iv)
    lateinit var moreInfoV: View
    @BindView(R.id.tv_sp_network)
    lateinit var spNetworkTv: TextView
    /**
     * Lets only the first content callback of this dialog instance log its analytics event; later
     * address results do not log again.
     */
    var eventLogged = false
    /**
     * Given to every new content view in refreshContentView.
     */
    var fioViewsListener: DepositBaseView.OnFioViewsListener = FioViewsCallback(this)

    override fun getContainerId(): Int = R.id.bottom_sheet_layout
    override fun getPeekHeight(): Int = 4

    lateinit var presenter: WithdrawAddressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must be a DaggerFragmentComponent; the presenter has to be set here,
        // before onCreateView attaches it.
        presenter = (component as DaggerFragmentComponent).withdrawAddressPresenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the view exists. Any showLoading call arriving before
        // onViewCreated does nothing, because loadingDialog is still null then.
        presenter.attachView(this)
        return inflater.inflate(R.layout.dialog_deposit_crypto, container, false)
    }

    override fun onDestroyView() {
        // The presenter is detached and the loading dialog hidden before the base class tears the
        // view down, so a shown loading dialog does not outlive the sheet.
        presenter.detachView()
        dismissLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and the loading dialog is never created.
        if (this.arguments != null) {
            // currency_key is required, since a missing value fails at the !! below;
            // is_fio_flow_key defaults to false.
            val cryptoCode = requireArguments().getString("currency_key")
            val isResetFio = requireArguments().getBoolean("is_fio_flow_key", false)

            currencyIv.setCurrency(cryptoCode)
            // GRAMP, matched case-insensitively, gets its own fixed title; any other code is shown
            // exactly as passed.
            if ("GRAMP".equals(cryptoCode, true)) {
                currencyTv.setText("GRAM\uD83D\uDD12")
            } else {
                currencyTv.setText(cryptoCode)
            }

            val moreInfoDg = DepositCryptoMoreInfoDialog()
            val bundle = Bundle()
            bundle.putString("currency_key", cryptoCode)
            moreInfoDg.arguments = bundle
            moreInfoDialog = moreInfoDg
            loadingDialog = AppUtils.createLoadingDialog(context)
            (presenter.view as FioAddressView).showLoading()
            // The code is upper-cased with Locale.ROOT, so "btc" becomes "BTC" on every device
            // locale; the address load below uses this same value.
            presenter.cryptoCode = cryptoCode!!.uppercase(Locale.ROOT)
            presenter.isFioFlow = isResetFio
            // Memo types are parsed from the repository config's edge-case currencies before the
            // address load starts.
            presenter.parseMemoTypes(
                ((presenter.interactor as DepositCryptoInteractor).dataManager as DepositCryptoRepository)
                    .config.edgeCaseCurrencies
            )
            (presenter.interactor as DepositCryptoInteractor).loadDepositAddress(presenter.cryptoCode)
        }
    }

    fun refreshContentView() {
        val contentView: View? = currentView
        // Clearing the frame first keeps exactly one content view in it.
        contentF.removeAllViews()
        contentF.addView(contentView)

        // The peek height is recomputed after both the root view and the frame have been laid out,
        // because measured heights are only current after a layout pass.
        view?.post { updateLayoutDialog() }

        contentF.post { updateLayoutDialog() }
        moreInfoV.visibility = View.VISIBLE
        // Set after every swap because each show-method creates a fresh view that has no listener
        // yet.
        currentView?.setOnFioViewsListener(fioViewsListener)
    }

    // Uses the sheet's height (content and the rows above it) as peek while under 80% of the window.
    private fun updateLayoutDialog() {
        val contentView = currentView
        if (contentView != null) {
            bottomSheetBehavior?.let { bs ->
                var parent = dialog?.window?.findViewById<View>(android.R.id.content)
                var h = parent?.measuredHeight ?: 0
                // Example: a 2000 px window gives a limit of 1600. A 1200 px sheet then peeks at
                // 1200, while a 1800 px sheet leaves the peek at the full 2000.
                var couldHeight = h * 8 / 10
                var contentHeight = view?.findViewById<View>(containerId)?.measuredHeight ?: 0

                if (contentHeight < couldHeight) h = contentHeight
                bs.setPeekHeight(h)
            }
        }
    }

    /**
     * Registered state: the address is shown in the primary colour with a copy icon and copying
     * enabled. The send-request button shows unless isHideSendToRequest is set.
     */
    override fun showFioRegistered(
        fioAddress: String,
        isHideSendToRequest: Boolean
    ) {
        currentView?.apply {
            fioUnregisteredSendRequestBtn.visibility = View.GONE
            groupFioUnregistered.visibility = View.GONE
            groupFioRegistered.visibility = View.VISIBLE
            fioStatusLayout.visibility = View.GONE
            fioLinkNowBtn.visibility = View.GONE
            fioStatusTv.visibility = View.GONE
            fioRegisteredSendRequestBtn.visibility = if (!isHideSendToRequest) View.VISIBLE else View.GONE
            fioAddressTv.text = fioAddress
            fioAddressTv.setTextColor(AppUtils.getThemeColor(context, R.attr.text_primary))
            AppUtils.setEndDrawableWithTint(
                context,
                fioAddressTv,
                R.drawable.ic_copy_primary,
                Color.WHITE
            )
            copyEnabled = true
        }
    }

    /**
     * Only the groups and send-request buttons change here; the status row and link button keep
     * whatever state they had.
     */
    override fun showFioUnregistered(isHideSendToRequest: Boolean) {
        currentView?.apply {
            groupFioUnregistered.visibility = View.VISIBLE
            groupFioRegistered.visibility = View.GONE
            fioRegisteredSendRequestBtn.visibility = View.GONE
            fioUnregisteredSendRequestBtn.visibility = if (isHideSendToRequest) View.GONE else View.VISIBLE
        }
    }

    override fun showMessage(message: String) {
        AppUtils.displayMessage(context, message)
    }

    /**
     * Request code 200 goes to the host activity, so the result arrives there and not in this
     * sheet, which is dismissed right away. Nothing happens while detached.
     */
    override fun openFioRegister() {
        activity?.let { hostActivity ->
            hostActivity.startActivityForResult(Intent(hostActivity, FioAddressRegisterActivity::class.java), 200)
            dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // skipDeposit is consumed once per resume; loading reappears only when the presenter
        // reports a new address.
        if (presenter.skipDeposit) {
            presenter.skipDeposit = false
            if (presenter.isNewAddress()) {
                (presenter.view as FioAddressView).showLoading()
            }
        }
    }

    /**
     * Both loading methods check isShowing, so repeated calls are harmless.
     */
    override fun showLoading() {
        (loadingDialog)?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    override fun dismissLoading() {
        (loadingDialog)?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Not-linked state: the status text is formatted with the public address and the link button
     * is shown. The address is greyed, without a copy icon, and copying is off.
     */
    override fun showFioNotLinked(
        fioAddress: String,
        isHideSendRequest: Boolean,
        publicAddress: String
    ) {
        currentView?.apply {
            fioUnregisteredSendRequestBtn.visibility = View.GONE
            groupFioUnregistered.visibility = View.GONE
            groupFioRegistered.visibility = View.VISIBLE
            fioStatusLayout.visibility = View.VISIBLE
            fioLinkNowBtn.visibility = View.VISIBLE
            fioStatusTv.visibility = View.VISIBLE
            fioStatusTv.text = String.format(
                context.getString(R.string.fio_deposit_manager_label_not_linked),
                publicAddress
            )
            fioRegisteredSendRequestBtn.visibility = if (!isHideSendRequest) View.VISIBLE else View.GONE
            fioAddressTv.text = fioAddress
            fioAddressTv.setTextColor(AppUtils.getThemeColor(context, R.attr.text_secondary))
            fioAddressTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            copyEnabled = false
        }
    }

    /**
     * In-progress state: the same as not-linked, but with a fixed status text and no link button.
     */
    override fun showFioInProgress(fioAddress: String, isHideSendRequest: Boolean,) {
        currentView?.apply {
            fioUnregisteredSendRequestBtn.visibility = View.GONE
            groupFioUnregistered.visibility = View.GONE
            groupFioRegistered.visibility = View.VISIBLE
            fioStatusLayout.visibility = View.VISIBLE
            fioLinkNowBtn.visibility = View.GONE
            fioStatusTv.visibility = View.VISIBLE
            fioStatusTv.setText(R.string.fio_deposit_manager_label_in_progress)
            fioRegisteredSendRequestBtn.visibility = if (!isHideSendRequest) View.VISIBLE else View.GONE
            fioAddressTv.text = fioAddress
            fioAddressTv.setTextColor(AppUtils.getThemeColor(context, R.attr.text_secondary))
            fioAddressTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            copyEnabled = false
        }
    }

    override fun showDepositInfo(currency: Currency, depositAddress: String) {
        currentView =
            DepositInfoView(requireContext()).apply {
                setAddress(depositAddress)
            }
        refreshContentView()

        // Gated by eventLogged, so a later result does not log a second event.
        if (!eventLogged) {
            logEvent("deposit_crypto_currency_200")
            eventLogged = true
        }
    }

    override fun showEdgeCaseInfo(currency: Currency, address: String, edgeCaseType: String) {
        val view = DepositEdgeInfoView(requireContext())

        currentView = view
        view.setEdgeCaseType(edgeCaseType)
        view.setCurrency(currency.currency)
        val fieldTitle =
            CryptoTagUtils.getTagLabelFor(view.edgeCaseType, view.context)
        view.edgeFieldLabel = fieldTitle
        view.edgeFieldTitleTv.text = fieldTitle

        // Example: "addr,tag" gives address "addr" with edge value "tag". "addr" alone gives an
        // empty edge value. "a,b,c" drops "c".
        val addressSplitter = address.split(",")
        if (addressSplitter.size >= 2) {
            view.setAddressAndEdgeValue(addressSplitter.get(0), addressSplitter.get(1))
        } else {
            view.setAddressAndEdgeValue(addressSplitter.get(0), "")
        }

        refreshContentView()

        if (!eventLogged) {
            logEvent("deposit_crypto_currency_edge_case_201")
            eventLogged = true
        }
    }

    /**
     * Uses the plain info view with its one-time-address label shown, but logs the edge-case
     * event.
     */
    override fun showOneTimeAddressInfo(currency: Currency, address: String) {
        currentView =
            DepositInfoView(requireContext()).apply {
                setAddress(address)
            }
        (currentView as DepositInfoView).oneTimeAddressTv.visibility = View.VISIBLE
        refreshContentView()

        if (!eventLogged) {
            logEvent("deposit_crypto_currency_edge_case_201")
            eventLogged = true
        }
    }

    /**
     * Shows the disabled-currency dialog on the host activity's fragment manager and then closes
     * this sheet. Nothing happens while detached.
     */
    override fun showTokenNotAvailable(currency: String) {
        activity?.let {
            val msg = resolveString(R.string.deposit_crypto_content_token_not_available)
            AppUtils.showDialogIfNotAdded(
                CurrencyDisabledDialog().apply {
                    arguments = Bundle().apply {
                        putString("currency_key", currency)
                        putBoolean("is_crypto_key", true)
                        putBoolean("is_deposit_key", true)
                        putString("message_key", msg)
                    }
                }, it.supportFragmentManager
            )

            dismiss()
        }
    }

    /**
     * The warning cannot be cancelled and has no listeners. It is shown on the activity, and this
     * sheet stays open.
     */
    override fun showSubAddressWarning(currency: Currency, subAddress: String) {
        val context = context
        var b = Bundle()
        b.putString(
            "title_key", getString(
                R.string.notice_deposit_crypto_sub_address_title
            )
        )
        b.putString(
            "message_key",
            getString(
                R.string.notice_deposit_crypto_sub_address_message,
                subAddress, currency.currency
            )
        )
        b.putBoolean("is_cancelable", false)

        AppUtils.showWarningDialogOnActivity(
            context,
            WarningDialog()
                .apply {
                    arguments = b
                    dismissListener = null
                    cancelListener = null
                }
        )
    }

    override fun showErrorAddress(isOneTimeAddress: Boolean) {
        currentView = DepositInfoView(requireContext())
        // The view is attached before it is configured; the error icon and text are set on the
        // view already in the frame.
        refreshContentView()
        (currentView as DepositInfoView).apply {
            if (isOneTimeAddress) {
                oneTimeAddressTv.visibility = View.VISIBLE
            }

            errorAddressImv.visibility = View.VISIBLE
            cryptoAddressTv.setText(R.string.deposit_crypto_label_error_address)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSpNetwork(sp: String) {
        // An empty network value leaves the label as it was; it is never hidden here.
        if (!FormatUtils.isNullOrEmpty(sp)) {
            spNetworkTv.visibility = View.VISIBLE
            spNetworkTv.text = "${sp}"
        }
    }

    override fun showWarningDeposit(currency: String, edgeCase: String, spNetwork: String, isConfirm: Boolean) {
        var b = Bundle()
        b.putString("currency_key", currency)
        b.putString("edge_case_key", edgeCase)
        b.putString("sp_network_key", spNetwork)
        // The dialog is hosted in childFragmentManager, so it belongs to this sheet. Its callback
        // gets the negation of isConfirm.
        var dg = WarningDepositDialog().apply {
            arguments = b
            callback = DepositDismissCallback(this@DepositCryptoDialog, !isConfirm)
        }
        AppUtils.showDialogIfNotAdded(
            dg,
            childFragmentManager
        )

        // Logged on every call, unlike the eventLogged-gated events.
        logEvent("deposit_crypto_currency_100")
    }

    /**
     * The listener the content views get: it leads their FIO buttons back to this sheet.
     */
    class FioViewsCallback(val dialog: DepositCryptoDialog) : DepositBaseView.OnFioViewsListener

    /** Logs an analytics event without parameters (the bindings' name for it). */
    fun trackEvent(event: String) = logEvent(event)

    /** Logs an analytics event without parameters. */
    private fun logEvent(event: String) {
        AnalyticsTracker.getInstance(requireContext()).logEvent(event, emptyMap())
    }
}
