/*
 * Handles a click on a FioAddressManagerFragment by an integer action code: 0 shows an info dialog
 * built from tooltip strings, 1 finishes the host activity, and 2 links the presenter's FIO
 * address names with currencies over the network. The fragment is stored as Any and cast inside
 * each branch, so a fragment of another type throws ClassCastException, and any other action code
 * throws.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerFragment

class FioClickListener(val action: Int, val fragment: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = fragment as FioAddressManagerFragment
                // The dialog is built once and cached in pendingRequest, so later clicks reuse the
                // same instance.
                var dialog = fragment.pendingRequest
                if (dialog == null) {
                    val builder = ParcelableRecord.Builder()
                    builder.setId(fragment.getString(R.string.fio_deposit_manager_tooltip_title))
                    builder.setName(fragment.getString(R.string.fio_deposit_manager_tooltip_message))
                    builder.label = fragment.getString(R.string.fio_deposit_manager_tooltip_learn_more)
                    builder.reference = fragment.getString(R.string.fio_deposit_manager_tooltip_learn_more_url)
                    val data = ParcelableRecord(builder)
                    dialog = InfoDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("dialog_info_data", data)
                    dialog.setArguments(bundle)
                }
                fragment.pendingRequest = dialog
                AppUtils.showDialogIfNotAdded(dialog, fragment.childFragmentManager)
            }
            1 -> {
                // Does nothing if the fragment is no longer attached to an activity.
                val activity = (fragment as FioAddressManagerFragment).activity ?: return
                activity.finish()
            }
            2 -> {
                val presenter = (fragment as FioAddressManagerFragment).mPresenter
                // Skips the request entirely when there are no names to link.
                if (!presenter.fioAddressNames.isEmpty()) {
                    (presenter.view as LoadableView).showLoading()
                    (presenter.view as LoadableView).showEmptyState()
                    presenter.showPending = false
                    val subscription = presenter.interactor!!
                    val data: Collection<String> = presenter.fioAddressNames
                    val repository = subscription.dataManager as NetworkLocalInteractor
                    val customObservable2 = CustomObservable(presenter)
                    // Runs the request on the computation scheduler and delivers the result on the
                    // main thread to CustomObservable, or the error to
                    // FioAddressLinkErrorConsumer.
                    val disposable = repository.networkService
                        .linkFioAddressWithCurrencies(CurrencyConfig(data.toTypedArray()))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(customObservable2, FioAddressLinkErrorConsumer(presenter))
                    // Keeps the disposable in the interactor's subscriptions collection.
                    subscription.subscriptions.add(disposable)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
