package unnamed

import android.webkit.WebView
import com.gartator.liquid.R
import mobi.gartator.ui.quickexchange.iframe.WebViewCardPaymentActivity

/** Runs a script in the card payment page (posted on the UI thread). */
class JavascriptRunnable(private val activity: WebViewCardPaymentActivity, private val script: String) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.webview)?.evaluateJavascript(script, null)
    }
}
