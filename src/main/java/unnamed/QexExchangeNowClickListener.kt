/*
 * Submits a quick-exchange order built from the last quote when the swap screen's exchange button
 * is tapped. With the feature enabled, it shows loading, cancels the pending update and reports an
 * incomplete quote to Crashlytics. It then builds an ExchangeRequest from the quote, with a random
 * client order id and a derived side, and sends it on the IO scheduler; results are handled on the
 * main thread. Without the feature it shows a permission alert.
 */
package unnamed

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import java.util.Random

class QexExchangeNowClickListener(private val fragment: QexSwapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SessionManager.getInstance(fragment.context).isFeatureEnabled(FeatureName.QUICK_EXCHANGE)) {
            val presenter = fragment.presenter
            presenter.view.showLoading()
            presenter.interactor.cancelPendingUpdate()
            val interactor = presenter.interactor
            val lastResponse = presenter.mLastTapQexResponse
            val requiredValues = arrayOf(lastResponse.quoteId, lastResponse.symbol, lastResponse.currency,
                    lastResponse.dealableQuantity, lastResponse.quotedQuantity, lastResponse.clientStatus,
                    lastResponse.clientStatus?.value)
            // An incomplete quote is reported, but the order is still sent
            if (requiredValues.contains(null)) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(lastResponse.toString()))
            }
            val builder = ExchangeRequest.Builder()
            // Client order id: "ord-" followed by the hash of 20 random printable characters
            val random = Random()
            val randomText = StringBuilder()
            for (i in 0 until 20) {
                // nextInt(96) returns 0 to 95, so each appended code point is in the range 32 to
                // 127.
                randomText.append((random.nextInt(96) + 32).toChar())
            }
            builder.clientOrderId("ord-" + GeneralUtils.hash(randomText.toString()))
            builder.quoteId(presenter.mLastTapQexResponse.quoteId)
            builder.symbol(presenter.mLastTapQexResponse.symbol)
            builder.currency(presenter.mLastTapQexResponse.currency)
            val currency = presenter.mLastTapQexResponse.currency
            val symbol = presenter.mLastTapQexResponse.symbol
            // Selling when the symbol starts with the quoted currency, buying otherwise
            builder.side(if (symbol != null && currency != null) {
                // Example: symbol "BTCUSD" with currency "BTC" gives index 0, so the side is
                // "sell"; with currency "USD" the index is 3, so the side is "buy". If either
                // value is null, the side is null.
                if (symbol.indexOf(currency) == 0) "sell" else "buy"
            } else null)
            builder.dealableQuantity(presenter.mLastTapQexResponse.dealableQuantity)
            builder.quotedQuantity(presenter.mLastTapQexResponse.quotedQuantity)
            // The price is the ask's value when the quote has an ask, otherwise the bid's value.
            builder.price(presenter.mLastTapQexResponse.clientStatus?.value)
            val request = ExchangeRequest(builder)
            val repository = interactor.dataManager
            // Success and error are handled by consumers that hold the interactor.
            val disposable = repository.mNetworkService.getDepositAddress(request)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(QexSubmitSuccessConsumer(interactor), QexSubmitErrorConsumer(interactor))
            // The subscription is kept with the interactor's other disposables so that they can be
            // disposed together.
            interactor.disposables.add(disposable)
        } else {
            GeneralUtils.showPermissionAlert(fragment.context)
        }
    }
}
