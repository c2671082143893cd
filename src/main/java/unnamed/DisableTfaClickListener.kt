/*
 * One class serves three click roles, chosen by the type given at construction. Submit reads both
 * inputs, marks the activity as processing, shows loading through the presenter's view and sends
 * the request on the IO scheduler. The result comes back on the main thread, clears the flag and
 * reaches the interactor's view. The subscription is added to the interactor's disposables.
 */
package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaActivity

/**
 * The disable-2FA screen's taps: 0 the header's back icon, 1 submit (password and code are sent
 * to turn two-factor authentication off), 2 the password's show/hide icon.
 */
class DisableTfaClickListener(private val type: Int, private val activity: DisableTfaActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other type value makes the tap do nothing.
        when (type) {
            0 -> activity.onBackPressed()
            1 -> submit()
            2 -> {
                // If the password field is absent, the tap is ignored.
                val password = activity.findViewById<EditText>(R.id.password_input) ?: return
                val hidden = password.transformationMethod is PasswordTransformationMethod
                password.transformationMethod = if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // After the transformation changes, the cursor is put back at the end of the text.
                password.setSelection(password.length())
            }
        }
    }

    private fun submit() {
        // This stops a second request while one is running; both result callbacks clear the flag.
        if (activity.isProcessing) {
            return
        }
        // A missing field gives an empty string, which is still sent.
        val password = activity.findViewById<EditText>(R.id.password_input)?.text?.toString().orEmpty()
        val code = activity.findViewById<EditText>(R.id.tfa_input)?.text?.toString().orEmpty()
        val presenter = activity.mPresenter
        activity.isProcessing = true
        presenter.view.showLoading()
        val interactor = presenter.interactor
        interactor.disposables.add(interactor.dataManager.remoteApi.fetchConfigJson(password, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.isProcessing = false
                // Progress is hidden only if the interactor still has a view.
                interactor.view?.hideProgress()
            }, { throwable: Throwable ->
                activity.isProcessing = false
                interactor.view?.showError(throwable)
            }))
    }
}
