package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import co.lokalise.android.sdk.LokaliseResources
import com.gartator.liquid.R
import io.jsonwebtoken.SignatureAlgorithm
import io.reactivex.Maybe
import mobi.gartator.ui.accountprofile.AccountProfileFragment
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.dialog.warning.WarningDialog
import mobi.gartator.ui.earn.dashboard.EarnDashboardFragment
import mobi.gartator.ui.home.HomeFragment
import mobi.gartator.ui.main.MainActivity
import mobi.gartator.ui.market.MarketFragment
import mobi.gartator.ui.order.OrdersFragment
import mobi.gartator.ui.positions.PositionsFragment
import mobi.gartator.ui.quickexchange.QuickExchangeActivity
import mobi.gartator.ui.quickexchange.QuickExchangeFragment
import mobi.gartator.ui.setting.SettingFragment
import mobi.gartator.ui.setting.userfees.UserFeesFragment
import mobi.gartator.ui.wallet.WalletFragment
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.HttpException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import okio.source

/**
 * The app's shared helpers: theme colours and dimensions, dialogs, error messages, number parsing
 * and rounding, analytics parameter maps, bitmaps and files. The same helper is also named
 * ResourceUtils in some files.
 */
object AppUtils {

    /** Created on first use by FormatUtils.getLocalizedString. */
    @JvmField
    var lokaliseResources: LokaliseResources? = null

    /** This build's version name, as the about screen shows it. */
    const val APP_VERSION = "1.15.0.2"

    // Main screens by the "fragment_type" that MainActivity and the menu use.
    const val TYPE_ACCOUNT = 0
    const val TYPE_FEE_TIER = 1
    const val TYPE_HOME = 2
    const val TYPE_MARKETS = 3
    const val TYPE_ORDERS = 4
    const val TYPE_SPOT = 5
    const val TYPE_MARGIN = 6
    const val TYPE_INFINITY = 7
    const val TYPE_PERPETUAL = 8
    const val TYPE_QUICK_EXCHANGE = 9
    const val TYPE_WALLET = 10
    const val TYPE_SETTINGS = 11
    const val TYPE_POSITIONS = 12
    const val TYPE_EARN = 13

    // ---------------------------------------------------------------- theme and dimensions

    /** The colour a theme attribute resolves to, or black when the context or attribute is missing. */
    @JvmStatic
    fun getThemeColor(context: Context?, attr: Int): Int {
        if (context == null) return Color.BLACK
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.BLACK
        return if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else if (value.resourceId != 0) {
            ContextCompat.getColor(context, value.resourceId)
        } else {
            value.data
        }
    }

    @JvmStatic
    fun getColorFromAttr(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPxInt(context: Context?, dp: Int): Int = Math.round(dp * resources(context).displayMetrics.density)

    @JvmStatic
    fun getDimensionPixelSize(context: Context?, resId: Int): Int = resources(context).getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionPixelSize2(context: Context?, resId: Int): Int = resources(context).getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimension(context: Context?, resId: Int): Float = resources(context).getDimension(resId)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = resources(context)
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The screen height less the status bar. */
    @JvmStatic
    fun getContentHeight(activity: Activity?): Int =
        resources(activity).displayMetrics.heightPixels - getStatusBarHeight(activity)

    @JvmStatic
    fun getTextLabelWidth(paint: Paint, text: String?): Float = paint.measureText(text ?: "")

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    // ---------------------------------------------------------------- views

    /** The ancestor that many levels up (1 is the parent). */
    @JvmStatic
    fun getAncestor(view: View, levels: Int): ViewGroup? {
        var current: View? = view
        for (i in 0 until levels) {
            current = current?.parent as? View
        }
        return current as? ViewGroup
    }

    /** Shows or hides the view with an animated layout change of the container. */
    @JvmStatic
    fun animateViewTransition(container: ViewGroup?, view: View, show: Boolean, duration: Long) {
        if (container != null) {
            TransitionManager.beginDelayedTransition(container, AutoTransition().setDuration(duration))
        }
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun animateVisibility(container: ViewGroup?, view: View, show: Boolean) {
        if (container != null) {
            TransitionManager.beginDelayedTransition(container)
        }
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Underlines the text, as its callers' links (DepositEdgeInfoView's underlinesTv, the skip link) read. */
    @JvmStatic
    fun setStrikeThrough(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /** Puts the drawable at the end of the text, tinted with the colour. */
    @JvmStatic
    fun setEndDrawableWithTint(context: Context?, textView: TextView, drawableRes: Int, color: Int) {
        val ctx = context ?: textView.context
        val drawable = ContextCompat.getDrawable(ctx, drawableRes)?.mutate() ?: return
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, color)
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], wrapped, current[3])
    }

    /**
     * Replaces every URL span of the text with the given clickable span, over the same range. A span
     * marks one range only, so each link after the first gets its own span acting as the given one.
     */
    @JvmStatic
    fun replaceUrlSpan(builder: SpannableStringBuilder, span: Any) {
        for ((index, urlSpan) in builder.getSpans(0, builder.length, URLSpan::class.java).withIndex()) {
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            val flags = builder.getSpanFlags(urlSpan)
            builder.removeSpan(urlSpan)
            val linkSpan = if (index == 0 || span !is ClickableSpan) span else object : ClickableSpan() {
                override fun onClick(widget: View) = span.onClick(widget)
                override fun updateDrawState(ds: TextPaint) = span.updateDrawState(ds)
            }
            builder.setSpan(linkSpan, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
        }
    }

    /** The view's bounds on the screen. */
    @JvmStatic
    fun getViewRect(view: View): android.graphics.RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return android.graphics.RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat()
        )
    }

    /** Sets the font on the text of the tab at the position. */
    @JvmStatic
    fun setTabTypeface(tabLayout: com.google.android.material.tabs.TabLayout, position: Int, fontRes: Int) {
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val tabView = tabStrip.getChildAt(position) as? ViewGroup ?: return
        val typeface = androidx.core.content.res.ResourcesCompat.getFont(tabLayout.context, fontRes)
        for (i in 0 until tabView.childCount) {
            (tabView.getChildAt(i) as? TextView)?.typeface = typeface
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Text of a value with its sign, symbol and display style, coloured by sign: the zero colour
     * when isZero, else the increase colour for a positive and the decrease colour for a negative.
     */
    @JvmStatic
    fun setPrecisionText(
        textView: TextView, value: Double, isZero: Boolean, symbol: String?, precision: Int,
        displayStyle: String?, increaseColor: Int, decreaseColor: Int, zeroColor: Int
    ) {
        val number = FormatUtils.formatByScaleMode(displayStyle ?: "", abs(value), precision, precision)
        textView.text = FormatUtils.formatSignedValue(true, value, (symbol ?: "") + number, false)
        textView.setTextColor(if (isZero) zeroColor else if (value > 0) increaseColor else decreaseColor)
        textView.visibility = View.VISIBLE
    }

    /** Text of a value with its symbol and display style. */
    @JvmStatic
    fun setPrecisionTextSimple(textView: TextView, value: Double, symbol: String?, precision: Int, displayStyle: String?) {
        val number = FormatUtils.formatByScaleMode(displayStyle ?: "", abs(value), precision, precision)
        textView.text = FormatUtils.formatSignedValue(false, value, (symbol ?: "") + number, false)
        textView.visibility = View.VISIBLE
    }

    /** Puts the signed value (two decimals) into the format, coloured by its sign. */
    @JvmStatic
    fun setSignedText(textView: TextView, format: String, value: Double, increaseColor: Int, decreaseColor: Int) {
        val signed = FormatUtils.formatSignedValue(true, value, FormatUtils.formatWithGrouping(abs(value), 2), false)
        textView.text = String.format(Locale.US, format, signed)
        textView.setTextColor(if (value < 0) decreaseColor else increaseColor)
        textView.visibility = View.VISIBLE
    }

    // ---------------------------------------------------------------- dialogs and messages

    /** Shows the dialog unless it is already added, or there is no fragment manager. */
    @JvmStatic
    fun showDialogIfNotAdded(dialog: DialogFragment?, fragmentManager: FragmentManager?) {
        if (dialog == null || fragmentManager == null) return
        if (dialog.isAdded || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment?, fragmentManager: FragmentManager?) {
        if (dialog == null || fragmentManager == null || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    @JvmStatic
    fun showNationalityPicker(picker: DialogFragment?, fragmentManager: FragmentManager?) =
        showDialogIfNotAdded(picker, fragmentManager)

    /** A progress spinner on a transparent, untitled dialog. */
    @JvmStatic
    fun createLoadingDialog(context: Context?): Dialog {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(context))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun fragmentActivity(context: Context?): FragmentActivity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    private fun warningDialog(message: String?, title: String?, cancelable: Boolean): WarningDialog {
        val args = Bundle()
        args.putString("message_key", message)
        args.putString("title_key", title)
        args.putBoolean("is_cancelable", cancelable)
        return GeneralUtils.createWarningDialog(args)
    }

    /** Shows the dialog on the activity behind the context; nothing when there is none. */
    @JvmStatic
    fun showWarningDialogOnActivity(context: Context?, dialog: WarningDialog) {
        val activity = fragmentActivity(context) ?: return
        if (activity.isFinishing) return
        showDialogIfNotAdded(dialog, activity.supportFragmentManager)
    }

    @JvmStatic
    fun showWarningDialog(context: Context?, message: String?, title: String?) =
        showWarningDialogOnActivity(context, warningDialog(message, title, true))

    @JvmStatic
    fun showNoticeDialog(context: Context?, message: String?, title: String?) = showWarningDialog(context, message, title)

    /** A warning for the message; a missing-permission message gets the permission dialog instead. */
    @JvmStatic
    fun showWarningOrPermissionDialog(context: Context?, message: String?) {
        if (context == null) return
        if (message != null && message.equals(context.getString(R.string.notice_permission_denied_message), ignoreCase = true)) {
            showPermissionDialog(context)
        } else {
            showWarningDialogOnActivity(context, warningDialog(message, null, true))
        }
    }

    @JvmStatic
    fun warningOrPermissionDialog(context: Context?, message: String?) = showWarningOrPermissionDialog(context, message)

    /** Tells the user the account lacks the permission for the action. */
    @JvmStatic
    fun showPermissionDialog(context: Context?) {
        if (context == null) return
        showWarningDialogOnActivity(
            context, warningDialog(
                context.getString(R.string.notice_permission_denied_message),
                context.getString(R.string.notice_permission_denied_title), true
            )
        )
    }

    /** Tells a guest to sign in first. */
    @JvmStatic
    fun showLoginDialog(context: Context?) {
        if (context == null) return
        showWarningDialog(context, context.getString(R.string.notice_login_required_message), context.getString(R.string.notice_login_required_title))
    }

    @JvmStatic
    fun showTradeNotAllowed(context: Context?) {
        if (context == null) return
        showWarningDialog(context, context.getString(R.string.notice_trade_not_allowed_message), context.getString(R.string.notice_trade_not_allowed_title))
    }

    /** A warning whose dismissal runs the listener; cancelable (Back) when dismissWithWebViewBack. */
    @JvmStatic
    fun showDismissableWarningDialog(
        context: Context?, error: String?, dismissWithWebViewBack: Boolean,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        val dialog = warningDialog(error, null, dismissWithWebViewBack)
        dialog.dismissListener = onDismissListener
        showWarningDialogOnActivity(context, dialog)
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showWarningDialogOnActivity(context, warningDialog(message, null, true))

    @JvmStatic
    fun displayMessage(context: Context?, message: String?) = showMessage(context, message)

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // ---------------------------------------------------------------- errors

    @JvmStatic
    fun isNotFoundError(error: Throwable?): Boolean = error is HttpException && error.code() == 404

    @JvmStatic
    fun isUnprocessableError(error: Throwable?): Boolean = error is HttpException && error.code() == 422

    /** Up to byteCount bytes of an HTTP error's body, leaving the body itself unread; null for other errors. */
    @JvmStatic
    fun peekErrorBody(error: Throwable?, byteCount: Long): ResponseBody? {
        if (error !is HttpException) return null
        val body = error.response()?.errorBody() ?: return null
        val peeked = body.source().peek()
        peeked.request(byteCount)
        return okio.Buffer().apply { write(peeked, minOf(byteCount, peeked.buffer.size)) }.asResponseBody(body.contentType())
    }

    /**
     * The message to show for a failure. An HTTP error body's "message" (or first of "errors") is
     * looked up as a translation key ("be_error_" + key, then the key itself) and else shown as it
     * is; 401 is the authentication notice; no connection has its own notice.
     */
    @JvmStatic
    fun getErrorMessage(context: Context?, error: Throwable?): String {
        if (context == null) return error?.message ?: ""
        when (error) {
            is HttpException -> {
                if (error.code() == 401) return context.getString(R.string.notice_authentication_error_content)
                val serverMessage = readServerMessage(error)
                if (!serverMessage.isNullOrEmpty()) {
                    val key = serverMessage.trim().lowercase(Locale.US).replace(Regex("[^a-z0-9_]+"), "_")
                    return FormatUtils.getLocalizedString("be_error_$key", context)
                        ?: FormatUtils.getLocalizedString(key, context)
                        ?: serverMessage
                }
                return context.getString(R.string.error_general_message)
            }
            is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                return context.getString(R.string.sign_in_network_error_label_no_connection)
        }
        return if (error?.message.isNullOrEmpty()) context.getString(R.string.error_general_message) else error!!.message!!
    }

    /** The message, with the HTTP status appended when detailed. */
    @JvmStatic
    fun getErrorMessageDetailed(context: Context?, error: Throwable?, detailed: Boolean): String {
        val message = getErrorMessage(context, error)
        return if (detailed && error is HttpException) "$message (${error.code()})" else message
    }

    @JvmStatic
    fun formatAndParse(context: Context?, error: Throwable?): String = getErrorMessage(context, error)

    private fun readServerMessage(error: HttpException): String? {
        return try {
            val body = peekErrorBody(error, 64 * 1024L)?.string()
            if (body.isNullOrEmpty()) return null
            val json = com.google.gson.JsonParser.parseString(body)
            if (!json.isJsonObject) return body
            val obj = json.asJsonObject
            when {
                obj.has("message") && obj.get("message").isJsonPrimitive -> obj.get("message").asString
                obj.has("errors") -> {
                    val errors = obj.get("errors")
                    when {
                        errors.isJsonArray && errors.asJsonArray.size() > 0 -> errors.asJsonArray.get(0).asString
                        errors.isJsonObject -> errors.asJsonObject.entrySet().firstOrNull()?.value?.let {
                            if (it.isJsonArray && it.asJsonArray.size() > 0) it.asJsonArray.get(0).asString else it.toString()
                        }
                        else -> errors.toString()
                    }
                }
                obj.has("code") -> obj.get("code").asString
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The getsockname failure that some Android versions raise as an AssertionError. */
    @JvmStatic
    fun isAndroidGetsocknameError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true

    @JvmStatic
    fun isIgnorableSocketError(e: AssertionError): Boolean = isAndroidGetsocknameError(e)

    // ---------------------------------------------------------------- numbers

    @JvmStatic
    fun parseDoubleOrZero(text: String?): Double {
        if (text.isNullOrBlank()) return 0.0
        return try {
            text.trim().replace(",", "").toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    @JvmStatic
    fun parseDouble(text: String?): Double = parseDoubleOrZero(text)

    @JvmStatic
    fun parseFloatOrZero(text: String?): Float {
        if (text.isNullOrBlank()) return 0f
        return try {
            text.trim().replace(",", "").toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
    }

    @JvmStatic
    fun parseFloat(text: String?): Float = parseFloatOrZero(text)

    /** a + b without binary rounding noise (0.1 + 0.2 gives 0.3). A null counts as 0. */
    @JvmStatic
    fun addDecimals(a: Double?, b: Double?): Double =
        BigDecimal.valueOf(a ?: 0.0).add(BigDecimal.valueOf(b ?: 0.0)).toDouble()

    /** a - b without binary rounding noise. A null counts as 0. */
    @JvmStatic
    fun subtractDecimals(a: Double?, b: Double?): Double =
        BigDecimal.valueOf(a ?: 0.0).subtract(BigDecimal.valueOf(b ?: 0.0)).toDouble()

    @JvmStatic
    fun subtract(a: Double, b: Double): Double = subtractDecimals(a, b)

    /** The largest multiple of step not above value; the value itself for a step of 0 or less. */
    @JvmStatic
    fun floorToStepAsDouble(value: Double, step: Double): Double {
        if (step <= 0) return value
        val s = BigDecimal.valueOf(step)
        return BigDecimal.valueOf(value).divide(s, 0, RoundingMode.FLOOR).multiply(s).toDouble()
    }

    /** The smallest multiple of step not below value; the value itself for a step of 0 or less. */
    @JvmStatic
    fun ceilToStepAsDouble(value: Double, step: Double): Double {
        if (step <= 0) return value
        val s = BigDecimal.valueOf(step)
        return BigDecimal.valueOf(value).divide(s, 0, RoundingMode.CEILING).multiply(s).toDouble()
    }

    /** The text's value rounded up to a multiple of the reference step (e.g. "29000.2", 0.5 gives "29000.5"). */
    @JvmStatic
    fun ceilToStep(text: String?, reference: Double): String =
        BigDecimal.valueOf(ceilToStepAsDouble(BigDecimal(text ?: "").toDouble(), reference)).stripTrailingZeros().toPlainString()

    /** The text's value rounded down to a multiple of the reference step (e.g. "29000.7", 0.5 gives "29000.5"). */
    @JvmStatic
    fun floorToStep(text: String?, reference: Double): String =
        BigDecimal.valueOf(floorToStepAsDouble(BigDecimal(text ?: "").toDouble(), reference)).stripTrailingZeros().toPlainString()

    private fun decimalPlaces(value: Double): Int {
        val plain = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
        val dot = plain.indexOf('.')
        return if (dot < 0) 0 else plain.length - dot - 1
    }

    /** The most decimals any value needs, at most maxPrecision. */
    @JvmStatic
    fun getMaxDecimalPlaces(values: DoubleArray, maxPrecision: Int): Int {
        var most = 0
        for (v in values) most = max(most, decimalPlaces(v))
        return min(most, maxPrecision)
    }

    /** The decimals the value needs, at most precision. */
    @JvmStatic
    fun getDecimalPrecision(precision: Int, value: Double): Int = min(decimalPlaces(value), precision)

    /**
     * The value rounded to significant figures: sigFig of them from 1 up, zeroSigFig after the
     * leading zeros below 1, never more than maxClamp decimals. Grouped, trailing zeros dropped.
     */
    @JvmStatic
    fun formatRounded(value: Double, sigFig: Int, zeroSigFig: Int, maxClamp: Int): String {
        if (value == 0.0) return "0"
        val absValue = abs(value)
        val magnitude = floor(log10(absValue)).toInt()
        val decimals = if (absValue >= 1) max(0, sigFig - magnitude - 1) else (-magnitude - 1) + zeroSigFig
        val rounded = BigDecimal.valueOf(value).setScale(min(decimals, maxClamp), RoundingMode.HALF_UP).stripTrailingZeros()
        val scale = max(0, rounded.scale())
        return FormatUtils.formatWithGrouping(rounded.toDouble(), scale)
    }

    @JvmStatic
    fun formatWithSettings(value: Double, config: SignificantFigureConfig?): String {
        val c = config ?: SignificantFigureConfig()
        return formatRounded(value, c.sigFig, c.zeroSigFig, c.maxClamp)
    }

    /** The EMA of the close prices at index i, from the EMA values before it. */
    @JvmStatic
    fun calculateEma(entries: List<ChartData>, i: Int, period: Int, ema: FloatArray): Float {
        val close = entries[i].close
        if (i == 0) return close
        val k = 2f / (period + 1)
        return close * k + ema[i - 1] * (1 - k)
    }

    /** The EMA of the MACD line at index i (the signal line), from the signal values before it. */
    @JvmStatic
    fun calculateEmaFloat(i: Int, period: Int, signalLine: List<Float>, macdLine: List<Float>): Float {
        val macd = macdLine[i]
        if (i == 0) return macd
        val k = 2f / (period + 1)
        return macd * k + signalLine[i - 1] * (1 - k)
    }

    // ---------------------------------------------------------------- codes, paths and maps

    /** The rate key of a pair, e.g. "BTC" and "USD" give "BTCUSD". */
    @JvmStatic
    fun buildPairCode(base: String?, quote: String?): String = (base ?: "").uppercase(Locale.US) + (quote ?: "").uppercase(Locale.US)

    @JvmStatic
    fun buildPairCodeFromCurrency(base: RateCurrency?, quote: RateCurrency?): String = buildPairCode(base?.currency, quote?.currency)

    @JvmStatic
    fun buildPairCodeFromCurrency(base: Currency?, quote: Currency?): String = buildPairCode(base?.currency, quote?.currency)

    @JvmStatic
    fun getCurrencyPair(base: RateCurrency?, quote: RateCurrency?): String = buildPairCodeFromCurrency(base, quote)

    /** The realtime channel of a pair's price, e.g. "product_cash_btcusd". */
    @JvmStatic
    fun buildChannelName(base: String?, quote: String?): String = "product_cash_" + buildPairCode(base, quote).lowercase(Locale.US)

    /** The analytics path of a product, e.g. "spot/BTCUSD". */
    @JvmStatic
    fun buildProductPath(type: String?, code: String?): String = (type ?: "") + "/" + (code ?: "")

    /** The URL less its query, as a key for rate limiting. */
    @JvmStatic
    fun buildUrl(url: Any?): String = url.toString().substringBefore('?')

    @JvmStatic
    fun createParamMap(vararg pairs: KeyValuePair): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for (pair in pairs) map[pair.key] = pair.value
        return map
    }

    @JvmStatic
    fun mapOf(vararg pairs: KeyValuePair): MutableMap<String, Any?> = createParamMap(*pairs)

    @JvmStatic
    fun createScreenNameParams(screenName: String?): MutableMap<String, Any?> =
        createParamMap(KeyValuePair("screen_name", screenName ?: ""))

    @JvmStatic
    fun createCurrentScreenParams(fragmentType: Int): MutableMap<String, Any?> =
        createParamMap(KeyValuePair("current_screen", screenNameForType(fragmentType)))

    @JvmStatic
    fun createFeaturePlatformParams(feature: String?, platform: String?): MutableMap<String, Any?> =
        createParamMap(KeyValuePair("feature", feature ?: ""), KeyValuePair("platform", platform ?: ""))

    /** The user's analytics properties. */
    @JvmStatic
    fun createUserParams(user: UserInfo?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        if (user == null) return map
        map["id"] = user.id
        map["email"] = user.email
        map["name"] = user.name
        map["country"] = user.country
        map["nationality"] = user.nationality
        map["language"] = user.language
        map["currency"] = user.currency
        map["status"] = user.status
        map["created_at"] = user.createdAt
        return map
    }

    @JvmStatic
    fun getUserParams(user: UserInfo?): MutableMap<String, Any?> = createUserParams(user)

    // ---------------------------------------------------------------- screens

    @JvmStatic
    fun screenNameForType(fragmentType: Int): String = when (fragmentType) {
        TYPE_ACCOUNT -> "account_profile"
        TYPE_FEE_TIER -> "user_fees"
        TYPE_HOME -> "home"
        TYPE_MARKETS -> "markets"
        TYPE_ORDERS -> "orders"
        TYPE_SPOT -> "markets_spot"
        TYPE_MARGIN -> "markets_margin"
        TYPE_INFINITY -> "markets_infinity"
        TYPE_PERPETUAL -> "markets_perpetual"
        TYPE_QUICK_EXCHANGE -> "quick_exchange"
        TYPE_WALLET -> "wallet"
        TYPE_SETTINGS -> "settings"
        TYPE_POSITIONS -> "positions"
        TYPE_EARN -> "earn"
        else -> ""
    }

    /** The main screen of a "fragment_type"; unknown types give the home screen. */
    @JvmStatic
    fun createFragmentForType(fragmentType: Int, arguments: Bundle?): BaseMainFragment {
        val fragment: BaseMainFragment = when (fragmentType) {
            TYPE_ACCOUNT -> AccountProfileFragment()
            TYPE_FEE_TIER -> UserFeesFragment()
            TYPE_MARKETS, TYPE_SPOT, TYPE_MARGIN, TYPE_INFINITY, TYPE_PERPETUAL -> MarketFragment()
            TYPE_ORDERS -> OrdersFragment()
            TYPE_QUICK_EXCHANGE -> QuickExchangeFragment()
            TYPE_WALLET -> WalletFragment()
            TYPE_SETTINGS -> SettingFragment()
            TYPE_POSITIONS -> PositionsFragment()
            TYPE_EARN -> EarnDashboardFragment()
            else -> HomeFragment()
        }
        val args = if (arguments != null) Bundle(arguments) else Bundle()
        when (fragmentType) {
            TYPE_SPOT -> args.putInt("market_type_key", Product.SPOT_MARKET)
            TYPE_MARGIN -> args.putInt("market_type_key", Product.MARGIN_MARKET)
            TYPE_INFINITY -> args.putInt("market_type_key", Product.INFINITY_MARKET)
            TYPE_PERPETUAL -> args.putInt("market_type_key", Product.PERPETUAL_MARKET)
        }
        args.putInt("fragment_type", fragmentType)
        fragment.arguments = args
        return fragment
    }

    /** Both present and of one main screen type (and market type). */
    @JvmStatic
    fun isSameFragmentType(current: Fragment?, pending: Fragment?): Boolean {
        if (current == null || pending == null) return false
        if (current.javaClass != pending.javaClass) return false
        return current.arguments?.getInt("fragment_type", -1) == pending.arguments?.getInt("fragment_type", -1)
    }

    /** The analytics name of a screen, from its class: "SignInFragment" gives "sign_in". */
    @JvmStatic
    fun getScreenName(screen: Any?): String {
        if (screen == null) return ""
        val name = screen.javaClass.simpleName.removeSuffix("Activity").removeSuffix("Fragment").removeSuffix("Dialog")
        return name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(Locale.US)
    }

    /**
     * The screen name a session ends on: a fragment's own, or for an activity that of its visible
     * fragment, else the activity's.
     */
    @JvmStatic
    fun getScreenNameForFragment(screen: Any?): String {
        return when (screen) {
            is BaseFragment -> screen.screenName ?: getScreenName(screen)
            is FragmentActivity -> {
                val visible = screen.supportFragmentManager.fragments.lastOrNull { it is BaseFragment && it.isVisible } as BaseFragment?
                visible?.screenName ?: (screen as? BaseActivity)?.screenName ?: getScreenName(screen)
            }
            else -> getScreenName(screen)
        }
    }

    @JvmStatic
    fun createEarnDashboardIntent(context: Context?): Intent =
        Intent(context, MainActivity::class.java).putExtra("fragment_type", TYPE_EARN)

    @JvmStatic
    fun createQuickExchangeIntent(context: Context?): Intent = Intent(context, QuickExchangeActivity::class.java)

    // ---------------------------------------------------------------- fee rules

    /** Every condition that is set matches the tier, product type, side, fee currency and pair. */
    @JvmStatic
    fun matchesFeeTier(
        condition: FeeRuleConditions?, tier: Int, productType: String?, isTaker: Boolean,
        feeCurrency: String?, currencyPairCode: String?
    ): Boolean {
        if (condition == null) return true
        if (condition.makerTaker != null && !condition.makerTaker.equals(if (isTaker) FeeRuleConditions.TAKER else FeeRuleConditions.MAKER, true)) return false
        if (condition.productType != null && !condition.productType.equals(productType, true)) return false
        if (condition.feeTier != null && condition.feeTier != tier) return false
        if (condition.feeTierGte != null && tier < condition.feeTierGte) return false
        if (condition.feeCurrency != null && !condition.feeCurrency.equals(feeCurrency, true)) return false
        if (condition.currencyPairCode != null && !condition.currencyPairCode.equals(currencyPairCode, true)) return false
        return true
    }

    /** Every condition that is set, and that an order can tell, matches the product and side. */
    @JvmStatic
    fun matchesFeeTierForOrder(condition: FeeRuleConditions?, product: Product?, isTaker: Boolean): Boolean {
        if (condition == null) return true
        if (product == null) return false
        if (condition.makerTaker != null && !condition.makerTaker.equals(if (isTaker) FeeRuleConditions.TAKER else FeeRuleConditions.MAKER, true)) return false
        if (condition.productType != null && !condition.productType.equals(product.productType, true)) return false
        if (condition.currencyPairCode != null && !condition.currencyPairCode.equals(product.currencyPairCode, true)) return false
        return true
    }

    /** Whether the confirmation (epoch seconds) lies no more than confirmedWithin seconds back. */
    @JvmStatic
    fun isConfirmedWithin(confirmedAt: Long, confirmedWithin: Long?): Boolean {
        if (confirmedWithin == null) return true
        if (confirmedAt <= 0) return false
        return System.currentTimeMillis() / 1000L - confirmedAt <= confirmedWithin
    }

    // ---------------------------------------------------------------- time

    /** The clock that server times are compared with, in milliseconds. */
    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()

    /**
     * For an accrual that updates every interval seconds from accrualStart (epoch seconds): first
     * is now in epoch seconds, second the milliseconds until the next update. Null when there is
     * no start or interval.
     */
    @JvmStatic
    fun calculateTimeWindow(accrualStart: Long, interval: Int?): Pair<Long, Long>? {
        if (accrualStart <= 0 || interval == null || interval <= 0) return null
        val nowMillis = getServerTime()
        val now = nowMillis / 1000L
        if (now < accrualStart) return Pair(now, (accrualStart * 1000L - nowMillis))
        val intervalMillis = interval * 1000L
        val elapsedMillis = nowMillis - accrualStart * 1000L
        return Pair(now, intervalMillis - elapsedMillis % intervalMillis)
    }

    /** Whether the message's schedule ("HH:mm dd/MM/yyyy") has come; a message without one always is. */
    @JvmStatic
    fun isWithinTimeWindow(message: InAppMessage?): Boolean {
        val time = message?.schedule?.time ?: return true
        return try {
            val start = java.text.SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).parse(time)?.time ?: return true
            getServerTime() >= start
        } catch (e: java.text.ParseException) {
            true
        }
    }

    /** Whether this app's version is at least the message's minimum version, when it names one. */
    @JvmStatic
    fun isVersionRequirementMet(message: InAppMessage?): Boolean {
        val minVersion = message?.minVersion
        if (minVersion.isNullOrEmpty()) return true
        return compareVersions(APP_VERSION, minVersion) >= 0
    }

    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val pb = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until max(pa.size, pb.size)) {
            val c = (pa.getOrElse(i) { 0 }).compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    // ---------------------------------------------------------------- locale

    /** Makes the language the default locale of the app. */
    @JvmStatic
    fun setLocale(language: String?) {
        if (language.isNullOrEmpty()) return
        val parts = language.split('-', '_')
        Locale.setDefault(if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0]))
    }

    @JvmStatic
    fun getLocale(context: Context?): Locale {
        val config = resources(context).configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(0) else @Suppress("DEPRECATION") config.locale
    }

    // ---------------------------------------------------------------- session

    @JvmStatic
    fun getUserId(context: Context?): String? = SessionManager.getInstance(context).getUserId()

    /** The signed header that authenticates a request on path for the logged-in user; "" for a guest. */
    @JvmStatic
    fun buildAuthToken(context: Context?, path: String): String {
        val login = SessionManager.getInstance(context).getLoginResponse() ?: return ""
        val payload = RealtimeAuthPayload(path, login.id)
        val claims = HashMap<String, Any?>()
        claims["token_id"] = payload.tokenId
        claims["path"] = payload.path
        claims["device"] = payload.device
        claims["nonce"] = payload.nonce
        val builder = TokenBuilder()
        builder.claims = TokenClaims(claims)
        builder.sign(SignatureAlgorithm.HS256, login.token.toByteArray())
        return builder.build()
    }

    @JvmStatic
    fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun isFingerprintAvailable(context: Context?): Boolean {
        if (context == null || !isMarshmallowOrLater()) return false
        @Suppress("DEPRECATION")
        val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as? android.hardware.fingerprint.FingerprintManager
            ?: return false
        return try {
            @Suppress("DEPRECATION")
            manager.isHardwareDetected && manager.hasEnrolledFingerprints()
        } catch (e: SecurityException) {
            false
        }
    }

    // ---------------------------------------------------------------- hashes

    @JvmStatic
    fun md5(text: String?): String = hex(MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()))

    @JvmStatic
    @Throws(IOException::class)
    fun getFileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return hex(digest.digest())
    }

    private fun hex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format(Locale.US, "%02x", b))
        return sb.toString()
    }

    // ---------------------------------------------------------------- bitmaps and files

    /** The view drawn into a bitmap, over the theme background when withBackground; null if it has no size. */
    @JvmStatic
    fun captureViewBitmap(context: Context?, view: View?, withBackground: Boolean): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (withBackground) canvas.drawColor(getThemeColor(context ?: view.context, android.R.attr.colorBackground))
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun loadBitmapFromView(view: View?): Bitmap? = captureViewBitmap(view?.context, view, false)

    /** Writes the bitmap as a PNG into the folder and returns the file. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapAsPng(folder: File, bitmap: Bitmap): File {
        if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder")
        val file = File(folder, "IMG_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        return file
    }

    /** Writes the bitmap to the cache for sharing and returns the file. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveSharingBitmap(context: Context?, bitmap: Bitmap): File = saveBitmapAsPng(File(context!!.cacheDir, "share"), bitmap)

    /**
     * A file path for the picked document: its own path for a file Uri, the media path when the
     * provider gives one, else a copy in the cache.
     */
    @JvmStatic
    fun getFilePathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) {
                        val path = cursor.getString(index)
                        if (!path.isNullOrEmpty() && File(path).exists()) return path
                    }
                }
            }
        } catch (e: Exception) {
            // falls back to a copy
        }
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/')?.ifEmpty { null } ?: "upload"
            val file = File(File(context.cacheDir, "uploads").apply { mkdirs() }, name)
            val input: InputStream = context.contentResolver.openInputStream(uri) ?: return null
            input.use { i -> FileOutputStream(file).use { o -> i.copyTo(o) } }
            file.absolutePath
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun getRealPath(context: Context?, uri: Uri?): String? = getFilePathFromUri(context, uri)

    @JvmStatic
    fun getRealPathFromUri(context: Context?, uri: Uri?): String? = getFilePathFromUri(context, uri)

    // ---------------------------------------------------------------- streams

    /** Throws when offset and byteCount do not fit in size. */
    @JvmStatic
    fun checkBounds(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /** A source reading the stream, with no timeout. */
    @JvmStatic
    fun inputStreamSource(input: InputStream): okio.Source = input.source()

    // ---------------------------------------------------------------- reactive lookups

    /** The value stored under key, or nothing. */
    @JvmStatic
    fun <K, V : Any> maybeFromMap(key: K, map: Map<K, V>?): Maybe<V> {
        val value = map?.get(key) ?: return Maybe.empty()
        return Maybe.just(value)
    }

    /** The value when it is a valid (non-negative) count, or nothing. */
    @JvmStatic
    fun maybeOfValid(value: Int?): Maybe<Int> =
        if (value != null && value >= 0) Maybe.just(value) else Maybe.empty()

    /** The stored value, or nothing when none is stored. */
    @JvmStatic
    fun <T : Any> observeValue(value: T?): Maybe<T> = if (value == null) Maybe.empty() else Maybe.just(value)
}
