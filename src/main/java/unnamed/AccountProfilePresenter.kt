/*
 * Builds the account profile screen from loaded user info. showProfile stores the user, lists
 * trade features, and fills the shared rows list with deposit and withdraw permission rows based
 * on SessionManager feature flags. It then starts four accumulative-limit requests, zipped into
 * one AvatarInfo and passed to ApiResponseHandler. showAvatar takes such an AvatarInfo and adds
 * limit rows to the same list, using the four enabled flags. Those flags and rows are written by
 * showProfile, so showAvatar places limit rows correctly only after showProfile has built the
 * list.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.data.models.user.Type
import mobi.gartator.ui.base.BasePresenter

class AccountProfilePresenter(context: Context, accountVerificationInteractor: UserInfoPresenter) : BasePresenter<AccountProfileView, UserInfoPresenter>(), AccountProfileContract {

    /**
     * Null until showProfile runs. onSessionStateChanged reloads only while it is null, and
     * showSettings sets hasBalance on it.
     */
    var userInfo: UserInfo? = null
    /**
     * showProfile sets each flag from isFeatureReadOnly, but only when that feature is not
     * unavailable; otherwise the flag keeps its previous value. showAvatar reads the flags to
     * choose which limit rows to add.
     */
    var depositFiatEnabled = false
    var depositCryptoEnabled = false
    var withdrawFiatEnabled = false
    var withdrawCryptoEnabled = false
    /**
     * showProfile clears and refills this list and showAvatar adds limit rows to it; the same list
     * goes to showCommissionList both times.
     */
    val rows = ArrayList<BasicPermission>()

    /**
     * Lazy, so the context is read at first use rather than at construction.
     */
    val enabledText: String by lazy { context.getString(R.string.account_profile_tv_trade_enabled) }
    val disabledText: String by lazy { context.getString(R.string.account_profile_tv_trade_disabled) }

    /**
     * Links both ways: the interactor becomes this presenter's interactor and receives this
     * presenter as its view.
     */
    init {
        interactor = accountVerificationInteractor
        accountVerificationInteractor.view = this
        this.context = context
    }

    override fun showAvatar(avatarInfo: AvatarInfo?) {
        // A null avatarInfo leaves rows and the view unchanged.
        if (avatarInfo != null) {
            // Limit rows are inserted right after the matching enabled permission row
            if (depositCryptoEnabled && depositFiatEnabled && Type.Unlimited.type.equals(avatarInfo.depositFiat.depositLimit?.type, ignoreCase = true)) {
                val row = BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_fiat), enabledText)
                // The row is found by equality with a freshly built row; if none matches, indexOf
                // returns -1, so the limit row goes to index 0.
                val index = rows.indexOf(row) + 1
                rows.add(index, BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_limit), mContext.getString(R.string.account_profile_tv_unlimited)))
            } else {
                // The crypto row is inserted before the fiat row is looked up, so the fiat index
                // reflects the shift. Example: [deposit crypto, deposit fiat, withdraw crypto,
                // withdraw fiat] gets the crypto limit at 1; fiat is then found at 2 and its limit
                // goes to 3.
                if (depositCryptoEnabled) {
                    val row = BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_crypto), enabledText)
                    val index = rows.indexOf(row) + 1
                    rows.add(index, BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_crypto_limit), formatLimit(avatarInfo.depositCrypto)))
                }
                if (depositFiatEnabled) {
                    val row = BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_fiat), enabledText)
                    val index = rows.indexOf(row) + 1
                    rows.add(index, BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_fiat_limit), formatLimit(avatarInfo.depositFiat)))
                }
            }
            // Withdraw limit rows are appended at the end, not placed after their permission rows.
            // When both withdrawals are enabled and the fiat limit is per-day, one daily row is
            // built from the fiat amount and currency.
            if (withdrawCryptoEnabled && withdrawFiatEnabled && Type.PerDay.type.equals(avatarInfo.withdrawFiat.withdrawLimit?.type, ignoreCase = true)) {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_daily_withdraw_limit), mContext.getString(R.string.account_profile_tv_usd_equivalent, avatarInfo.withdrawFiat.withdrawLimit?.amount, avatarInfo.withdrawFiat.withdrawLimit?.currency)))
            } else {
                // Each side gets its own row only when its limit type is Accumulative or PerDay;
                // any other type adds nothing.
                if (withdrawCryptoEnabled && (Type.Accumulative.type.equals(avatarInfo.withdrawCrypto.withdrawLimit?.type, ignoreCase = true) || Type.PerDay.type.equals(avatarInfo.withdrawCrypto.withdrawLimit?.type, ignoreCase = true))) {
                    rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_crypto_limit), mContext.getString(R.string.account_profile_tv_usd_equivalent, avatarInfo.withdrawCrypto.withdrawLimit?.amount, avatarInfo.withdrawCrypto.withdrawLimit?.currency)))
                }
                if (withdrawFiatEnabled && (Type.Accumulative.type.equals(avatarInfo.withdrawFiat.withdrawLimit?.type, ignoreCase = true) || Type.PerDay.type.equals(avatarInfo.withdrawFiat.withdrawLimit?.type, ignoreCase = true))) {
                    rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_fiat_limit), mContext.getString(R.string.account_profile_tv_usd_equivalent, avatarInfo.withdrawFiat.withdrawLimit?.amount, avatarInfo.withdrawFiat.withdrawLimit?.currency)))
                }
            }
            view!!.showCommissionList(rows)
        }
    }

    /**
     * Loads only for an opened session with no cached user, so reopening after a successful load
     * does not fetch again.
     */
    override fun onSessionStateChanged(opened: Boolean) {
        if (opened && userInfo == null) {
            interactor?.loadUserInfo()
        }
    }

    /**
     * Example: an empty amount with a type matching Unlimited gives the unlimited text, while
     * amount "500" gives the USD-equivalent string with that amount and the currency. A null dv
     * makes amount null, which fails the Unlimited check and is formatted with null arguments.
     */
    fun formatLimit(dv: DepositLimitResponse?): String {
        // Falls back to the limit type when no amount is given
        val amount = if (dv?.depositLimit?.amount.isNullOrEmpty()) dv?.depositLimit?.type else dv?.depositLimit?.amount
        return if (Type.Unlimited.type.equals(amount, ignoreCase = true)) mContext.getString(R.string.account_profile_tv_unlimited) else mContext.getString(R.string.account_profile_tv_usd_equivalent, amount, dv?.depositLimit?.currency)
    }

    override fun showProfile(userInfo: UserInfo) {
        this.userInfo = userInfo
        // For a pending status (any case), details are not shown here. Accounts are fetched on the
        // io scheduler and observed on the main thread, and showSettings is where this class shows
        // details from an AccountsResponse.
        if (userInfo.status.equals("pending", ignoreCase = true)) {
            // The cast throws ClassCastException if dataManager is not a ServicePresenter.
            val preferencesPresenter: ServicePresenter = interactor.dataManager as ServicePresenter
            val flowable: Single<AccountsResponse> = preferencesPresenter.getAccounts()
            val consumer = AccountsConsumer<AccountsResponse>(interactor)
            interactor.subscriptions.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, ProfileAccountsErrorConsumer(interactor)))
        } else {
            view?.apply {
                hideLoading()
                showContent()
                showDetails(userInfo)
            }
        }
        // Adds one option for each feature that is not unavailable, in a fixed order, each marked
        // with whether the feature is read-only.
        val options = ArrayList<TradePermission>()
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.QUICK_EXCHANGE)) {
            val option = mContext.getString(R.string.account_profile_tv_buy_swap)
            options.add(TradePermission(R.drawable.ic_menu_qex, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.QUICK_EXCHANGE)))
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.LIQUID_EARN)) {
            val option = mContext.getString(R.string.account_profile_tv_earn)
            options.add(TradePermission(R.drawable.ic_menu_earn, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.LIQUID_EARN)))
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.TRADING_SPOT)) {
            val option = mContext.getString(R.string.account_profile_tv_spot_trade)
            options.add(TradePermission(R.drawable.ic_menu_spot, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.TRADING_SPOT)))
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.TRADING_MARGIN)) {
            val option = mContext.getString(R.string.account_profile_tv_margin_trade)
            options.add(TradePermission(R.drawable.ic_menu_margin, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.TRADING_MARGIN)))
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.TRADING_INFINITY)) {
            val option = mContext.getString(R.string.account_profile_tv_infinity_trade)
            options.add(TradePermission(R.drawable.ic_menu_infinity, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.TRADING_INFINITY)))
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.TRADING_PERPETUAL)) {
            val option = mContext.getString(R.string.account_profile_tv_perpetual_trade)
            options.add(TradePermission(R.drawable.ic_menu_perpetual, option, SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.TRADING_PERPETUAL)))
        }
        view!!.showAccountList(options)
        // Rebuilt on every call, so limit rows added earlier by showAvatar are dropped before the
        // permission rows are added again.
        rows.clear()
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.DEPOSIT_CRYPTO)) {
            depositCryptoEnabled = SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.DEPOSIT_CRYPTO)
            if (depositCryptoEnabled) {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_crypto), enabledText))
            } else {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_crypto), disabledText))
            }
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.DEPOSIT_FIAT)) {
            depositFiatEnabled = SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.DEPOSIT_FIAT)
            if (depositFiatEnabled) {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_fiat), enabledText))
            } else {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_deposit_fiat), disabledText))
            }
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.WITHDRAWAL_CRYPTO)) {
            withdrawCryptoEnabled = SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.WITHDRAWAL_CRYPTO)
            if (withdrawCryptoEnabled) {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_crypto), enabledText))
            } else {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_crypto), disabledText))
            }
        }
        if (!SessionManager.getInstance(mContext).isFeatureUnavailable(FeatureName.WITHDRAWAL_FIAT)) {
            withdrawFiatEnabled = SessionManager.getInstance(mContext).isFeatureReadOnly(FeatureName.WITHDRAWAL_FIAT)
            if (withdrawFiatEnabled) {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_fiat), enabledText))
            } else {
                rows.add(BasicPermission(mContext.getString(R.string.account_profile_tv_withdraw_fiat), disabledText))
            }
        }
        view!!.showCommissionList(rows)
        val preferencesPresenter: ServicePresenter = interactor.dataManager as ServicePresenter
        val accountDepositCrypto = preferencesPresenter.remoteApi.accumulativeDepositCrypto.subscribeOn(Schedulers.io())
        val accountDepositFiat = preferencesPresenter.remoteApi.accumulativeDepositFiat.subscribeOn(Schedulers.io())
        val accountWithDrawCrypto = preferencesPresenter.remoteApi.accumulativeWithdrawCrypto.subscribeOn(Schedulers.io())
        val accountWithDrawFiat = preferencesPresenter.remoteApi.accumulativeWithdrawFiat.subscribeOn(Schedulers.io())
        // Single.zip subscribes to all four requests on io, waits for every result and combines
        // them with CombineFourFunction. If any one fails, the error consumer receives the error
        // instead.
        interactor.subscriptions.add(Single.zip(accountDepositCrypto, accountDepositFiat, accountWithDrawCrypto, accountWithDrawFiat, CombineFourFunction).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiResponseHandler<AvatarInfo>(interactor), PresenterErrorConsumer(interactor)))
        // Only the first matching branch runs. The first branch takes every unverified user who is
        // not banned, so the under-review and rejected branches are reached only for verified,
        // non-banned users.
        when {
            !userInfo.isVerified() && !userInfo.status.equals("banned", ignoreCase = true) -> {
                view!!.showRetry()
            }
            userInfo.status.equals("banned", ignoreCase = true) -> {
                view!!.showRefreshing()
            }
            userInfo.isUnderReview() -> {
                view!!.hideContent()
            }
            userInfo.isRejected() -> {
                view!!.showEmptyState()
            }
        }

    }

    override fun showSettings(accounts: AccountsResponse) {
        // True if any crypto or fiat account has a positive balance; empty lists give false. A
        // null userInfo skips the assignment.
        userInfo?.hasBalance = accounts.cryptoAccounts.any { it.balance > 0 } || accounts.fiatAccounts.any { it.balance > 0 }
        // Loading is hidden and content shown even when userInfo is null; only showDetails is
        // skipped.
        view?.apply {
            hideLoading()
            showContent()
            userInfo?.let { showDetails(it) }
        }
    }

    /**
     * Unlike showWarning, this also hides the loading state before showing the message.
     */
    override fun showLoadError(throwable: Throwable) {
        view?.hideLoading()
        view?.showError(AppUtils.getErrorMessage(mContext, throwable))
    }

    override fun showWarning(e: Throwable?) {
        view?.showError(AppUtils.getErrorMessage(mContext, e))
    }


    /** The presenter's context, under the name this file uses. */
    private val mContext: Context
        get() = context
}
