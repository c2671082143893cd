/*
 * When the fee switch changes, shows loading and sends the checked state to the network's
 * setQashAsFeeCurrency on the io scheduler. The result is handled on the main thread. The
 * subscription is kept in the interactor's subscriptions. QashFeeConsumer handles success, and
 * QashFeeErrorConsumer handles failure and also receives the requested state.
 */
package unnamed

import android.widget.CompoundButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import mobi.gartator.ui.setting.userfees.UserFeesFragment
import mobi.gartator.widgets.CustomSwitchCompat

class UserFeesCheckedListener(
        private val fragment: UserFeesFragment
) : CustomSwitchCompat.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        fragment.mPresenter.let { presenter ->
            presenter.view.showLoading()
            presenter.interactor.let {
                it.subscriptions.add(it.dataManager.networkService.setQashAsFeeCurrency(isChecked)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(QashFeeConsumer<UserInfo>(it), QashFeeErrorConsumer(it, isChecked))
                )
            }
        }
    }
}
