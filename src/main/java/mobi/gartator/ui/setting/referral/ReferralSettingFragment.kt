/*
 * Shows the user's referral figures, code and link, acting as the view side of
 * ReferralSettingPresenter. The presenter is fetched in onCreate and attached in onCreateView. In
 * onDestroyView its data-load task is disposed before it is detached. onViewCreated fills
 * placeholder values, hides the content, shows a loading dialog and asks the presenter to load the
 * affiliate. The presenter then reports back through the show methods, and showAffiliate makes the
 * content visible again.
 */
package mobi.gartator.ui.setting.referral

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.fragment_setting_referral.*

import mobi.gartator.ui.base.BaseMainFragment

import unnamed.Affiliate
import unnamed.AppUtils
import unnamed.ConvertedAmount
import unnamed.Currency
import unnamed.ReferralClickListener
import unnamed.ReferralSettingPresenter
import unnamed.ReferralSettingView

class ReferralSettingFragment : BaseMainFragment(), ReferralSettingView {

    /**
     * Set in onCreate, so any use before that throws an UninitializedPropertyAccessException;
     * onCreateView relies on onCreate having already run.
     */
    lateinit var mPresenter: ReferralSettingPresenter

    /** The presenter, under the name the click listeners use. */
    val presenter: ReferralSettingPresenter
        get() = mPresenter
    /**
     * Stays null until onViewCreated creates it, so the safe calls in showLoading, hideLoading and
     * onDestroy do nothing before then.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = component.referralSettingPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here, before any view exists, pairs with detachView in onDestroyView, so each
        // view instance gets its own attach/detach cycle.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_setting_referral, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder values stay on screen until the presenter calls the matching show methods;
        // the fixed "30%" in the intro texts is replaced by showCommission.
        tv_total_payout_value.text = "≈$0.00"
        tv_expected_payout_value.text = "≈$0.00"
        tv_active_referees_value.text = "0"
        tv_your_commission_value.text = "0%"
        tv_friend_discount_value.text ="0%"
        tv_introduce_title.text = getString(R.string.referral_home_header_invite, "30%")
        tv_introduce_content.text = getString(R.string.referral_home_content_refer_friends, "30%")
        loadingDialog = AppUtils.createLoadingDialog(context)
        tv_referral_code.letterSpacing = 0.2F
        // The index selects which action the shared click listener performs
        layout_active_referees.setOnClickListener(ReferralClickListener(0, this))
        layout_total_payout.setOnClickListener(ReferralClickListener(1, this))
        layout_expected_payout.setOnClickListener(ReferralClickListener(2, this))
        layout_your_commission.setOnClickListener(ReferralClickListener(3, this))
        layout_friend_discount.setOnClickListener(ReferralClickListener(4, this))
        iv_copy_code.setOnClickListener(ReferralClickListener(5, this))
        iv_copy_link.setOnClickListener(ReferralClickListener(6, this))
        btn_invite.setOnClickListener(ReferralClickListener(7, this))
        ic_info.setOnClickListener(ReferralClickListener(8, this))
        // Once attachView has run, presenter.view is this fragment, so these calls reach
        // hideContent and showLoading above.
        mPresenter.view.hideContent()
        mPresenter.view.showLoading()
        mPresenter.subscriptions.loadAffiliate()
    }

    override fun onDestroyView() {
        // The load task is disposed before the view is detached, so the load started in
        // onViewCreated is ended while the view link still exists.
        mPresenter.subscriptions.disposeDataLoadTask()
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed again here in case it is still showing when the fragment is
        // destroyed, because a dialog left open past its window's life leaks that window.
        loadingDialog?.dismiss()
    }

    override fun hideContent() {
        // Both views are made visible again only by showAffiliate.
        content_view.visibility = View.GONE
        btn_invite.visibility = View.GONE
    }

    override fun showTotalPayout(totalData: ConvertedAmount, displayCurrency: Currency) {
        // With no converted rate nothing is written and the previous text stays. Example: amount
        // 2.5 at rate 40000 gives 100000.0, prefixed by the equivalence label and the currency
        // symbol.
        totalData.getConvertedExchangeRate()?.let { rate ->
            val amount = totalData.getAmount()
            val amountFormatted = amount.toDouble() * rate.toDouble()
            val priceSymbol = StringBuilder().append(context?.getString(R.string.referral_home_label_equivalen))
                    .append(displayCurrency.symbol)
                    .toString()
            tv_total_payout_value.setFormattedAmount(amountFormatted, priceSymbol, "max", displayCurrency.quotingPrecision)
        }
    }

    override fun showExpectedPayout(expectedData: ConvertedAmount, displayCurrency: Currency) {
        // Same conversion as showTotalPayout, applied to the expected payout figure.
        expectedData.getConvertedExchangeRate()?.let { rate ->
            val amount = expectedData.getAmount()
            val amountFormatted = amount.toDouble() * rate.toDouble()
            val priceSymbol = StringBuilder().append(context?.getString(R.string.referral_home_label_equivalen))
                    .append(displayCurrency.symbol)
                    .toString()
            tv_expected_payout_value.setFormattedAmount(amountFormatted, priceSymbol, "max", displayCurrency.quotingPrecision)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCommission(commission: Double) {
        // toInt truncates, so a commission of 25.9 shows as "25"; the same formatted text replaces
        // the placeholder in both intro strings.
        val commissionFormated = getString(R.string.referral_home_label_percent_format, commission.toInt().toString())
        tv_your_commission_value.text = commissionFormated
        tv_introduce_title.text = getString(R.string.referral_home_header_invite, commissionFormated)
        tv_introduce_content.text = getString(R.string.referral_home_content_refer_friends, commissionFormated)
    }

    override fun showFriendDiscount(friendDiscount: Double) {
        // Truncated the same way as the commission, for example 10.7 shows as "10".
        val friendDiscountFormatted = getString(R.string.referral_home_label_percent_format, friendDiscount.toInt().toString())
        tv_friend_discount_value.text = friendDiscountFormatted
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun copyToClipboard(content: String) {
        // The let block ends with show(), which returns Unit, so the failure toast runs only when
        // activity is null.
        activity?.let {
            val clipboard: ClipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(it.getString(R.string.settings_referral_content_copy_title), content)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, it.getString(R.string.settings_referral_content_copy_success), Toast.LENGTH_SHORT).show()
        } ?: Toast.makeText(context, getString(R.string.settings_referral_content_copy_failure), Toast.LENGTH_SHORT).show()
    }

    override fun showActiveReferees(activeRefereeNumber: Int) {
        tv_active_referees_value.text = activeRefereeNumber.toString()
    }

    override fun showAffiliate(affiliate: Affiliate) {
        // This undoes the hideContent call made in onViewCreated.
        content_view.visibility = View.VISIBLE
        btn_invite.visibility = View.VISIBLE
        tv_referral_code.text = affiliate.affiliateCode
        // The affiliate code is inserted into the link format string, so the code and the link
        // always show the same code.
        tv_referral_link.text = String.format(getString(R.string.settings_referral_content_affiliate_link), affiliate.affiliateCode)
    }
}
