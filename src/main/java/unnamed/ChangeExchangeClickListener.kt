package unnamed

import android.view.View
import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.quickexchange.card.QexCardFragment

/** Buy crypto: a tap on the pay currency opens the currency choice for the paying side. */
class ChangeExchangeClickListener(private val fragment: QexCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mPresenter.showCurrencyForType(QEXType.EXCHANGE)
    }
}
