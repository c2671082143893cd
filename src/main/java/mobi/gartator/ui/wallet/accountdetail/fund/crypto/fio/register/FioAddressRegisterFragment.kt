/*
 * Runs the FIO address registration screen as the view of a FioRegisterPresenter. onCreate builds
 * the presenter from the component's services, and onCreateView attaches this view. onViewCreated
 * wires the buttons and starts a stream of typed text, which goes to the presenter to validate
 * once 300 ms pass without typing. The presenter answers through the view methods: it enables the
 * register button, shows or clears an input error, toggles the loading dialog and, on success,
 * swaps the form for the result. onDestroyView stops the stream, detaches the presenter and closes
 * the loading dialog.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.FioRegisterInteractor
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.ClickHandler
import unnamed.CurrencyAddress
import unnamed.FioAddressTextSource
import unnamed.FioRegisterPresenter
import unnamed.FioRegisterView
import unnamed.ServiceHub
import java.util.concurrent.TimeUnit

/**
 * Registers a FIO address: the user types a name, the domain is fixed; once registered the
 * address is shown with links to the FIO manager or back to the deposit.
 */
class FioAddressRegisterFragment : BaseMainFragment(), FioRegisterView {
    /**
     * Built in onCreate, so it exists before onCreateView attaches the view.
     */
    lateinit var mPresenter: FioRegisterPresenter
    var mTextWatcher: TextWatcher? = null
    private var inputSubscription: Disposable? = null
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cast to the concrete component to reach its providers; a component of any other type
        // makes this cast throw.
        val component = component as DaggerFragmentComponent
        val services = component.dataManagerProvider.get()
        mPresenter = FioRegisterPresenter(component.contextProvider.get(),
            FioRegisterInteractor(ServiceHub(services.networkService, services.localService, services.apiClient)), services.apiClient)
        mPresenter.sessionMonitor = component.appComponent.appConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached here and detached in onDestroyView, so a view that is created again attaches
        // again.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_fio_address_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = AppUtils.createLoadingDialog(context)
        // The four handlers differ only by the number passed to ClickHandler.
        view.findViewById<GartatorHeader>(R.id.header_view)!!.setOnLeftIconClickListener(ClickHandler(0, this))
        // The domain comes from the presenter and the user cannot edit it.
        view.findViewById<TextView>(R.id.tv_domain)!!.text = mPresenter.domain
        view.findViewById<GartatorButton>(R.id.btn_register)!!.setOnClickListener(ClickHandler(1, this))
        view.findViewById<View>(R.id.btn_manage_fio)!!.setOnClickListener(ClickHandler(2, this))
        view.findViewById<View>(R.id.btn_done)!!.setOnClickListener(ClickHandler(3, this))
        // Register stays off until setRegisterEnabled(true) is called after validation.
        setRegisterEnabled(false)
        // LATEST keeps only the newest text if the consumer falls behind. debounce then waits for
        // 300 ms with no new text, so "abc" typed quickly is validated once, as "abc". debounce
        // emits on a computation thread, so observeOn moves the result back to the main thread
        // before validate. Stream errors are only printed.
        inputSubscription = Flowable.create(FioAddressTextSource(this), BackpressureStrategy.LATEST)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mPresenter.validate(it) }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        // Disposing first stops validate calls into a presenter that is about to lose its view.
        inputSubscription?.dispose()
        mPresenter.detachView()
        // Closes a dialog left showing so it does not outlive the view.
        hideLoading()
        super.onDestroyView()
    }

    override fun setRegisterEnabled(isEnabled: Boolean) {
        // The button is looked up on each call; when there is no view the call does nothing.
        view?.findViewById<GartatorButton>(R.id.btn_register)?.isEnabled = isEnabled
    }

    override fun showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        loadingDialog?.let { if (!it.isShowing) it.show() }
    }

    override fun hideLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun clearAddressError() {
        view?.findViewById<TextInputLayout>(R.id.address_input_layout)?.error = null
    }

    override fun showUsernameTooShort() {
        showAddressError(getString(R.string.fio_register_label_error_too_short))
    }

    override fun showUsernameTooLong() {
        showAddressError(getString(R.string.fio_register_label_error_too_long))
    }

    override fun showInvalidCharacters() {
        showAddressError(getString(R.string.fio_register_label_error_invalid_characters))
    }

    override fun onAddressRegistered(address: CurrencyAddress) {
        // The result is set before the view check, so the caller gets RESULT_OK even when the view
        // is already gone.
        activity?.setResult(Activity.RESULT_OK)
        val root = view ?: return
        root.findViewById<View>(R.id.register_group)!!.visibility = View.GONE
        root.findViewById<View>(R.id.success_group)!!.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.tv_registered_address)!!.text = address.address
    }

    override fun showAddressError(error: String) {
        view?.findViewById<TextInputLayout>(R.id.address_input_layout)?.error = error
    }
}
