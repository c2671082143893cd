/*
 * On a click, first checks whether SessionManager's isFeatureReadOnly returns true for
 * QUICK_EXCHANGE. If it does, the presenter's last quote response becomes a QuoteModel that the
 * presenter's view shows; otherwise the permission dialog opens.
 */
package unnamed

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.quickexchange.card.QexCardFragment

class QexCardClickListener(private val fragment: QexCardFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (SessionManager.getInstance(fragment.context)
                .isFeatureReadOnly(FeatureName.QUICK_EXCHANGE)
        ) {
            val presenter = fragment.presenter
            val tapQexResponse = presenter.mLastTapQexResponse
            // Report quote responses that arrive with missing fields
            val checkData = arrayOf(tapQexResponse.quoteId,tapQexResponse.symbol,
                tapQexResponse.currency,tapQexResponse.dealableQuantity,
                tapQexResponse.quotedQuantity,tapQexResponse.clientStatus,
                tapQexResponse.clientStatus?.value)
            // Missing fields are only recorded to Crashlytics with the response's text, and the
            // quote is still built and shown.
            if(checkData.contains(null)){
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(tapQexResponse.toString()))
            }
            val position = presenter.accountPosition
            val currency = presenter.mLastTapQexResponse.currency
            val symbol = presenter.mLastTapQexResponse.symbol
            var side: String? = null
            if (symbol != null && currency != null){
                // The side is "sell" only when the symbol begins with the currency. Symbol
                // "BTCUSD" with currency "BTC" gives index 0 and "sell", while "USD" gives index 3
                // and "buy". If either value is null, side stays null.
                side = if (symbol.indexOf(currency) == 0) "sell" else "buy"
            }
            val quote = QuoteModel(position, side,
                Gson().toJson(presenter.mLastTapQexResponse), presenter.normalizedQuantity)
            presenter.view.showQuote(quote)
        } else {
            AppUtils.showPermissionDialog(fragment.context)
        }
    }
}
