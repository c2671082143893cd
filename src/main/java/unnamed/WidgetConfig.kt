/*
 * Builds a widget configuration object whose private fields carry Gson SerializedName keys, so
 * serializing it gives nested JSON. A mutable Builder collects flat values through chained with*
 * setters. The constructor reads the builder once in init and copies the values into the top-level
 * fields. It also spreads some values into nested objects: user type, user id and payout method go
 * under payout_settlement, the quoting flag under render_views, and the identity string under
 * identity.liquid_user_jwt.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class WidgetConfig(builder: Builder) {

    /**
     * Each field defaults to null, or false for the quoting flag, so an empty Builder still builds
     * a valid config. Every setter returns the same instance for chaining. Because the fields are
     * public vars, they can also be set directly. Changes made after the WidgetConfig is built
     * have no effect on it.
     */
    data class Builder(
        var publicApiKey: String? = null,
        var theme: String? = null,
        var side: String? = null,
        var payoutMethod: String? = null,
        var userType: String? = null,
        var userId: String? = null,
        var quote: TapQexResponse? = null,
        var quotingScreenEnabled: Boolean = false,
        var identity: String? = null,
        var userLocale: String? = null
    ) {

        fun withIdentity(identity: String?): Builder {
            this.identity = identity
            return this
        }

        fun withPayoutMethod(payoutMethod: String?): Builder {
            this.payoutMethod = payoutMethod
            return this
        }

        fun withPublicApiKey(publicApiKey: String?): Builder {
            this.publicApiKey = publicApiKey
            return this
        }

        fun withQuote(quote: TapQexResponse?): Builder {
            this.quote = quote
            return this
        }

        fun withQuotingScreenEnabled(isEnable: Boolean): Builder {
            this.quotingScreenEnabled = isEnable
            return this
        }

        fun withSide(side: String?): Builder {
            this.side = side
            return this
        }

        fun withTheme(theme: String?): Builder {
            this.theme = theme
            return this
        }

        fun withUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun withUserLocale(userLocale: String?): Builder {
            this.userLocale = userLocale
            return this
        }

        fun withUserType(userType: String?): Builder {
            this.userType = userType
            return this
        }
    }

    /**
     * The nested objects are created as the class is set up, so init can assign into them without
     * null checks. They are always serialized as objects, even when every inner value is null.
     * Under Gson's default settings, the null inner values are left out.
     */
    @SerializedName("payout_settlement")
    private var payoutSettlement: PayoutSettlement = PayoutSettlement()

    @SerializedName("render_views")
    private var renderView: RenderView = RenderView()

    @SerializedName("identity")
    private var identity: Identity = Identity()

    @SerializedName("public_api_key")
    private var publicApiKey: String? = null

    @SerializedName("theme")
    private var theme: String? = null

    @SerializedName("side")
    private var side: String? = null

    @SerializedName("quote")
    private var quote: TapQexResponse? = null

    @SerializedName("user_locale")
    private var userLocale: String? = null


    /**
     * Property initializers run before this block in declaration order, so the nested objects
     * above already exist here.
     */
    init {
        publicApiKey = builder.publicApiKey
        theme = builder.theme
        side = builder.side
        quote = builder.quote
        // The builder's userType and userId become account_key.type and account_key.value in the
        // JSON.
        payoutSettlement.inputParameters.accountKey.type = builder.userType
        payoutSettlement.inputParameters.accountKey.value = builder.userId
        payoutSettlement.method = builder.payoutMethod
        renderView.quotingScreenEnabled = builder.quotingScreenEnabled
        identity.liquidUserJwt = builder.identity
        userLocale = builder.userLocale
    }

    data class PayoutSettlement(@SerializedName("method")
                                var method: String? = null,
                                @SerializedName("input_parameters")
                                var inputParameters: InputParameters = InputParameters())

    data class InputParameters(@SerializedName("account_key")
                               var accountKey: AccountKey = AccountKey())

    data class AccountKey(@SerializedName("type")
                          var type: String? = null,
                          @SerializedName("value")
                          var value: String? = null)

    /**
     * The Kotlin name differs from the JSON key: it is written as "quoting".
     */
    data class RenderView(@SerializedName("quoting")
                          var quotingScreenEnabled: Boolean = false)

    data class Identity(@SerializedName("liquid_user_jwt")
                        var liquidUserJwt: String? = null)

}
