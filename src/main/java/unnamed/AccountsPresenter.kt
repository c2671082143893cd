/*
 * Loads the wallet accounts after sign-in and caches them. For each account it fetches the account
 * information and subscribes to that account's channel for live updates. showOrders is the central
 * step: it records each currency's position in the list, merges the per-account requests into one
 * stream and rebuilds the channel subscriptions. Account information that reaches showOrder or
 * showCancelled goes through showAccountInformation, which picks the detailed or the plain display
 * by maintenance margin. Every disposable is added to the interactor's subscriptions or
 * channelSubscriptions.
 */
package unnamed

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableFromIterable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

import mobi.gartator.ui.base.BasePresenter
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AccountsPresenter(context: Context,interactor: AccountInfoSource) : BasePresenter<OrderView2, AccountInfoSource>(), RateView2 {
  /**
   * Maps each currency code to its index in the latest accounts list and is handed to the view for
   * the detailed display. For example, [USD, BTC] gives {USD=0, BTC=1}. If a currency appears
   * twice, the later index overwrites the earlier one.
   */
  private val currencyIndices = HashMap<String,Int?>()
  /**
   * Null until showOrders receives a non-empty list. Once it is set, loadAccounts shows this list
   * again instead of refetching.
   */
  private var accounts: List<WalletAccount>? = null

  init {
    this.context=context
    this.interactor=interactor
    // Registers this presenter as the interactor's view before any load is started.
    interactor.view=this
  }

  override fun showError(throwable: Throwable) {
    view.hideLoading()
    view.showMessage(AppUtils.getErrorMessage(context, throwable))
    view.showEmpty()
  }

  override fun onSessionStateChanged(isSignedIn: Boolean) {
    if (isSignedIn) {
      loadAccounts()
    }
  }

  override fun showOrder(accountInformation: Account) {
    showAccountInformation(accountInformation)
  }

  fun loadAccounts() {
      // Without active subscriptions nothing is fetched, and the view drops its loading state and
      // shows the empty state.
      if (this.hasActiveSubscriptions()) {
        val disposable: Disposable
        // Fetches only when there is no cached list. A non-empty cache is shown directly and skips
        // the network.
        if (accounts == null || accounts!!.isEmpty()) {
          val accInteractor=interactor
          disposable=accInteractor
                  .dataManager
                  .fetchAccountsLive()
                  .map(BalancedAccountsMapper)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(BalancedAccountsConsumer(accInteractor),AccountsErrorConsumer(accInteractor))
          accInteractor.subscriptions.add(disposable);
        } else {
          showOrders(accounts!!);
          return
        }
      } else {
        view.hideLoading();
        view.showEmpty();
        return

      }

  }

  fun showAccountInformation(accountInformation: Account) {
    // A positive margin gets the detailed view with the currency index map. A zero or negative
    // margin gets the plain one.
    if (accountInformation.maintenanceMargin > 0) {
      view.showOrderDetails(accountInformation,currencyIndices);
    } else {
      view.showOrder(accountInformation);
    }
    
  }

  public override fun showOrders(accounts: List<WalletAccount>) {
      // An empty list only hides loading. The cache and the indices keep their previous values, so
      // loadAccounts can still reuse an older list.
      if (accounts.isEmpty()) {
        view.hideLoading();
      } else {
        this.accounts = accounts;
        // Cleared first so that currencies missing from the new list do not keep stale indices.
        currencyIndices.clear();
        accounts.forEachIndexed { index:Int,account:WalletAccount ->
          currencyIndices.put(account.currency, index)
        }
        // fetch the account information for each account currency
        val rateCurrencies = ArrayList<Single<Account>>();
        val ordInteractor=interactor
        val dataManager=ordInteractor

                .dataManager
        val ords=accounts
        // Only builds one Single per account. No request runs until the merge below subscribes to
        // them.
        ords.forEach {
                  val accPos=dataManager
                          .remoteApi
                          .getAccountInformationWithRawData(it.currency)
                          .flatMap(
                                  PositionMapper
                                  (dataManager))
                  rateCurrencies.add(accPos);
        }
        // Merges all the per-account requests into one stream that emits each Account as its
        // request completes, with unbounded demand. Errors go to ErrorPrinter2, and completion
        // goes to AccountsInfoLoadedAction.
        ordInteractor.subscriptions.add(Single.merge(FlowableFromIterable(rateCurrencies)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(CurrencyAccountInfoConsumer<Account>(ordInteractor), ErrorPrinter2
                        , AccountsInfoLoadedAction(ordInteractor), FlowableInternalHelper.RequestMax.INSTANCE))

        // subscribe to account state update
        ordInteractor.resetChannels();
                // After resetChannels, each account's channel gets a fresh subscription stored
                // under the channel name, so two accounts sharing a channel leave only the later
                // subscription in the map. Each event is mapped and then turned into account
                // information through a Single.
                ords.forEach{
                  val channel=it.pusherChannel
                  ordInteractor.channelSubscriptions[channel]=dataManager
                          .observeRate(ordInteractor.toString(), channel, JsonObject::class.java)
                          .map(PusherEventMapper(ordInteractor))
                          .flatMapSingle(AccountInfoMapper(ordInteractor))
                          .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountInfoConsumer(ordInteractor),PrintStackTraceConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                }

      }
    }

  /**
   * Unlike showError, this only hides loading and shows no message or empty view.
   */
  override fun showEmpty() {
    view.hideLoading()
  }

  public override fun showCancelled(accountInformation: Account){
    showAccountInformation(accountInformation)
  }}
