/*
 * Binds the views of the crypto-withdrawal layout onto a WithdrawCryptoActivity, attaches click
 * handlers to them, and undoes both in unbind. The constructor looks up each required view by id
 * through ButterKnife's Utils and stores it in an activity field. Views that get a listener are
 * also kept here so unbind can detach them. The next button builds a CryptoWithdrawalRequest from
 * activity state, adds memo or sub-address data to it, and passes it to the presenter for
 * validation; the confirm button adds the auth code to the presenter's pending withdrawal, checks
 * the required fields and submits it. unbind works once per instance; a second call throws.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gartator.liquid.R

import mobi.gartator.widgets.CustomTextInputLayout
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.SelectionLayout

import unnamed.AppUtils
import unnamed.CryptoTagUtils
import unnamed.CryptoWithdrawal
import unnamed.CryptoWithdrawalRequest
import unnamed.GeneralUtils
import unnamed.IntentNavigator
import unnamed.MemoData
import unnamed.MemoTypeDialog
import unnamed.MemoTypeSelectListener
import io.reactivex.schedulers.Schedulers
import unnamed.ShowDialogRunnable
import unnamed.SubAddressWithdrawal
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.SearchPresenter
import unnamed.WithdrawCryptoRepository
import unnamed.EditOrderView
import unnamed.WithdrawErrorConsumer
import unnamed.WithdrawSuccessConsumer

/**
 * Holds no state of its own beyond the target and the clickable views, and all lookups happen
 * eagerly in init, so a missing view fails at construction rather than at first click.
 */
class WithdrawCryptoActivity_ViewBinding constructor(activity: WithdrawCryptoActivity, view: View) : Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that bindings were already
   * cleared.
   */
  private var target: WithdrawCryptoActivity?

  private var nextBtnView: View? = null
  /**
   * Each of these raw views has a listener set in init and is non-null until unbind, which clears
   * the listener and then the reference.
   */
  private var confirmBtnView: View? = null
  private var addressEdtView: View? = null
  private var addressInputLayoutView: View? = null
  private var fioLinkLayoutView: View? = null
  private var memoTypeTvView: View? = null
  private var moreAddressImgView: View? = null
  private var maxValueTvView: View? = null
  private var feeLabelTvView: View? = null

  /**
   * Every lookup is required, so an id absent from the layout fails with its description string
   * instead of leaving a field null.
   */
  init {
    this.target = activity
    activity.viewFlipper = Utils.findRequiredViewAsType<ViewFlipper>(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper::class.java)
    activity.headerView = Utils.findRequiredViewAsType<GartatorHeader>(view, R.id.header_view, "field 'headerView'", GartatorHeader::class.java)
    // The description names both the field and the handler method, and it appears only in the
    // lookup failure message.
    nextBtnView = Utils.findRequiredView(view, R.id.next_btn, "field 'nextBtn' and method 'onClickNextListener'")
    activity.nextBtn = Utils.castView(nextBtnView!!, R.id.next_btn, "field 'nextBtn'", GartatorButton::class.java)
    (nextBtnView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        val builder = CryptoWithdrawalRequest.Builder()
        builder.currency = activity.currency
        builder.amount = activity.amountEdt.getNumberText()
        builder.address = activity.selectedAddress.getDisplayAddress()
        val request = CryptoWithdrawalRequest(builder)
        // For such an address the transfer type is set to the "FIO:" prefix followed by the label,
        // e.g. label "x" gives "FIO:x".
        if (activity.selectedAddress.isFioAddress) {
          request.cryptoWithdrawal.transferType = "FIO:" + activity.selectedAddress.label
        }
        // Without a sub-address the request goes straight to validation as built.
        if (activity.hasSubAddress) {
          if (activity.isMemoType) {
            // Replaces request.cryptoWithdrawal with a MemoData wrapper only when the memo label
            // is not the "none" label (case-insensitive) and the sub-address text is non-empty;
            // otherwise the request is left unchanged.
            fun CryptoWithdrawal.addMemo() {
              if (!activity.memoLabel.equals(activity.getString(R.string.memo_type_label_none), ignoreCase = true) && !GeneralUtils.isNullOrEmpty(activity.subAddressEdt.text.toString())) {
                activity.run {
                  request.cryptoWithdrawal = MemoData(this@addMemo, CryptoTagUtils.toMemoTypeKey(memoLabel, activity), subAddressEdt.text.toString())
                }
              }
            }
            request.cryptoWithdrawal.addMemo()
            // The memo is applied before this check, so the warning is shown with the wrapped
            // request; the early return skips validation entirely.
            if (!activity.memoLabel.equals(activity.getString(R.string.memo_type_label_none), ignoreCase = true) && activity.isMemoInvalid) {
              activity.showMemoEmptyWarning(request)
              AppUtils.showDialogIfNotAdded(activity.warningDialog2, activity.supportFragmentManager)
              return
            }
          } else if (activity.isMemoInvalid) {
            activity.showMemoEmptyWarning(request)
            AppUtils.showDialogIfNotAdded(activity.warningDialog2, activity.supportFragmentManager)
            return
          } else {
            // Wraps the current withdrawal with the sub-address text as entered, with no emptiness
            // check on this path.
            fun CryptoWithdrawal.addSubAddress() = activity.run { SubAddressWithdrawal(this@addSubAddress, subAddressEdt.text.toString()) }
            request.cryptoWithdrawal = request.cryptoWithdrawal.addSubAddress()
          }
        }
        // Reached on every path except the two warning returns above.
        activity.presenter.validateWithdrawal(request)
      }
    })
    confirmBtnView = Utils.findRequiredView(view, R.id.confirm_btn, "field 'confirmBtn' and method 'onClickConfirmListener'")
    activity.confirmBtn = Utils.castView(confirmBtnView!!, R.id.confirm_btn, "field 'confirmBtn'", GartatorButton::class.java)
    (confirmBtnView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        with(activity) {
          val withdrawPresenter = presenter
          val authCode = authCodeValueInput.text.toString()
          // The auth code is written onto the presenter's withdrawal before any check, so the
          // auth-code test below reads the value just typed.
          val request = withdrawPresenter.withdrawal
          request.authCode = authCode
          val cryptoWithdrawal = request.cryptoWithdrawal
          // -1 means no required field is blank
          val blankFieldRes: Int
          // Fields are checked in the order address, amount, auth code, and the first blank one
          // decides the message; a null cryptoWithdrawal counts as a blank address.
          if (GeneralUtils.isNullOrEmpty(if (cryptoWithdrawal != null) cryptoWithdrawal.address else "")) {
            blankFieldRes = R.string.withdraw_crypto_label_address
          } else {
            val currentWithdrawal = request.cryptoWithdrawal
            // Only emptiness is tested, so a non-empty amount such as "0" passes this check.
            if (GeneralUtils.isNullOrEmpty(if (currentWithdrawal != null) currentWithdrawal.amount else "0")) {
              blankFieldRes = R.string.withdraw_fiat_label_amount
            } else if (GeneralUtils.isNullOrEmpty(request.authCode)) {
              blankFieldRes = R.string.withdraw_fiat_label_security_token
            } else {
              blankFieldRes = -1
            }
          }
          // All fields are present, so the order view is dismissed before the network call starts.
          if (blankFieldRes == -1) {
            (withdrawPresenter.view as EditOrderView).dismiss()
            val interactor = withdrawPresenter.interactor as SearchPresenter
            val pendingRequest = withdrawPresenter.withdrawal
            // The call runs on the io scheduler and delivers to the consumers on the main thread;
            // both consumers receive the interactor.
            val disposable = (interactor.dataManager as WithdrawCryptoRepository).api.withdrawCryptoWithAuthenCode(pendingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WithdrawSuccessConsumer(interactor), WithdrawErrorConsumer(interactor))
            // Adding the subscription to the interactor's disposables ties its lifetime to that
            // container.
            interactor.disposables.add(disposable)
          } else {
            // The message embeds the label of the first blank field, e.g. a blank auth code yields
            // the notice with the security-token label text.
            val withdrawView = withdrawPresenter.view as EditOrderView
            val presenterContext = withdrawPresenter.context
            withdrawView.showMessage(presenterContext.getString(R.string.notice_cant_be_blank_error_message, presenterContext.getText(blankFieldRes)))
          }
        }
      }
    })
    // Views without listeners are written only into the activity, with no reference kept here.
    activity.numberKeyboard = Utils.findRequiredViewAsType<NumberKeyboardLayout>(view, R.id.keyboard_layout, "field 'numberKeyboard'", NumberKeyboardLayout::class.java)
    activity.amountEdt = Utils.findRequiredViewAsType<FormattedEditTextNumber>(view, R.id.amount_edt, "field 'amountEdt'", FormattedEditTextNumber::class.java)
    activity.authCodeValueInput = Utils.findRequiredViewAsType<EditText>(view, R.id.auth_code_input, "field 'authCodeValueInput'", EditText::class.java)
    // The address field, its input layout and the more-address image all route to the same
    // manage-address handler.
    addressEdtView = Utils.findRequiredView(view, R.id.address_edt, "field 'addressEdt' and method 'onOpenManageAddressClicked'")
    activity.addressEdt = Utils.castView<EditText>(addressEdtView!!, R.id.address_edt, "field 'addressEdt'", EditText::class.java)
    (addressEdtView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        activity.onOpenManageAddressClicked()
      }
    })
    addressInputLayoutView = Utils.findRequiredView(view, R.id.address_input_layout, "field 'addressInputLayout' and method 'onOpenManageAddressClicked'")
    activity.addressInputLayout = Utils.castView<CustomTextInputLayout>(addressInputLayoutView!!, R.id.address_input_layout, "field 'addressInputLayout'", CustomTextInputLayout::class.java)
    (addressInputLayoutView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        activity.onOpenManageAddressClicked()
      }
    })
    activity.feeValueTv = Utils.findRequiredViewAsType<TextView>(view, R.id.fee_value_tv, "field 'feeValueTv'", TextView::class.java)
    activity.receiveValueTv = Utils.findRequiredViewAsType<TextView>(view, R.id.receive_value_tv, "field 'receiveValueTv'", TextView::class.java)
    activity.balanceAvailableTv = Utils.findRequiredViewAsType<TextView>(view, R.id.tv_balance_available_value, "field 'balanceAvailableTv'", TextView::class.java)
    activity.minWithdrawalTv = Utils.findRequiredViewAsType<TextView>(view, R.id.min_value_tv, "field 'minWithdrawalTv'", TextView::class.java)
    activity.amountToolTl = Utils.findRequiredViewAsType<SelectionLayout>(view, R.id.amount_tool_layout, "field 'amountToolTl'", SelectionLayout::class.java)
    // Bound as a plain View with no type cast.
    activity.bankFeeView = Utils.findRequiredView(view, R.id.bank_fee_group_view, "field 'bankFeeView'")
    fioLinkLayoutView = Utils.findRequiredView(view, R.id.fio_link_layout, "field 'fioLinkLayout' and method 'onFioBannerClick'")
    activity.fioLinkLayout = Utils.castView<ConstraintLayout>(fioLinkLayoutView!!, R.id.fio_link_layout, "field 'fioLinkLayout'", ConstraintLayout::class.java)
    (fioLinkLayoutView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        // Opens the address-verification screen for the activity's current currency.
        IntentNavigator.openVerifyingCryptoAddress(activity, activity.currency, true, true)
      }
    })
    activity.spNetworkLayout = Utils.findRequiredViewAsType<ConstraintLayout>(view, R.id.layout_sp_network, "field 'spNetworkLayout'", ConstraintLayout::class.java)
    activity.spNetworkTv = Utils.findRequiredViewAsType<TextView>(view, R.id.tv_sp_network, "field 'spNetworkTv'", TextView::class.java)
    activity.subAddressLayout = Utils.findRequiredViewAsType<TextInputLayout>(view, R.id.sub_address_input_layout, "field 'subAddressLayout'", TextInputLayout::class.java)
    activity.subAddressEdt = Utils.findRequiredViewAsType<TextInputEditText>(view, R.id.sub_address_edt, "field 'subAddressEdt'", TextInputEditText::class.java)
    memoTypeTvView = Utils.findRequiredView(view, R.id.tv_memo_type, "field 'memoTypeTv' and method 'onMemoTypeClick'")
    activity.memoTypeTv = Utils.castView<TextView>(memoTypeTvView!!, R.id.tv_memo_type, "field 'memoTypeTv'", TextView::class.java)
    (memoTypeTvView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        // The current label is passed to the dialog under the "selected_memo_type" key.
        val selectedMemoType = activity.memoLabel

        val bundle = Bundle()
        bundle.putString("selected_memo_type", selectedMemoType)

        val memoTypeDialog = MemoTypeDialog()
        memoTypeDialog.arguments = bundle
        // The chosen type is reported back to the activity through this listener.
        memoTypeDialog.onClick = MemoTypeSelectListener(activity)
        AppUtils.hideKeyboard(activity.subAddressEdt)
        // The keyboard is hidden first and the dialog is posted 300 ms later instead of being
        // shown immediately; the no-argument Handler uses the looper of the clicking thread.
        Handler().postDelayed(ShowDialogRunnable(activity, memoTypeDialog), 300L)

      }
    })
    // This view has no activity field, only a handler, so only the raw reference is kept.
    moreAddressImgView = Utils.findRequiredView(view, R.id.more_address_img, "method 'onOpenManageAddressClicked'")
    (moreAddressImgView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        activity.onOpenManageAddressClicked()
      }
    })
    // Opens the withdrawal-maximum link, with its title and address taken from string resources,
    // in the in-app browser.
    maxValueTvView = Utils.findRequiredView(view, R.id.max_value_tv, "method 'onWithdrawLimitClick'")
    (maxValueTvView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        IntentNavigator.openInAppBrowser(activity,
            activity.getStringRes(R.string.withdraw_crypto_link_name_withdraw_max),
            activity.getStringRes(R.string.withdraw_crypto_url_withdraw_max))
      }
    })
    // Same pattern as the maximum link, using the fee title and address resources.
    feeLabelTvView = Utils.findRequiredView(view, R.id.fee_label_tv, "method 'onFeeLabelClick'")
    (feeLabelTvView as View).setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        IntentNavigator.openInAppBrowser(activity,
            activity.getStringRes(R.string.withdraw_crypto_link_name_withdraw_fee),
            activity.getStringRes(R.string.withdraw_crypto_url_withdraw_fee))
      }
    })

    // Read from the bound view's resources, so the text follows the current configuration.
    activity.mEmptyAddress = view.context.resources.getString(R.string.withdraw_crypto_label_no_address_to_select)
  }

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  constructor(target: WithdrawCryptoActivity) : this(target, target.window.decorView) {
  }

  override fun unbind() {
    // Clearing target first makes any later unbind call throw instead of repeating the teardown.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Nulling the activity fields drops its references to the views.
    target.viewFlipper = null
    target.headerView = null
    target.nextBtn = null
    target.confirmBtn = null
    target.numberKeyboard = null
    target.amountEdt = null
    target.authCodeValueInput = null
    target.addressEdt = null
    target.addressInputLayout = null
    target.feeValueTv = null
    target.receiveValueTv = null
    target.balanceAvailableTv = null
    target.minWithdrawalTv = null
    target.amountToolTl = null
    target.bankFeeView = null
    target.fioLinkLayout = null
    target.spNetworkLayout = null
    target.spNetworkTv = null
    target.subAddressLayout = null
    target.subAddressEdt = null
    target.memoTypeTv = null

    // The !! relies on init having completed; each listener is removed before the reference is
    // dropped.
    nextBtnView!!.setOnClickListener(null)
    nextBtnView = null
    confirmBtnView!!.setOnClickListener(null)
    confirmBtnView = null
    addressEdtView!!.setOnClickListener(null)
    addressEdtView = null
    addressInputLayoutView!!.setOnClickListener(null)
    addressInputLayoutView = null
    fioLinkLayoutView!!.setOnClickListener(null)
    fioLinkLayoutView = null
    memoTypeTvView!!.setOnClickListener(null)
    memoTypeTvView = null
    moreAddressImgView!!.setOnClickListener(null)
    moreAddressImgView = null
    maxValueTvView!!.setOnClickListener(null)
    maxValueTvView = null
    feeLabelTvView!!.setOnClickListener(null)
    feeLabelTvView = null
  }
}
