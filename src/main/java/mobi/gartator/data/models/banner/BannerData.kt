/*
 * Holds the display content for a banner. A fluent Builder collects nullable fields through
 * chained setters, and BannerData copies each one out through the Builder's getters when it is
 * constructed. Callers set only the fields they need, then pass the Builder to the constructor,
 * and anything left unset stays null. The BannerType enum gives each kind of banner a string
 * value.
 */
package mobi.gartator.data.models.banner

import unnamed.Currency
import unnamed.UserInfo

/**
 * Every property is read once at construction, so reassigning a Builder field afterwards leaves an
 * existing BannerData unchanged. The class is open, so subclasses can extend it.
 */
open class BannerData(builder: Builder) {
    val title = builder.getTitle()
    val subtitle = builder.getSubtitle()
    val iconRes = builder.getIconRes()
    val infoHeader = builder.getInfoHeader()
    val infoDescription = builder.getInfoDescription()
    val currency = builder.getCurrency()
    val userInfo = builder.getUserInfo()
    val bannerType = builder.getBannerType()
    val learnMoreText = builder.getLearnMoreText()
    val learnMoreLink = builder.getLearnMoreLink()

    /**
     * As a data class, the Builder gets equals, hashCode and copy over all ten fields. Each field
     * can also be passed straight to the constructor instead of through a setter.
     */
    data class Builder(
        private var title: String? = null,
        private var subtitle: String? = null,
        private var iconRes: Int? = null,
        private var infoHeader: String? = null,
        private var infoDescription: String? = null,
        private var currency: Currency? = null,
        private var userInfo: UserInfo? = null,
        private var bannerType: BannerType? = null,
        private var learnMoreText: String? = null,
        private var learnMoreLink: String? = null
    ) {

        // Each setter assigns its field and returns the same Builder, so calls chain. Passing null
        // clears a value that was set earlier.
        fun setBannerType(bannerType: BannerType?): Builder {
            this.bannerType = bannerType
            return this
        }

        fun setCurrency(currency: Currency?): Builder {
            this.currency = currency
            return this
        }

        // These getters serve BannerData's constructor, which reads every field through them.
        fun getBannerType() = bannerType
        fun getCurrency() = currency
        fun getIconRes() = iconRes
        fun getInfoDescription() = infoDescription
        fun getInfoHeader() = infoHeader
        fun getLearnMoreLink() = learnMoreLink
        fun getLearnMoreText() = learnMoreText
        fun getSubtitle() = subtitle
        fun getTitle() = title
        fun getUserInfo() = userInfo

        fun setIconRes(iconRes: Int?): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setInfoDescription(infoDescription: String?): Builder {
            this.infoDescription = infoDescription
            return this
        }

        fun setInfoHeader(infoHeader: String?): Builder {
            this.infoHeader = infoHeader
            return this
        }


        fun setLearnMoreLink(learnMoreLink: String?): Builder {
            this.learnMoreLink = learnMoreLink
            return this
        }

        fun setLearnMoreText(learnMoreText: String?): Builder {
            this.learnMoreText = learnMoreText
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setUserInfo(userInfo: UserInfo?): Builder {
            this.userInfo = userInfo
            return this
        }
    }

    /**
     * Each constant is paired with a lowercase string value, e.g. BuyCrypto maps to buy_crypto.
     */
    enum class BannerType(val value: String) {
        BuyCrypto("buy_crypto"),
        Referral("referral"),
        Fio("fio"),
        Earn("earn")
    }
}
