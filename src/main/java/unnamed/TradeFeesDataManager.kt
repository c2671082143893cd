package unnamed

import io.reactivex.Maybe

/**
 * The trading-fees screen's data manager (UserFeesFragment hands TradeFeePresenter the screen's
 * AccountDataRepository): the same class under the fee screens' name.
 */
typealias TradeFeesDataManager = AccountDataRepository

/**
 * fetchCurrencyInfo under the name the trading-fees screen calls. An extension rather than a
 * member: OrderPreviewRepository (a subclass) has its own getCurrency(String) returning Flowable.
 */
fun AccountDataRepository.getCurrency(currencyCode: String?): Maybe<Currency> = fetchCurrencyInfo(currencyCode)
