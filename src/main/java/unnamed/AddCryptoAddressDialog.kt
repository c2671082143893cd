/*
 * Bottom-sheet dialog that acts as the view for a CryptoAddressPresenter. The presenter is taken
 * from the Dagger component in onCreate, attached in onCreateView and detached in onDestroyView,
 * so it is only usable between those calls. Once the view exists, the "address_id" argument
 * becomes the presenter's pending query, and a missing id closes the sheet. Results come back
 * through the view callbacks: a loaded address goes to selectionListener, errors open a warning
 * dialog, and the loading state shows or hides one shared dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.dialog_edit_crypto_address.*

class AddCryptoAddressDialog : BaseBottomSheetDialog(), AddCryptoAddressView {
    override fun getContainerId(): Int = R.id.label_edit_container

    // Assigned only in onViewCreated, so showLoading or hideLoading before that hits an
    // uninitialized lateinit property.
    private lateinit var mLoadingDialog: Dialog

    lateinit var mPresenter: CryptoAddressPresenter

    // Optional callback; when null, showUserProfile does nothing with the loaded address.
    @JvmField
    var selectionListener: AddressSelectionHandler? = null

    override fun showUserProfile(address: CryptoAddress) {
        selectionListener?.handle(address)
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun hideLoading() {
        mLoadingDialog.dismiss()
    }

    override fun onBackPressed() {
        collapseOrDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = (component as DaggerFragmentComponent).cryptoAddressPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.dialog_edit_crypto_address, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        label_input.requestFocus()

        mLoadingDialog = AppUtils.createLoadingDialog(context)
        submit_btn.setOnClickListener(LabelSaveClickListener(this))

        val arguments = arguments
        // When there are no arguments at all, the sheet stays open and no query is set.
        if (arguments != null) {
            val addressId = arguments.getString("address_id")
            if(addressId != null) {
                mPresenter.pendingQuery = addressId
            } else {
                collapseOrDismiss()
            }
        }
    }

    override fun showLoading() {
        mLoadingDialog.show()
    }

    interface AddressSelectionHandler {
        fun handle(address: CryptoAddress)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
