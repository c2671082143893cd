/*
 * Shows the confirmation after two-factor authentication is disabled, with an OK button that
 * closes the screen and a label whose HTML links are routed to HelpCenterLinkSpan.
 */
package mobi.gartator.ui.setting.account.security.tfa

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.gartator.liquid.R

import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.GartatorButton

import unnamed.HelpCenterLinkSpan

class DisableTfaSuccessActivity : BaseLoggedActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_disable_tfa_success)
	}

	override fun onDeferredInit() {
		findViewById<GartatorButton>(R.id.ok_button).setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				finish()
			}
		})
		findViewById<TextView>(R.id.label).apply {
			val sequence = getString(R.string.disable_2fa_success_label)
			val spanned = Html.fromHtml(sequence)
			// The parsed Spanned is copied into a builder so that its spans can be replaced.
			val strBuilder = SpannableStringBuilder(spanned)
			val urls = strBuilder.getSpans(0, spanned.length, URLSpan::class.java)
			for (span in urls) {
				val start = strBuilder.getSpanStart(span)
				val end = strBuilder.getSpanEnd(span)
				val flags = strBuilder.getSpanFlags(span)
				val clickable = HelpCenterLinkSpan(this@DisableTfaSuccessActivity, span)
				// Each URLSpan is swapped for a HelpCenterLinkSpan over the same range and with
				// the same flags, so links keep their position but clicks go to the new span.
				strBuilder.setSpan(clickable, start, end, flags)
				strBuilder.removeSpan(span)
			}

			text = strBuilder
			// LinkMovementMethod is what makes the spans respond to taps in a TextView.
			movementMethod = LinkMovementMethod.getInstance()
		}
	}
}
