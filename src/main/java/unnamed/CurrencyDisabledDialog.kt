/*
 * Bottom sheet stating that deposits or withdrawals of a currency are disabled. It reads a
 * currency, two flags and an optional message from its arguments, then fills the icon, title and
 * message views. It also underlines a support link handled by HelpCenterClickListener. Missing
 * arguments or an empty currency dismiss it at once.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewCustom.CurrencyImageView

class CurrencyDisabledDialog : BaseBottomSheetDialog() {
    private lateinit var currency: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_currency_disabled, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // A missing key becomes an empty string, so the check below treats absent and empty
            // the same way.
            currency = getString("currency_key") ?: ""

            if (currency.isEmpty()) {
                dismiss()
            } else {
                view.findViewById<CurrencyImageView>(R.id.currency_img).setCurrency(currency)

                view.findViewById<TextView>(R.id.tv_currency_title).let {
                    // The match ignores case, so "gramp" also shows the locked label; any other
                    // currency is shown as passed.
                    it.text = currency.takeUnless { "GRAMP".equals(currency, true) } ?: "GRAM🔒"
                }

                view.findViewById<TextView>(R.id.tv_support).paintFlags =
                    view.findViewById<TextView>(R.id.tv_support).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                view.findViewById<TextView>(R.id.tv_support).setOnClickListener(HelpCenterClickListener(this@CurrencyDisabledDialog))

                // Bundle.getBoolean returns false for a missing key, so absent flags select the
                // fiat withdraw text.
                val isDeposit = getBoolean("is_deposit_key")
                val isCrypto = getBoolean("is_crypto_key")
                val errorMessage = getString("message_key")

                // A non-blank message from the arguments wins. Otherwise the two flags choose the
                // text; for example, isCrypto true and isDeposit false give the crypto
                // withdraw-disabled string.
                val content = if (errorMessage.isNullOrBlank()) {
                    if (isCrypto) {
                        if (isDeposit) { getString(R.string.deposit_crypto_content_deposit_disabled) } else { getString(R.string.deposit_crypto_content_withdraw_disabled) }
                    } else {
                        if (isDeposit) { getString(R.string.deposit_withdraw_crypto_fiat_content_fiat_deposit_disabled) } else { getString(R.string.deposit_withdraw_crypto_fiat_content_fiat_withdraw_disabled) }
                    }
                } else {
                    errorMessage
                }

                view.findViewById<TextView>(R.id.tv_information).text = content
            }
        } ?: dismiss()
    }

    override fun getContainerId(): Int = R.id.dialog_content_layout

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
