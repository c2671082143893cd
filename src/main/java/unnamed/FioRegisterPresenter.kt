package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

/**
 * Presenter of the FIO address registration: checks the user name as it is typed and registers
 * name + domain (POST /fio_address) through FioRegisterInteractor.
 */
class FioRegisterPresenter(context: Context, interactor: FioRegisterInteractor, config: RemoteConfigManager) :
    BasePresenter<FioRegisterView, FioRegisterInteractor>(), FioRegisterContract {
    /** The FIO domain the user name is registered under, "@" included. */
    val domain: String

    /** The interactor that sends the registration. */
    val accountPresenter: FioRegisterInteractor
        get() = interactor!!

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
        val configured = config.getFioConfigDomains().firstOrNull() ?: ""
        domain = if (configured.isEmpty() || configured.startsWith("@")) configured else "@$configured"
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }

    /**
     * A FIO address is name@domain, at most 64 characters; the name takes letters, digits and
     * inner hyphens.
     */
    fun validate(input: String) {
        val view = view ?: return
        val name = input.trim()
        view.clearAddressError()
        when {
            name.isEmpty() -> view.setRegisterEnabled(false)
            !NAME_PATTERN.matches(name) -> {
                view.showInvalidCharacters()
                view.setRegisterEnabled(false)
            }
            name.length < MIN_NAME_LENGTH -> {
                view.showUsernameTooShort()
                view.setRegisterEnabled(false)
            }
            name.length + domain.length > MAX_ADDRESS_LENGTH -> {
                view.showUsernameTooLong()
                view.setRegisterEnabled(false)
            }
            else -> view.setRegisterEnabled(true)
        }
    }

    override fun showResult(data: CurrencyAddress) {
        view?.let {
            it.hideLoading()
            it.onAddressRegistered(data)
        }
    }

    override fun showError(error: Throwable) {
        view?.let {
            it.hideLoading()
            it.showAddressError(AppUtils.getErrorMessage(context, error))
        }
    }

    companion object {
        const val MIN_NAME_LENGTH = 1
        const val MAX_ADDRESS_LENGTH = 64
        val NAME_PATTERN = Regex("^[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?$")
    }
}
