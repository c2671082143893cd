/*
 * Routes clicks on the earn subscribe screen to an action picked by the integer type fixed at
 * construction, with context expected to be an EarnSubscribeActivity. Each action either closes
 * the activity or shows loading and starts work through the presenter's EarnInteractor. Network
 * results arrive on the main thread at consumers that receive the interactor, and each
 * subscription is added to interactor.subscriptions.
 */
package unnamed
import io.reactivex.android.schedulers.AndroidSchedulers

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.gartator.liquid.R
import io.reactivex.internal.operators.single.SingleObserveOn
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

class EarnSubscribeClickHandler(@JvmField val type: Int, @JvmField val context: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Types 1, 3, 4 and 5 only close the activity; types 0, 2 and 6 start work; any other
        // value throws.
        when (type) {
            0 -> {
                val presenter = (context as EarnSubscribeActivity).presenter
                (presenter.view as EarnSubscribeView).showLoading()
                val interactor = presenter.interactor as EarnInteractor
                interactor.subscribeEarn(presenter.mEarnAsset.id)
            }
            1 -> (context as EarnSubscribeActivity).finish()
            2 -> {
                val presenter = (context as EarnSubscribeActivity).presenter
                val allCheckbox = context.findViewById<AppCompatCheckBox>(R.id.checkbox_subscribe_earn_all)
                // With the subscribe-all box checked, this fetches the earn asset list; otherwise
                // the view's input is cleared and nothing is requested.
                if (allCheckbox.isChecked) {
                    (presenter.view as EarnSubscribeView).showLoading()
                    val interactor = presenter.interactor as EarnInteractor
                    val request = interactor.repository.mNetworkService.earnAssets
                    // The request runs on the computation scheduler and is observed on the main
                    // thread, where the consumers handle the list or the error.
                    val disposable = SingleObserveOn(
                        request.subscribeOn(RxSchedulers.computationScheduler),
                        AndroidSchedulers.mainThread()
                    ).subscribe(
                        SubscribeEarnAllSuccessConsumer<List<EarnProduct>>(interactor),
                        SubscribeEarnAllErrorConsumer<Throwable>(interactor)
                    )
                    interactor.subscriptions.add(disposable)
                } else {
                    (presenter.view as EarnSubscribeView).clearInput()
                }
            }
            3 -> (context as EarnSubscribeActivity).finish()
            4 -> (context as EarnSubscribeActivity).finish()
            5 -> (context as EarnSubscribeActivity).finish()
            6 -> {
                val presenter = (context as EarnSubscribeActivity).presenter
                (presenter.view as EarnSubscribeView).showLoading()
                val interactor = presenter.interactor as EarnInteractor
                // Unsubscribes by the current asset's id, sent to the network service as a string.
                val assetId = presenter.mEarnAsset.id
                val request = interactor.repository.mNetworkService
                    .unsubscribeEarn(assetId.toString())
                val disposable = SingleObserveOn(
                    request.subscribeOn(RxSchedulers.computationScheduler),
                    AndroidSchedulers.mainThread()
                ).subscribe(
                    UnsubscribeEarnSuccessConsumer<EarnProduct>(interactor),
                    UnsubscribeEarnErrorConsumer<Throwable>(interactor)
                )
                interactor.subscriptions.add(disposable)
            }
            else -> throw NullPointerException()
        }
    }
}
