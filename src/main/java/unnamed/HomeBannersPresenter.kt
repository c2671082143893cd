/*
 * Builds the home screen banner cards in the order given by the interactor's remote list. Only the
 * buy-crypto card is made synchronously; referral, earn and FIO cards record their list index and
 * start an interactor request, and a later callback builds the card and places it at that index.
 * The FIO chain runs getFioAddressInfo, then showError on a missing-address error, getUserInfo,
 * showAccount, getCurrencyData and finally showCurrency. loadBanners reruns whenever the session
 * becomes active.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.data.models.banner.BannerData
import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.base.BasePresenter

class HomeBannersPresenter(
        bannersInteractor: BannersInteractor,
        context: Context
) : BasePresenter<BannerView, BannersInteractor>(), BannersInteractorOutput {

    /**
     * Stays null until showAccount runs; no code here clears it.
     */
    @JvmField
    var userInfo: UserInfo? = null
    /**
     * Each position is -1 until loadBanners meets that banner, then holds its index in the remote
     * list; with all features on, for [Fio, BuyCrypto, Earn] the FIO and earn positions become 0
     * and 2 while the first rendered list holds only the buy-crypto card.
     */
    @JvmField
    var fioBannerPosition = -1
    @JvmField
    var referralBannerPosition = -1
    @JvmField
    var earnBannerPosition = -1

    init {
        // The interactor is kept as subscriptions and given this presenter, so its results return
        // through the HomeBannersContract callbacks.
        interactor = bannersInteractor
        bannersInteractor.view = this
        this.context = context
    }

    override fun showHistory(earns: List<EarnProduct>) {
        // Needs a recorded earn position and at least one product; the subtitle uses only the
        // first product's apy.
        if (earnBannerPosition >= 0 && earns.isNotEmpty()) {
            val subtitle = getFormattedString(R.string.earn_earn_crypto_subtitle_save_and_earn, earns[0].apy.toString())
            val builder = BannerData.Builder()
            builder.setBannerType(BannerData.BannerType.Earn)
            builder.setTitle(getString2(R.string.earn_earn_crypto_title_earn_crypto))
            builder.setSubtitle(subtitle)
            builder.setIconRes(R.drawable.ic_earn_pot)
            val data = BannerData(builder)
            view!!.showBanner(data, earnBannerPosition)
        }
    }

    /**
     * Only a not-found error whose message equals the missing-FIO-address string, ignoring case,
     * continues the FIO chain; every other error is dropped without touching the view.
     */
    override fun showError(throwable: Throwable) {
        val message = AppUtils.getErrorMessage(context, throwable)
        if (AppUtils.isNotFoundError(throwable) && message != null) {
            if (message.equals(getString2(R.string.be_error_fio_address_not_exists), true)) {
                interactor.getUserInfo()
            }
        }
    }

    override fun showAccount(userInfo: UserInfo) {
        // Cached so showCurrency can attach the user to the FIO banner.
        this.userInfo = userInfo
        // The loaded FIO currency is delivered to showCurrency
        interactor.getCurrencyData()
    }

    // The banner order comes from the remote banner list; each entry is
    // matched against a BannerType and only the known ones are rendered
    fun loadBanners() {
        val list = interactor.bannerList
        val cardList = mutableListOf<BannerData>()
        // index counts every remote entry, including unknown or disabled ones, so stored positions
        // can skip numbers.
        list.forEachIndexed { index, name ->
            // Banner buy Crypto
            val data: BannerData? = when (name) {
                BannerData.BannerType.BuyCrypto.value -> {
                    // The only card built right away; it needs the quick exchange feature enabled.
                    if (SessionManager.getInstance(context).isFeatureEnabled(FeatureName.QUICK_EXCHANGE)) {
                        val builder = BannerData.Builder()
                        builder.setBannerType(BannerData.BannerType.BuyCrypto)
                        builder.setTitle(getString2(R.string.home_quick_exchange_buy_crypto_title))
                        builder.setSubtitle(getString2(R.string.home_quick_exchange_buy_crypto_subtitle))
                        builder.setIconRes(R.drawable.ic_home_card_visa)
                        BannerData(builder)
                    } else {
                        null
                    }
                }
                // Banner referral
                BannerData.BannerType.Referral.value -> {
                    // Always yields null here. The banner is built in showCurrencies once
                    // trade fees arrive.
                    if (hasActiveSubscriptions()) {
                        referralBannerPosition = index
                        interactor.getTradeFeeCommission()
                        null
                    } else {
                        null
                    }
                }
                // Banner fio
                BannerData.BannerType.Fio.value -> {
                    // The FIO banner is built in showCurrency, which needs both cached user info
                    // and a currency.
                    if (SessionManager.getInstance(context).isFeatureReadOnly(FeatureName.FIO_ADDRESS)) {
                        fioBannerPosition = index
                        interactor.getFioAddressInfo()
                        null
                    } else {
                        null
                    }
                }
                // Banner earn
                BannerData.BannerType.Earn.value -> {
                    // The earn card is then built by showHistory from the returned products.
                    if (SessionManager.getInstance(context).isFeatureEnabled(FeatureName.LIQUID_EARN)) {
                        earnBannerPosition = index
                        interactor.getAvailableEarnList()
                        null
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
            data?.let {
                cardList.add(it)
            }
        }
        when {
            // Only synchronously built cards count here, so hideBanners can run while referral,
            // earn or FIO requests are still pending.
            cardList.isNotEmpty() -> {
                view!!.showBanners(cardList)
            }
            else -> {
                view!!.hideBanners()
            }
        }
    }

    override fun showCurrencies(tradeFees: List<TradeFee>) {
        if (referralBannerPosition >= 0 && tradeFees.isNotEmpty()) {
            // Turns the first fee's charge fraction into a whole percent, truncating: 0.255
            // becomes 25.5, then "25".
            val rate = tradeFees[0].chargeValue.toBigDecimal().movePointRight(2).toInt().toString()
            val percent = getFormattedString(R.string.referral_home_label_percent_format, rate)
            val builder = BannerData.Builder()
            builder.setBannerType(BannerData.BannerType.Referral)
            builder.setTitle(getString2(R.string.home_referral_program_card_title))
            // The percent string from the first format is nested inside the subtitle format.
            builder.setSubtitle(getFormattedString(R.string.home_referral_program_card_subtitle, percent))
            builder.setIconRes(R.drawable.ic_referral)
            val data = BannerData(builder)
            view!!.showBanner(data, referralBannerPosition)
        }
    }

    override fun showCurrency(currency: Currency) {
        if (fioBannerPosition >= 0) {
            // Reading the field once into a local lets the null check cover the later setUserInfo
            // call.
            val user = userInfo
            // Nothing is shown until showAccount has cached user info.
            val data = when (user != null) {
                true -> {
                    val builder = BannerData.Builder()
                    builder.setBannerType(BannerData.BannerType.Fio)
                    builder.setTitle(getString2(R.string.home_integrate_fio_protocol_card_title))
                    builder.setSubtitle(getString2(R.string.home_integrate_fio_protocol_card_subtitle))
                    builder.setIconRes(R.drawable.ic_fio_logo)
                    builder.setInfoHeader(getString2(R.string.home_integrate_fio_protocol_tooltip_title))
                    builder.setInfoDescription(getString2(R.string.home_integrate_fio_protocol_tooltip_message))
                    builder.setLearnMoreText(getString2(R.string.home_integrate_fio_protocol_tooltip_learn_more))
                    builder.setLearnMoreLink(getString2(R.string.home_integrate_fio_protocol_tooltip_learn_more_url))
                    builder.setCurrency(currency)
                    builder.setUserInfo(user)
                    BannerData(builder)
                }
                false -> {
                    null
                }
            }
            if (data != null) {
                view!!.showBanner(data, fioBannerPosition)
            }
        }
    }

    override fun onSessionStateChanged(isActivated: Boolean) {
        // Deactivation leaves existing banners and stored positions as they are.
        if (isActivated) {
            loadBanners()
        }
    }
}
