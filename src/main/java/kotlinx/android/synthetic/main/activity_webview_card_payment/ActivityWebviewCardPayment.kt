// Stand-in for the Kotlin Android Extensions package of layout activity_webview_card_payment:
// the views that WebViewCardPaymentActivity look up by id, typed as they use them.
package kotlinx.android.synthetic.main.activity_webview_card_payment

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews
import mobi.gartator.widgets.viewGroup.GartatorHeader

val Activity.header_view get() = SyntheticViews.find<GartatorHeader>(this, R.id.header_view)
val Activity.reload_button get() = SyntheticViews.find<View>(this, R.id.reload_button)
val Activity.buy_more_button get() = SyntheticViews.find<View>(this, R.id.buy_more_button)
val Activity.webview get() = SyntheticViews.find<WebView>(this, R.id.webview)
val Activity.error get() = SyntheticViews.find<TextView>(this, R.id.error)
