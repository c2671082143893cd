/*
 * Displays the signed-in user's profile, permission lists and a call-to-action button, with the
 * data loaded by AccountProfilePresenter. The presenter comes from the component in onCreate, is
 * attached when the view is inflated, and is detached in onDestroyView. Each onResume shows the
 * loading dialog and asks the presenter's interactor to load user info. The AccountProfileView
 * callbacks below then fill the views. Several of those callbacks share one CTA button and change
 * its label and click target, so whichever of them runs last decides what the button does.
 */
package mobi.gartator.ui.accountprofile

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartator.liquid.R
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_account_profile.*
import mobi.gartator.ui.accountprofile.userprofile.UserProfileActivity
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.main.MainActivity
import unnamed.AccountProfilePresenter
import unnamed.AppUtils
import unnamed.BasicPermission
import unnamed.AccountProfileView
import unnamed.GeneralUtils
import unnamed.IntentNavigator
import unnamed.LinkClickableSpan
import unnamed.BasicPermissionAdapter
import unnamed.TradePermission
import unnamed.TradePermissionAdapter
import unnamed.UserInfo

class AccountProfileFragment : BaseMainFragment(), AccountProfileView {

    /**
     * Set in onCreate, which runs before onCreateView calls attachView, so this property is always
     * initialised by the time it is used.
     */
    lateinit var mPresenter: AccountProfilePresenter
    /**
     * Created in onViewCreated and cancelled and nulled in onDestroyView. Outside that window the
     * null-safe calls make showLoading and hideLoading do nothing.
     */
    private var loadingDialog: Dialog? = null
    private lateinit var mBasicPermissionAdapter: BasicPermissionAdapter
    /**
     * Holds the last list passed to showCommissionList and starts out empty.
     */
    private var basicPermissions: List<BasicPermission> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = component.accountProfilePresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here and detaching in onDestroyView pairs one attach with one detach for each
        // view lifetime.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_account_profile, container, false)
    }


    override fun onDestroyView() {
        mPresenter.detachView()
        loadingDialog?.cancel()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from UserProfileActivity reloads the data. Because
        // the call goes through presenter.view, nothing is shown if no view is attached.
        mPresenter.view?.showLoading()
        mPresenter.interactor?.loadUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is only shown when hosted inside the main screen
        if(activity is MainActivity) header_view.setVisibility(View.VISIBLE)
        loadingDialog = AppUtils.createLoadingDialog(context)
        mBasicPermissionAdapter = BasicPermissionAdapter()
        // This list keeps one adapter for the whole view lifetime, and showCommissionList only
        // swaps its data.
        rv_basic_permission.layoutManager = LinearLayoutManager(context)
        rv_basic_permission.adapter = mBasicPermissionAdapter

        layout_account_info.setOnClickListener {
            GeneralUtils.startActivityFor(requireContext(), UserProfileActivity::class.java)
        }
    }

    override fun showDetails(userInfo: UserInfo) {
        tv_user_name.text = userInfo.name
        tv_user_id.text = getString(R.string.menu_label_user_id, userInfo.id)
        status_badge_view.setAccountStatus(userInfo)

        // The comparison ignores case, so "BANNED" also shows the notice.
        if ("banned".equals(userInfo.status, true)) {
            tv_banned_service.visibility = View.VISIBLE
            val clickSpanText = getString(R.string.settings_account_profile_unavailable_services)
            val clickPart = getString(R.string.settings_account_profile_learn_more)
            val link = getString(R.string.kyc_account_verification_pop_up_submission_error_message_clickable_url)

            // If the learn-more phrase is not inside the full text, the notice is made visible but
            // its text is left unchanged. For example, with "Some services are unavailable. Learn
            // more" and the phrase "Learn more", the span covers indices 31 to 41.
            if (clickSpanText.contains(clickPart)) {
                val spanableBuilder = GeneralUtils.newSpannableBuilder(clickSpanText)
                val clickableSpan = LinkClickableSpan(this, link)
                spanableBuilder.setSpan(
                    clickableSpan,
                    clickSpanText.indexOf(clickPart),
                    clickSpanText.indexOf(clickPart) + clickPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_banned_service.text = spanableBuilder
                // Without LinkMovementMethod the TextView would not pass taps to the clickable
                // span.
                tv_banned_service.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            tv_banned_service.visibility = View.GONE
        }
    }

    override fun showCommissionList(basicPermList: List<BasicPermission>) {
        basicPermissions = basicPermList
        mBasicPermissionAdapter.setDataSource(basicPermissions)
    }

    override fun showAccountList(tradePermList: List<TradePermission>) {
        // A new adapter and layout manager are built on every call, unlike the basic-permission
        // list, which reuses its adapter.
        val tradePermissionAdapter = TradePermissionAdapter(tradePermList)
        rv_trade_permission.layoutManager = LinearLayoutManager(context)
        rv_trade_permission.adapter = tradePermissionAdapter
    }

    override fun showContent() {
        content.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showError(error: String?) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    /**
     * Differs from hideContent only in the label; both go through showCtaButton and so open
     * account verification.
     */
    override fun showEmptyState() {
        context?.let {
            val ctaText = it.getString(R.string.account_profile_btn_complete_survey)
            showCtaButton(ctaText)
        }
    }

    override fun showRetry() {
        // Only hides the CTA button and leaves its text and listener in place.
        btn_account_profile_cta.visibility = View.GONE
    }

    override fun showRefreshing() {
        btn_account_profile_cta.visibility = View.VISIBLE
        context?.let {
            val ctaText = it.getString(R.string.account_profile_btn_contact_cs)
            btn_account_profile_cta.text = ctaText
        }
        // Unlike showCtaButton, this listener opens the help center page in the in-app browser
        // instead of account verification.
        btn_account_profile_cta.setOnClickListener {
            IntentNavigator.openInAppBrowser(requireContext(), getString(R.string.menu_row_support), getString(R.string.help_center_webpage))
        }
    }

    override fun hideContent() {
        context?.let {
            val ctaText = it.getString(R.string.account_profile_btn_verify_account)
            showCtaButton(ctaText)
        }
    }

    /**
     * Every call replaces the previous click listener, so a later showRefreshing or showCtaButton
     * call overrides the button's target.
     */
    fun showCtaButton(content: String) {
        btn_account_profile_cta.visibility = View.VISIBLE
        context?.let {
            btn_account_profile_cta.text = content
        }
        btn_account_profile_cta.setOnClickListener {
            IntentNavigator.openAccountVerification(requireContext())
        }
    }
}
