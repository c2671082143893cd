/*
 * Works out the value of the wallet's holdings. It drops accounts with no balance, derives the
 * currency pairs to price, and gets rates either once or from a rate stream. It then turns rates
 * and accounts into a PriceHolder. The rates field is shared state: getPortfolioData and
 * subscribeRateUpdates overwrite it, and subscribeAccountUpdates reprices from whatever map was
 * stored last. getRatePairs changes the AccountsResponse it is given, so buildPortfolio afterwards
 * walks only held assets. fetchFreeBalances runs on its own and writes free balances into the
 * account objects it is given.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.HashMap
import kotlin.text.equals
import mobi.gartator.helpers.rate.ExchangeRateService

class BalanceRateInteractor(
        networkService: NetworkService,
        localService: LocalService,
        dataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager,
        exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, dataService, realtimeService, exchangeRateService) {

    /**
     * Rate map from the last fetch or push, keyed by pair code. It starts empty, so account pushes
     * that arrive before any rates produce an empty PriceHolder.
     */
    var rates: HashMap<String, Double> = hashMapOf()

    fun subscribeAccountUpdates(channel: String,
                                account: WalletAccount,
                                accounts: AccountsResponse,
                                homeCurrency: RateCurrency,
                                cryptoCurrency: RateCurrency): Flowable<PriceHolder> {
        // Each "updated" event copies the three balance fields into the given account object in
        // place. The portfolio is then rebuilt from the stored rates, not from fresh ones.
        return bindPusher(this.toString(), channel, "updated", Account::class.java)
                .map {
                    val data = it.data as Account

                    account.balance = data.balance
                    account.freeBalance = data.freeBalance
                    account.reservedBalance = data.reservedBalance

                    return@map buildPortfolio(rates, accounts, homeCurrency, cryptoCurrency)
                }
    }

    fun subscribeRateUpdates(accounts: AccountsResponse,
                             homeCurrency: RateCurrency,
                             cryptoCurrency: RateCurrency)
            : Flowable<PriceHolder> {

        // This call also trims zero-balance accounts out of accounts, so the pairs subscribed and
        // the accounts buildPortfolio walks stay in step.
        val pairs = getRatePairs(accounts, homeCurrency, cryptoCurrency)
        // Each pushed map is stored before pricing, so later account pushes can reprice without
        // waiting for the next rate push.
        return bindRatePusher(this.toString(), pairs).map { rateMap ->
            rates = rateMap
            buildPortfolio(rateMap, accounts, homeCurrency, cryptoCurrency)
        }
    }

    /**
     * For each fiat account and then each crypto account with a positive balance, this fetches
     * account information and copies its freeBalance onto that same account object. All requests
     * are zipped, and the original accountList is emitted once every one has succeeded.
     */
    fun fetchFreeBalances(accountList: AccountsResponse, flash: Boolean): Single<AccountsResponse> {
        val imports = mutableListOf<Single<WalletAccount>>()

        for (fiat in accountList.fiatAccounts) {
            if (fiat.balance > 0) {
                // A not-found error becomes an empty Account; any other error fails the
                // whole result.
                imports.add(fetchAccountInformation(fiat.currency, flash)
                        .onErrorResumeNext(ErrorResumeMapper.fiat)
                        .map(FiatFreeBalanceMapper(fiat)))
            }
        }

        for (crypto in accountList.cryptoAccounts) {
            if (crypto.balance > 0) {
                imports.add(fetchAccountInformation(crypto.currency, flash)
                        .onErrorResumeNext(ErrorResumeMapper.crypto)
                        .map(CryptoFreeBalanceMapper(crypto)))
            }
        }

        // With no held accounts there is nothing to zip, so the list is emitted unchanged.
        return if (imports.isEmpty())
            Single.just(accountList)
        else
            Single.zip(imports, AccountsZipMapper(accountList))
    }

    /**
     * Example: BTC crypto holding, USD fiat holding, home USD, current BTC. This gives (BTC,USD),
     * (USD,USD) and (USD,BTC). The last fiat matches home, so no extra pair is added. With EUR as
     * the only fiat, it gives (EUR,USD) and (EUR,BTC), plus (USD,BTC) added at the end.
     */
    private fun getRatePairs(
            accountList: AccountsResponse,
            homeCurrency: RateCurrency,
            currentCurrency: RateCurrency
    ): List<Pair<RateCurrency, RateCurrency>> {
        val pairs = arrayListOf<Pair<RateCurrency, RateCurrency>>()

        // Replaces the caller's list with a filtered copy, so the accounts object itself loses its
        // zero-balance entries.
        accountList.cryptoAccounts = ArrayList(accountList.cryptoAccounts.filter { it.balance > 0 })

        for (account in accountList.cryptoAccounts) {
            val currency = account.toRateCurrency()
            pairs.add(Pair(currency, homeCurrency))
        }

        accountList.fiatAccounts = ArrayList(accountList.fiatAccounts.filter { it.balance > 0 })

        // only the last fiat account decides whether the home/current pair is requested separately
        var wasBaseFiatFound = false
        for (account in accountList.fiatAccounts) {
            pairs.add(Pair(account.toRateCurrency(), homeCurrency))
            pairs.add(Pair(account.toRateCurrency(), currentCurrency))
            wasBaseFiatFound = account.currency.equals(homeCurrency.currency, ignoreCase = true)
        }

        // buildPortfolio always looks up the home-to-current pair. When the last fiat is the home
        // currency, its own (fiat,current) pair already is that pair.
        if (!wasBaseFiatFound) {
            pairs.add(Pair(homeCurrency, currentCurrency))
        }
        return pairs
    }

    fun getPortfolioData(
            accounts: AccountsResponse,
            homeCurrency: RateCurrency,
            btcCurrency: RateCurrency
    ): Single<PriceHolder> {

        val pairs = getRatePairs(accounts, homeCurrency, btcCurrency)
        // One-shot form of subscribeRateUpdates: it fetches rates once, stores them and prices the
        // portfolio.
        return fetchRates(pairs).map { rateMap ->
            rates = rateMap
            buildPortfolio(rateMap, accounts, homeCurrency, btcCurrency)
        }
    }

    /** The profile, account list and portfolio sources under the names the portfolio presenters call. */
    fun getUserInfo(): Single<UserInfo> = fetchUserInfo()

    /** Cached accounts younger than maxAge milliseconds, else the live list. */
    fun getAccountList(maxAge: Long): Single<AccountsResponse> = fetchAccountsAfter(System.currentTimeMillis() - maxAge)

    /**
     * Same result as getPortfolioData, under the name the portfolio presenters use.
     */
    fun calculatePortfolioData(accounts: AccountsResponse, homeCurrency: RateCurrency, cryptoCurrency: RateCurrency) =
            getPortfolioData(accounts, homeCurrency, cryptoCurrency)

    fun getPortfolioRates(accounts: AccountsResponse, homeCurrency: RateCurrency, cryptoCurrency: RateCurrency) =
            subscribeRateUpdates(accounts, homeCurrency, cryptoCurrency)

    /** The pusher and rate sources of AccountDataRepository under the names used above. */
    private fun <T> bindPusher(classId: String, channel: String, event: String, type: Class<T>) =
            rateStreamService.subscribe(classId, channel, event, type)

    private fun bindRatePusher(classId: String, pairs: List<Pair<RateCurrency, RateCurrency>>) =
            observeRates(classId, pairs)

    private fun fetchRates(pairs: List<Pair<RateCurrency, RateCurrency>>) =
            exchangeRateService.rateStrategy.getRates(pairs)

    /**
     * Values each crypto at balance × rate to home. Values each fiat at balance × rate to home,
     * with fee holding balance × rate to current. A non-empty map must hold every pair that
     * getRatePairs produced for these accounts, or the as Double cast throws. Example: 0.5 BTC at
     * 40000 gives 20000, 100 USD at 1 gives 100, total 20100. With a USD→BTC rate of 0.000025,
     * values becomes [20100, 0.5025].
     */
    private fun buildPortfolio(
            rateMap: HashMap<String, Double>,
            accountList: AccountsResponse,
            homeCurrency: RateCurrency,
            currentCurrency: RateCurrency
    ): PriceHolder {
        // An empty map, as before any rates arrive, yields a bare PriceHolder with no chart data.
        if (rateMap.isEmpty()) {
            return PriceHolder()
        }
        var totalValue = 0.0
        val portfolio = PriceHolder()
        val data = mutableListOf<AssetAmount>()

        for (account in accountList.cryptoAccounts) {
            val rateCurrency = account.toRateCurrency()
            val rate = rateMap[AppUtils.buildPairCodeFromCurrency(rateCurrency,
                    homeCurrency)] as Double

            val value = account.balance * rate
            totalValue += value

            data.add(AssetAmount(
                    asset = account,
                    amount = value, precision = 0, scale = 0
            ))
        }

        for (account in accountList.fiatAccounts) {
            val rateCurrency = account.toRateCurrency()
            val fiatRate = rateMap[AppUtils.buildPairCodeFromCurrency(rateCurrency,
                    homeCurrency)] as Double

            val rateCurrency2 = account.toRateCurrency()
            val cryptoRate = rateMap[AppUtils.buildPairCodeFromCurrency(rateCurrency2,
                    currentCurrency)] as Double

            val value = fiatRate * account.balance
            totalValue += value

            data.add(AssetWithFee(
                    asset = account,
                    amount = value, precision = 0, scale = 0,
                    fee = cryptoRate * account.balance
            ))
        }

        val platformRate = rateMap[AppUtils.buildPairCodeFromCurrency(homeCurrency, currentCurrency)]
                as Double

        portfolio.point = PieData(data)
        portfolio.value = platformRate
        // The first value is the total in home currency, the second the same total converted into
        // the current currency.
        portfolio.values = doubleArrayOf(totalValue, totalValue * platformRate)
        return portfolio
    }

    /**
     * Turns a not-found error into an empty Account and re-emits every other error. The fiat and
     * crypto instances are separate objects that behave the same.
     */
    internal class ErrorResumeMapper : Function<Throwable, Single<Account>> {
        override fun apply(error: Throwable): Single<Account> {
            return if (AppUtils.isNotFoundError(error)) {
                Single.just(Account())
            } else
                Single.error(error)
        }

        companion object {
            val fiat = ErrorResumeMapper()
            val crypto = ErrorResumeMapper()
        }
    }

    /**
     * The zipped values are ignored. The mappers have already written free balances into the
     * account objects inside accounts, so returning that same object is the result.
     */
    internal class AccountsZipMapper(val accounts: AccountsResponse) :
            Function<Array<Any>, AccountsResponse> {
        override fun apply(args: Array<Any>): AccountsResponse = accounts
    }

    /**
     * Writes the fetched freeBalance into the crypto account and returns that same object.
     */
    internal class CryptoFreeBalanceMapper(val crypto: CryptoAccount) :
            Function<Account, WalletAccount> {
        override fun apply(accountInformation: Account): WalletAccount {
            crypto.freeBalance = accountInformation.freeBalance
            return crypto
        }
    }

    /**
     * Writes the fetched freeBalance into the fiat account and returns that same object.
     */
    internal class FiatFreeBalanceMapper(val fiat: FiatAccount) :
            Function<Account, WalletAccount> {
        override fun apply(accountInformation: Account): WalletAccount {
            fiat.freeBalance = accountInformation.freeBalance
            return fiat
        }
    }
}
