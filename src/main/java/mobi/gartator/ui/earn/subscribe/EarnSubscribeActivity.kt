/*
 * Runs an earn product's subscription flow in one activity whose view_flipper pages are chosen by
 * index in the view callbacks. EarnPresenter is built in onCreate and attached in onDeferredInit,
 * and it drives the flow through these EarnSubscribeView methods, which flip pages, show or hide
 * the loading dialog, or finish. Button and checkbox events are forwarded to the presenter. The
 * agree button stays disabled until layout and scroll listeners on scroll_view_term find that the
 * terms fit or have been scrolled to the bottom.
 */
package mobi.gartator.ui.earn.subscribe

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.gartator.liquid.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_earn_subscribe.*

import mobi.gartator.ui.base.BaseLoggedActivity

import unnamed.EarnProduct
import unnamed.EarnInteractor
import unnamed.EarnPresenter
import unnamed.EarnTermsSpan
import unnamed.EarnSubscribeView
import unnamed.HintLinkSpan
import unnamed.LiquidTermLinkSpan
import unnamed.AppUtils
import unnamed.RiskDisclosureSpan
import unnamed.TermsLinkSpan

/**
 * Acts as the view for EarnPresenter and as the layout and scroll listener of scroll_view_term's
 * tree observer. Apart from the presenter and the progress dialog, it keeps no flow state of its
 * own.
 */
class EarnSubscribeActivity: BaseLoggedActivity(), EarnSubscribeView, ViewTreeObserver.OnScrollChangedListener,
                              ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        private const val KEY_TERM_AGREEMENT = "KEY_TERM_AGREEMENT"
        private const val KEY_IS_SUBSCRIBED = "KEY_IS_SUBSCRIBED"
        private const val KEY_EARN_ASSET = "KEY_EARN_ASSET"

        /**
         * Packs the product and two flags as extras, which onDeferredInit reads back. With
         * CLEAR_TOP plus SINGLE_TOP, an existing instance receives the intent instead of a new one
         * starting, and any activities above that instance are cleared.
         */
        @JvmStatic fun createIntent(context: Context, earnAsset: EarnProduct, isSubscribed: Boolean, showTermAgreement: Boolean): Intent{
            val intent = Intent(context, EarnSubscribeActivity::class.java)
            intent.putExtra(KEY_TERM_AGREEMENT, showTermAgreement)
            intent.putExtra(KEY_IS_SUBSCRIBED, isSubscribed)
            intent.putExtra(KEY_EARN_ASSET, earnAsset)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            return intent
        }
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: EarnPresenter

    /** The presenter, under the name the click handler uses. */
    val presenter: EarnPresenter
        get() = mPresenter
    /**
     * Created in onDeferredInit; until then showLoading and dismissDialog do nothing.
     */
    private var progressDialog: Dialog? = null

    override fun showLoading() {
        if (progressDialog != null && !progressDialog!!.isShowing){
            progressDialog!!.show()
        }
    }

    override fun showMessage(message: String) {
        // Dismissing the warning finishes the activity, so any message ends the flow.
        AppUtils.showDismissableWarningDialog(this, message, false, DialogInterface.OnDismissListener { finish() })
    }

    override fun dismissDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun close(){
        // Each page switch also sets the flipper visible, so every page callback works whatever
        // the flipper's prior visibility.
        view_flipper.displayedChild = 0
        view_flipper.visibility = View.VISIBLE
    }

    override fun navigateBack() {
        view_flipper.displayedChild = 3
        view_flipper.visibility = View.VISIBLE
    }

    override fun clearInput() {
        finish()
    }

    override fun showWarning(asset: String) {
        view_flipper.displayedChild = 1
        view_flipper.visibility = View.VISIBLE
        tv_title_subscribe_asset.text = String.format(getString(R.string.earn_confirmation_title_asset_subscribing),
                                                      asset)
    }

    override fun refresh() {
        finish()
    }

    override fun showStatus(asset: String, isSubscribeAll: Boolean) {
        view_flipper.displayedChild = 2
        view_flipper.visibility = View.VISIBLE
        tv_title_subscribe_more.text = String.format(getString(R.string.earn_confirmation_title_earning), asset)
        // Assigning isChecked fires the listener set in onDeferredInit when the state actually
        // changes, and that listener forwards the value to mPresenter.onSubscribeAll. RESULT_OK
        // reports to the caller that the status page was reached.
        checkbox_subscribe_earn_all.isChecked = isSubscribeAll
        setResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_subscribe)

        val activityComponent = component

        // The same appConfig object becomes the session monitor of both the activity and the
        // presenter.
        sessionMonitor = activityComponent.appComponent.appConfig

        mPresenter = EarnPresenter(activityComponent.contextProvider.get(), EarnInteractor(activityComponent.dataManagerProvider.get()))
        .apply {
            sessionMonitor = activityComponent.appComponent.appConfig
        }
    }

    override fun onDestroy() {
        // Listeners are removed so the observer keeps no reference to this activity. The dialog is
        // dismissed before super so its window does not outlive the activity.
        val viewTreeObserver = scroll_view_term.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewTreeObserver.removeOnScrollChangedListener(this)

        mPresenter.detachView()

        dismissDialog()

        super.onDestroy()
    }

    override fun onGlobalLayout() {
        // true when the terms need scrolling, false when they fit, null while not laid out yet
        val scrollingContentHeight = scroll_view_term.getChildAt(0)
                ?.let{
                    // Example: a first child 800 px tall with 16 px padding top and bottom in a
                    // 600 px viewport gives 832 > 600, so true; in a 900 px viewport it gives
                    // false. A zero height means layout is not finished, and the null result waits
                    // for a later pass.
                    val contentHeight = (it as LinearLayout).getChildAt(0)?.height ?: 0
                    if (contentHeight != 0 && scroll_view_term.height != 0) {
                        contentHeight + scroll_view_term.paddingTop + scroll_view_term.paddingBottom > scroll_view_term.height
                    } else{
                        null
                    }
                }

        // Scrollable terms stop the layout watching, and the button is then enabled only from
        // onScrollChanged. Terms that fit enable the button at once.
        if (scrollingContentHeight == true) {
            val viewTreeObserver = scroll_view_term.viewTreeObserver
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            viewTreeObserver.addOnScrollChangedListener(this)
        } else if (scrollingContentHeight == false){
            btn_subscribe_agree_term.isEnabled = true
        }
    }

    override fun onScrollChanged() {
        // canScrollVertically(1) is false when nothing is left below, that is, at the bottom. The
        // listener is removed then, so the button is enabled only once.
        if (!scroll_view_term.canScrollVertically(1)) {
            btn_subscribe_agree_term.isEnabled = true
            scroll_view_term.viewTreeObserver.removeOnScrollChangedListener(this)
        }
    }

    override fun onDeferredInit() {
        // Attached before the listeners and the intent handling below, since both call back into
        // this view.
        mPresenter.attachView(this)
        progressDialog = AppUtils.createLoadingDialog(this)

        btn_subscribe_agree_term.setOnClickListener {
            mPresenter.onAcceptTerm()
        }

        btn_cancel_subscribe_term.setOnClickListener {
            mPresenter.onReject()
        }


        btn_subscribe_confirmation_done.setOnClickListener {
            finish()
        }

        btn_subscribe_confirmation_cancel.setOnClickListener {
            mPresenter.unsubscribeAll()
        }

        checkbox_subscribe_earn_all.setOnCheckedChangeListener { _, isChecked ->
            mPresenter.onSubscribeAll(isChecked)
        }

        ic_close_unsubscribe.setOnClickListener {
            mPresenter.navigateStatus()
        }

        btn_cancel_unsubscribe.setOnClickListener {
            mPresenter.navigateStatus()
        }

        btn_confirm_unsubscribe.setOnClickListener {
            mPresenter.unsubscribeAll()
        }

        val earnTermsSpan = TermsLinkSpan(this, "")
        val learnMoreText = getString(R.string.earn_terms_content_subscription_terms)
        val learnMoreUrlText = getString(R.string.earn_terms_content_subscription_terms_learn_more)

        // The span covers the first occurrence of the link phrase; for example, a 5-character
        // phrase at index 9 gives the range 9 to 14. If the phrase is absent, indexOf returns -1
        // and no span is set.
        val learnMoreTermText = SpannableStringBuilder(learnMoreText).apply {
            val startLink = learnMoreText.indexOf(learnMoreUrlText)
            val endLink = learnMoreText.indexOf(learnMoreUrlText)
            if (startLink >= 0) setSpan(earnTermsSpan, startLink, endLink + learnMoreUrlText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tv_term_of_service.text = learnMoreTermText
        // LinkMovementMethod is what delivers taps on the text to its clickable spans.
        tv_term_of_service.movementMethod = LinkMovementMethod.getInstance()

        val agreeText = getString(R.string.earn_terms_label_agree_earn_term)
        val agreeUrlText = getString(R.string.earn_terms_label_agree_liquid_term)
        val agreeEarningUrlText = getString(R.string.earn_terms_label_agree_risk_disclosure)
        val finalAgreeText = getString(R.string.earn_terms_label_agree)

        val treatmentSpan = EarnTermsSpan(this, agreeText)
        val urlSpan = LiquidTermLinkSpan(this, agreeUrlText)
        val riskSpan = RiskDisclosureSpan(this, agreeEarningUrlText)

        // Each of the three spans marks the first occurrence of its phrase within the full
        // agreement string. A phrase that is not found is skipped, so the text still renders
        // without that link.
        val agreeTermText = SpannableStringBuilder(finalAgreeText).apply {
            if (finalAgreeText.contains(agreeText)) {
                val start = finalAgreeText.indexOf(agreeText)
                val end = finalAgreeText.indexOf(agreeText)
                setSpan(treatmentSpan, start, end + agreeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (finalAgreeText.contains(agreeUrlText)) {
                val startLink = finalAgreeText.indexOf(agreeUrlText)
                val endLink = finalAgreeText.indexOf(agreeUrlText)
                setSpan(urlSpan, startLink, endLink + agreeUrlText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (finalAgreeText.contains(agreeEarningUrlText)) {
                val startLink = finalAgreeText.indexOf(agreeEarningUrlText)
                val endLink = finalAgreeText.indexOf(agreeEarningUrlText)
                setSpan(riskSpan, startLink, endLink + agreeEarningUrlText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        tv_term_agreement.text = agreeTermText
        tv_term_agreement.movementMethod = LinkMovementMethod.getInstance()

        val hintLinkUrlText = ""
        val hintSpan = HintLinkSpan(this, hintLinkUrlText)
        val hintMore = getString(R.string.earn_confirmation_label_start_earning_hint)
        val hintLearnMoreText = getString(R.string.earn_confirmation_label_start_earning_hint_learn_more)

        val agreeHintText = SpannableStringBuilder(hintMore).apply {
            val startLink = hintMore.indexOf(hintLearnMoreText)
            val endLink = hintMore.indexOf(hintLearnMoreText)
            if (startLink >= 0) setSpan(hintSpan, startLink, endLink + hintLearnMoreText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_subscribe_all_hint.text = agreeHintText
        tv_subscribe_all_hint.movementMethod = LinkMovementMethod.getInstance()

        // Starts the height check in onGlobalLayout that decides when the agree button is enabled.
        scroll_view_term.viewTreeObserver.addOnGlobalLayoutListener(this)

        intent?.let { intent ->
            val initialLoad = intent.getBooleanExtra(KEY_TERM_AGREEMENT, true)
            val isSubscribed = intent.getBooleanExtra(KEY_IS_SUBSCRIBED, true)
            val earnAsset = intent.getParcelableExtra<EarnProduct?>(KEY_EARN_ASSET)

            // Without a product there is nothing to show, so the activity finishes, just as it
            // does when there is no intent.
            if (earnAsset != null) {
                with(mPresenter){
                    this.earnAsset = earnAsset
                    this.initialLoad = initialLoad

                    // When subscribed, the earn status is fetched on an io thread, and the
                    // interactor handles success or failure on the main thread. The disposable
                    // goes into the interactor's compositeDisposable. Otherwise flipper page 3 is
                    // shown directly.
                    if (isSubscribed) {
                        view.showLoading()
                        val earnInteractor = interactor
                        val disposable = earnInteractor.dataManager.mNetworkService.userEarnStatus
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ earnStatus -> earnInteractor.onEarnStatusLoaded(earnStatus) },
                                           { throwable -> earnInteractor.onEarnStatusFailed(throwable) })
                        earnInteractor.compositeDisposable.add(disposable)
                    } else {
                        view.navigateBack()
                    }
                }
            } else {
                finish()
            }
        } ?: finish()
    }
}
