/*
 * Hosts a card-payment web widget inside a WebView and relays the widget's events back to the
 * activity. onDeferredInit reads a title and a QuoteModel from the intent extras, parses the
 * model's quote JSON into a TapQexResponse, sets up the WebView with a JavaScript bridge, and
 * loads a URL from resources. When a page load first finishes, PageClient registers an event
 * callback in the page and injectWidget passes a built WidgetConfig to it. Events come back
 * through JsBridge.handleData, which runs on the UI thread and, on a success step, shows the
 * buy-more button and logs a tracking event. The scriptInjected and mainFrameFailed flags are
 * shared by the page client, the reload button and the error display.
 */
package mobi.gartator.ui.quickexchange.iframe

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import butterknife.ButterKnife
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.gartator.liquid.R
import io.jsonwebtoken.SignatureAlgorithm
import java.util.HashMap
import java.util.Locale
import kotlinx.android.synthetic.main.activity_webview_card_payment.*
import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.AppUtils
import unnamed.ColorResolver
import unnamed.FormatUtils
import unnamed.JavascriptRunnable
import unnamed.TapQexResponse
import unnamed.QuoteModel
import unnamed.RealtimeAuthPayload
import unnamed.SessionManager
import unnamed.StepEvent
import unnamed.TokenBuilder
import unnamed.TokenClaims
import unnamed.WidgetConfig

class WebViewCardPaymentActivity : BaseLoggedActivity() {

    private var screenTitle: String? = null
    private var pageUrl: String? = null
    /**
     * Name under which JsBridge is exposed as window.Android; the script injected in
     * onPageFinished refers to the same name, and onDestroy removes the interface by it.
     */
    private val jsInterfaceName: String = "Android"
    /**
     * Set on the first onPageFinished so that the event hook and the widget config are injected
     * only once per load; the reload button clears it so a reload injects again.
     */
    private var scriptInjected: Boolean = false
    /**
     * Set by a main-frame error so that the onPageFinished that follows a failed load keeps the
     * error text visible.
     */
    private var mainFrameFailed: Boolean = false
    private var widgetExtras: QuoteModel? = null
    private var widgetConfig: TapQexResponse? = null

    companion object {
        /**
         * Builds the analytics map from the event's transaction; when the transaction is null the
         * event is still logged, with an empty map. For sell currency "BTC" and receive currency
         * "USD", currencyPair becomes "BTCUSD". Market and payment method are fixed strings.
         */
        private fun trackQuickExchange(activity: WebViewCardPaymentActivity,
                                       stepEvent: StepEvent) {
            val config: TapQexResponse? = activity.widgetConfig
            val map = HashMap<String, Any?>()
            if (stepEvent.data.transaction != null) {
                val sell = stepEvent.data.transaction.sell
                val receive = stepEvent.data.transaction.receive
                val id = stepEvent.data.transaction.id
                val market = "spot"
                val paymentMethod = "Visa"
                val sellCurrency = sell.currency
                val receiveCurrency = receive.currency

                map["market"] = market
                map["payment_method"] = paymentMethod
                // Empty strings are logged as null, not as "".
                map["transaction_id"] = if (TextUtils.isEmpty(id)) null else id
                map["currencyPair"] = String.format(Locale.US, "%s%s", sellCurrency, receiveCurrency)
                map["exchange_currency"] = sellCurrency
                map["exchange_amount"] = sell.quantity
                map["receive_currency"] = if (TextUtils.isEmpty(receiveCurrency)) null else receiveCurrency
                map["receive_amount"] = if (TextUtils.isEmpty(receive.quantity)) null else receive.quantity

                // Rate and fee are parsed to double and re-formatted; a non-numeric string throws,
                // and handleData's catch records that exception.
                val priceString = config?.clientStatus?.value
                // rate is from clientStatus object
                map["rate"] = if (TextUtils.isEmpty(priceString)) null else FormatUtils.toPlainString2(priceString!!.toDouble())
                val feeString = config?.fee?.quantity
                // fee is from fee object
                map["fee"] = if (TextUtils.isEmpty(feeString)) null else FormatUtils.toPlainString2(feeString!!.toDouble())
            }
            activity.tracker.logEvent("quick exchange", map)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_card_payment)
        ButterKnife.bind(this)

        overridePendingTransition(R.anim.activity_popup_in, R.anim.activity_popup_stay)
    }

    override fun onDestroy() {
        // Removes the bridge before the activity is torn down, so the page can no longer call into
        // it.
        webview.removeJavascriptInterface(jsInterfaceName)
        super.onDestroy()
    }

    override fun isRecreateOnResumeEnabled(): Boolean = true

    override fun onDeferredInit() {
        header_view.setOnLeftIconClickListener(View.OnClickListener { finish() })

        fun exitToPreviousScreenWithError() {
            finish()
        }

        // The chain is true only when extras exist, the QuoteModel carries non-null quoteJson and
        // Gson parses it. A missing bundle, missing quote or parse failure gives null or false,
        // and the screen is closed. screenTitle defaults to "" when the extra is absent.
        if (intent.extras?.let {
                    it.getString("screen_title", "")
                            .let {
                                screenTitle = it
                            }
                    (it.getParcelable("qex_widget_extras") as QuoteModel?)
                            .let {
                                widgetExtras = it
                                it?.quoteJson
                            }
                }?.let {
                    try {
                        Gson().fromJson(it, TapQexResponse::class.java).let {
                            widgetConfig = it
                            true
                        }
                    } catch (e: Exception) {
                        // The unparsable JSON itself becomes the recorded exception's message.
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException(it))
                        false
                    }
                } != true) {
            exitToPreviousScreenWithError()
        }

        // A null or empty title hides the header entirely.
        if (FormatUtils.isNullOrEmpty(screenTitle)) {
            header_view.visibility = View.GONE
        } else {
            header_view.visibility = View.VISIBLE
            header_view.title = screenTitle
        }

        // Resets both flags so the next onPageFinished hides the error and injects the widget
        // again.
        reload_button.setOnClickListener({
            // hide the error and load the page again
            error.visibility = View.GONE
            reload_button.visibility = View.GONE
            mainFrameFailed = false
            webview.loadUrl(pageUrl)
            scriptInjected = false
        })

        buy_more_button.setOnClickListener({
            // RESULT_OK tells the caller the user asked to buy more.
            setResult(Activity.RESULT_OK)
            finish()
        })

        // JavaScript and DOM storage are enabled for the widget page, and the background matches
        // the theme so the blank view blends in while loading.
        webview.apply {
            webViewClient = PageClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(JsBridge(), jsInterfaceName)
            setBackgroundColor(AppUtils.getThemeColor(this@WebViewCardPaymentActivity, R.attr.background_screen_start))
        }

        pageUrl = getString(R.string.iframe_buy_crypto_url)
        webview.loadUrl(pageUrl)
    }

    /**
     * Builds the widget configuration and passes it to the page's initializeWidget function.
     */
    private fun injectWidget() {
        val gson = Gson()
        val configBuilder = WidgetConfig.Builder()
        configBuilder.withPublicApiKey(getString(R.string.qex_card_api_key))
        configBuilder.withPayoutMethod("LIQUID_WALLET")
        configBuilder.withUserType("LIQUID_USER_ID")
        // The cast requires appState to be a SessionManager; a different type throws here.
        configBuilder.withUserId((appState as SessionManager).userId)
        configBuilder.withQuotingScreenEnabled(false)
        // signed token of the logged in user, or null when there is none
        configBuilder.withIdentity((appState as SessionManager).loginResponse?.let {
            val payload = RealtimeAuthPayload("/realtime", it.id)
            val claims = HashMap<String, Any?>()
            claims["token_id"] = payload.tokenId
            claims["path"] = payload.path
            claims["device"] = payload.device
            claims["nonce"] = payload.nonce
            val tokenBuilder = TokenBuilder()
            tokenBuilder.claims = TokenClaims(claims)
            tokenBuilder.sign(SignatureAlgorithm.HS256, it.token.toByteArray())
            tokenBuilder.build()
        })

        if (widgetExtras != null) {
            val themeIndex = widgetExtras!!.themeIndex
            // themeIndex selects an entry of ColorResolver.themes directly, so it must be within
            // that list's range.
            val theme = ColorResolver.themes[themeIndex]
            configBuilder.withTheme(theme)

            val quote = widgetConfig
            val side = widgetExtras!!.side
            // Side and quote are added together or not at all.
            if (quote != null && side != null) {
                // must be set at the same time
                configBuilder.withSide(side)
                configBuilder.withQuote(quote)
            }

            val userLocale = widgetExtras!!.userLocale
            if (userLocale != null) {
                configBuilder.withUserLocale(userLocale)
            }
        }
        // The config is serialised twice: the inner toJson gives JSON text and the outer one turns
        // that text into a quoted JavaScript string literal, which JSON.parse turns back into an
        // object. For example {"a":1} becomes "{\"a\":1}" in the script.
        runOnUiThread(JavascriptRunnable(this,
                "window.initializeWidget(JSON.parse(" +
                        gson.toJson(gson.toJson(WidgetConfig(configBuilder))) +
                        "));"))
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageFinished(webview: WebView, url: String) {
            super.onPageFinished(webview, url)

            // After a failed main-frame load the error stays visible; otherwise any earlier error
            // is hidden.
            if (!mainFrameFailed) {
                error.visibility = View.GONE
            }
            // Shows the web view unless the error is showing.
            webview.visibility = if (error.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            if (!scriptInjected) {
                scriptInjected = true

                // forwards the widget's events to the JavaScript interface
                runOnUiThread(JavascriptRunnable(this@WebViewCardPaymentActivity,
                        "window.onWidgetEvent((event) => window.$jsInterfaceName.handleData(JSON.stringify(event)));"))
                // Runs after the callback is registered, so events raised while the widget
                // initialises reach the bridge.
                injectWidget()
            }
        }

        override fun onReceivedError(webview: WebView, request: WebResourceRequest,
                                     webResourceError: WebResourceError) {
            super.onReceivedError(webview, request, webResourceError)

            // Only main-frame failures show the error; failed sub-resources are ignored.
            if (request.isForMainFrame()) {
                // On M and later the message includes the WebView's own error description in
                // brackets.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    error.text = String.format(Locale.getDefault(), "%s (%s)",
                            getStringRes(R.string.web_view_error_unavailable),
                            webResourceError.description)
                } else {
                    error.text = getStringRes(R.string.web_view_error_unavailable)
                }
                error.visibility = View.VISIBLE
                reload_button.visibility = View.VISIBLE
                mainFrameFailed = true
            }
        }
    }

    private inner class JsBridge {
        // receives the widget's events as JSON
        @JavascriptInterface
        fun handleData(eventData: String) {
            runOnUiThread {
                try {
                    val event: StepEvent? = Gson().fromJson(eventData, StepEvent::class.java)
                    // Only step_transition events are handled: funding does nothing, quoting
                    // closes the screen, and success shows the buy-more button and tracks the
                    // exchange.
                    if (event != null && event.event == ("step_transition")) {
                        when (event.data.step) {
                            "funding" -> { }
                            "quoting" -> { finish() }
                            "success" -> {
                                buy_more_button.visibility = View.VISIBLE
                                trackQuickExchange(this@WebViewCardPaymentActivity, event)
                                // lastScreen is set before the screen name changes.
                                tracker.lastScreen = "quick_exchange_400"
                                setScreenName("quick_exchange_700")
                            }
                        }
                    }
                } catch (fail: Exception) {
                    // Any parse or tracking failure is recorded with the raw event JSON as the
                    // message, and the event is dropped.
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(eventData))
                }
            }
        }
    }

    override fun finish() {
        // Every finish, including those from the bridge and from a failed extras parse, plays the
        // popup exit animation.
        super.finish()
        overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out)
    }
}
