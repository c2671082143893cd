package unnamed

import android.widget.CompoundButton

import mobi.gartator.ui.setting.userfees.UserFeesFragment
import mobi.gartator.widgets.CustomSwitchCompat

class UserFeesCheckedListener(
        private val fragment: UserFeesFragment
) : CustomSwitchCompat.OnCheckedChangeListener {
    /**
     * Each toggle sends the new checked state; the request is kept in the interactor's
     * subscriptions. The error consumer receives isChecked.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        fragment.mPresenter.let { presenter ->
            presenter.view.showLoading()
            presenter.interactor.let {
                it.subscriptions.add(it.repository.mNetworkService.setQashAsFeeCurrency(isChecked)
                        .s(pk0.b)
                        .m(qc0.a())
                        .q(QashFeeConsumer(it), QashFeeErrorConsumer(it, isChecked))
                )
            }
        }
    }
}
