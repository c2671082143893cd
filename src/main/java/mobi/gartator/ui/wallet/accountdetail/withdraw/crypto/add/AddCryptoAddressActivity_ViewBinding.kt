/*
 * Connects an AddCryptoAddressActivity to its layout: each required view is looked up by resource
 * id and stored in a field of the activity, and debounced click listeners forward taps to the
 * activity's handler methods. The five views that get listeners are also kept in this object's own
 * fields, so that unbind can detach those listeners later. unbind reverses the work: it clears
 * every view field on the activity and every kept listener. Calling it a second time throws, so it
 * must run exactly once after construction.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.gartator.liquid.R

/**
 * source is the root of the hierarchy searched for every id; a missing id or a view of the wrong
 * class fails construction rather than leaving a field null.
 */
class AddCryptoAddressActivity_ViewBinding(target: AddCryptoAddressActivity, source: View) : Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that bindings have already been
   * cleared.
   */
  private var target: AddCryptoAddressActivity? = null

  /**
   * Each of these fields keeps a raw clicked view only so unbind can remove its listener; none is
   * read for anything else.
   */
  private var confirmBtnView: View? = null

  private var memoTypeView: View? = null

  private var fioSwitchView: View? = null

  private var scanButtonView: View? = null

  private var fioInfoView: View? = null

  /**
   * Searches the activity window's decor view, so any view in the activity's current layout can be
   * found.
   */
  constructor(target: AddCryptoAddressActivity) : this(target, target.getWindow().getDecorView())

  init {
    this.target = target

    // A single local is reused for every lookup, with each result assigned to the target before
    // the next lookup overwrites it.
    var view: View
    // findRequiredViewAsType looks up and casts in one step; the quoted field name appears only in
    // the error raised when the view is absent or of another class.
    view = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'addressEdt'", com.google.android.material.textfield.TextInputEditText::class.java)
    target.addressEdt = view
    view = Utils.findRequiredViewAsType(source, R.id.auth_code_input, "field 'authenticationCodeEdt'", com.google.android.material.textfield.TextInputEditText::class.java)
    target.authenticationCodeEdt = view
    view = Utils.findRequiredViewAsType(source, R.id.label_input, "field 'labelEdt'", com.google.android.material.textfield.TextInputEditText::class.java)
    target.labelEdt = view
    view = Utils.findRequiredViewAsType(source, R.id.confirmation_token_input, "field 'confirmationTokenEdt'", mobi.gartator.widgets.ErrorEditText::class.java)
    target.confirmationTokenEdt = view
    // Lookup and cast are separate here because the uncast View is also needed below, as the
    // listener host and the value kept in confirmBtnView.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onActionButtonClicked'")
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", mobi.gartator.widgets.GartatorButton::class.java)
    confirmBtnView = view
    // Repeated taps arriving in quick succession are collapsed into one call, so
    // onActionButtonClicked is not triggered twice by a double tap.
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onActionButtonClicked()
      }
    })
    view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", mobi.gartator.widgets.viewGroup.GartatorHeader::class.java)
    target.headerView = view
    view = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper::class.java)
    target.viewFlipper = view
    view = Utils.findRequiredViewAsType(source, R.id.number_keyboard_layout, "field 'numberKeyboardLayout'", mobi.gartator.widgets.viewGroup.NumberKeyboardLayout::class.java)
    target.numberKeyboardLayout = view
    // The switch toggles through a click listener that calls onSwitchFioClick, not through a
    // checked-change listener.
    view = Utils.findRequiredView(source, R.id.switch_fio, "field 'fioSwitch' and method 'onSwitchFioClick'")
    target.fioSwitch = Utils.castView(view, R.id.switch_fio, "field 'fioSwitch'", mobi.gartator.widgets.CustomSwitchCompat::class.java)
    fioSwitchView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onSwitchFioClick()
      }
    })
    view = Utils.findRequiredViewAsType(source, R.id.address_view_flipper, "field 'addressFlipper'", ViewFlipper::class.java)
    target.addressFlipper = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_address_input, "field 'fioAddressEdt'", com.google.android.material.textfield.TextInputEditText::class.java)
    target.fioAddressEdt = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_address_layout, "field 'fioAddressLayout'",
        com.google.android.material.textfield.TextInputLayout::class.java)
    target.fioAddressLayout = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_2fa_layout, "field 'fio2faLayout'", com.google.android.material.textfield.TextInputLayout::class.java)
    target.fio2faLayout = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_2fa_input, "field 'fio2faEdt'", com.google.android.material.textfield.TextInputEditText::class.java)
    target.fio2faEdt = view
    view = Utils.findRequiredViewAsType(source, R.id.tv_fio_public_address_label, "field 'fioAddressLabel'", TextView::class.java)
    target.fioAddressLabel = view
    view = Utils.findRequiredViewAsType(source, R.id.tv_fio_public_address, "field 'fioPublicAddressTv'", TextView::class.java)
    target.fioPublicAddressTv = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_public_address_layout, "field 'fioPublicAddressFields'", androidx.constraintlayout.widget.Group::class.java)
    target.fioPublicAddressFields = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_public_address_memo_layout, "field 'fioPublicAddressMemoFields'", androidx.constraintlayout.widget.Group::class.java)
    target.fioPublicAddressMemoFields = view
    view = Utils.findRequiredViewAsType(source, R.id.tv_fio_public_address_memo_type_label, "field 'fioMemoTypeTv'", TextView::class.java)
    target.fioMemoTypeTv = view
    view = Utils.findRequiredViewAsType(source, R.id.tv_fio_public_address_memo_value, "field 'fioMemoValueTv'", TextView::class.java)
    target.fioMemoValueTv = view
    view = Utils.findRequiredViewAsType(source, R.id.fio_switch_layout, "field 'fioSwitchLayout'",
        androidx.constraintlayout.widget.ConstraintLayout::class.java)
    target.fioSwitchLayout = view
    view = Utils.findRequiredViewAsType(source, R.id.tv_sp_network, "field 'spNetworkTv'", TextView::class.java)
    target.spNetworkTv = view
    view = Utils.findRequiredViewAsType(source, R.id.sub_address_layout, "field 'subAddressLayout'",
        com.google.android.material.textfield.TextInputLayout::class.java)
    target.subAddressLayout = view
    view = Utils.findRequiredViewAsType(source, R.id.sub_address_input, "field 'subAddressEdt'", EditText::class.java)
    target.subAddressEdt = view
    // memoTypeTv is both a stored field and a click target that calls onMemoTypeClick.
    view = Utils.findRequiredView(source, R.id.tv_memo_type, "field 'memoTypeTv' and method 'onMemoTypeClick'")
    target.memoTypeTv = Utils.castView(view, R.id.tv_memo_type, "field 'memoTypeTv'", TextView::class.java)
    memoTypeView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onMemoTypeClick()
      }
    })
    // The scan image gets no field on the target; it is only a click source, so scanButtonView is
    // the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.scan_barcode_code_img, "method 'onScanButtonClicked'")
    scanButtonView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onScanButtonClicked()
      }
    })
    // The info icon, like the scan image, is bound only for its click and kept solely for cleanup.
    view = Utils.findRequiredView(source, R.id.imv_info, "method 'onFioInfoClick'")
    fioInfoView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onFioInfoClick()
      }
    })
  }

  override fun unbind() {
    // A second unbind fails loudly instead of silently doing nothing, since the target reference
    // is already gone.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    // Cleared first so that any later unbind hits the check above, even if the steps below are
    // reached only once.
    this.target = null

    // Every view field bound in the constructor is nulled, so the activity no longer holds views
    // after unbind; each of these target fields must therefore accept null.
    target.addressEdt = null
    target.authenticationCodeEdt = null
    target.labelEdt = null
    target.confirmationTokenEdt = null
    target.confirmBtn = null
    target.headerView = null
    target.viewFlipper = null
    target.numberKeyboardLayout = null
    target.fioSwitch = null
    target.addressFlipper = null
    target.fioAddressEdt = null
    target.fioAddressLayout = null
    target.fio2faLayout = null
    target.fio2faEdt = null
    target.fioAddressLabel = null
    target.fioPublicAddressTv = null
    target.fioPublicAddressFields = null
    target.fioPublicAddressMemoFields = null
    target.fioMemoTypeTv = null
    target.fioMemoValueTv = null
    target.fioSwitchLayout = null
    target.spNetworkTv = null
    target.subAddressLayout = null
    target.subAddressEdt = null
    target.memoTypeTv = null

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // activity reachable; the null checks make each step skip a view that was never kept.
    if (confirmBtnView != null) {
      confirmBtnView!!.setOnClickListener(null)
      confirmBtnView = null
    }
    if (fioSwitchView != null) {
      fioSwitchView!!.setOnClickListener(null)
      fioSwitchView = null
    }
    if (memoTypeView != null) {
      memoTypeView!!.setOnClickListener(null)
      memoTypeView = null
    }
    if (scanButtonView != null) {
      scanButtonView!!.setOnClickListener(null)
      scanButtonView = null
    }
    // The info icon is the last of the five kept views; with every kept field now null, this
    // object holds no views and no target.
    if (fioInfoView != null) {
      fioInfoView!!.setOnClickListener(null)
      fioInfoView = null
    }
  }
}
