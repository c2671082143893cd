/*
 * Runs the screen where a user approves or denies an OAuth request. onCreate builds a chain of
 * NetworkPresenter, then OAuthApprovalInteractor, then OAuthApprovalPresenter. onCreateView
 * attaches the fragment to the presenter as its AuthView, and onDestroy detaches it. onStart asks
 * the presenter for the request details. The presenter then calls back through the AuthView
 * methods: showData fills in the permissions, app name and logo; showLoading and onRetry show and
 * hide the loading dialog; showResult swaps in the result screen; and showTitle shows a warning
 * that exits the app when dismissed.
 */
package mobi.gartator.ui.oauth_approval

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartator.liquid.R

import mobi.gartator.ui.oauth_approval.result.OAuthResultFragment
import mobi.gartator.widgets.GartatorButton

import unnamed.AppUtils
import unnamed.AuthView
import unnamed.BaseFragment
import unnamed.Counter
import unnamed.IntentNavigator
import unnamed.NetworkPresenter
import unnamed.OAuthApprovalPresenter
import unnamed.OAuthResponse
import unnamed.PermissionListAdapter
import com.bumptech.glide.Glide


class OAuthApprovalFragment : BaseFragment(), AuthView {
  lateinit var mPresenter: OAuthApprovalPresenter
  lateinit var mAdapter: PermissionListAdapter

  /**
   * Created in onViewCreated, then dismissed and set to null in onDestroyView. Outside the view's
   * lifetime it is null, so the safe calls in showLoading and onRetry do nothing.
   */
  private var loadingDialog: Dialog? = null

  /**
   * Both lateinit fields are set here, so this must run before onCreateView and onStart use them.
   * The presenter's sessionMonitor comes from the app config.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    component.run {
      val networkPresent = NetworkPresenter(appComponent.apiService2)
      val interactor = OAuthApprovalInteractor(networkPresent)
      mPresenter = OAuthApprovalPresenter(interactor, contextProvider.get()).apply {
        sessionMonitor = appComponent.appConfig
      }
      mAdapter = permissionListAdapterProvider.get()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The fragment is attached before its layout is inflated, so presenter callbacks can reach it
    // once requests start in onStart.
    mPresenter.attachView(this)
    return inflater.inflate(R.layout.fragment_oauth_approval, container, false)
  }

  override fun onDestroy() {
    mPresenter.detachView()
    super.onDestroy()
  }

  override fun onDestroyView() {
    loadingDialog?.dismiss()
    loadingDialog = null
    super.onDestroyView()
  }

  /**
   * This runs on every start, so coming back to the fragment fetches the request again. Nothing is
   * fetched when Counter.INSTANCE.isZero is true or when the "oauth_reference_key" argument is
   * missing.
   */
  override fun onStart() {
    super.onStart()
    if (!Counter.INSTANCE.isZero) {
      val string = arguments?.getString("oauth_reference_key")
      if (string != null) {
        with(mPresenter) {
          // The reference is stored on the presenter as redirectUrl before the request is made
          // with it.
          redirectUrl = string
          getOAuthInformation(string)
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    loadingDialog = AppUtils.createLoadingDialog(requireContext())

    requireView().findViewById<RecyclerView>(R.id.rv_permissions).run {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = mAdapter
    }

    // The span covers the first place highlight appears inside policy. For example, with policy
    // "Read our privacy policy" and highlight "privacy policy", the span runs from 9 to 23.
    val highlight = getString(R.string.oauth_quick_exchange_label_privacy_policy_highlight)
    val policy = getString(R.string.oauth_quick_exchange_label_privacy_policy)
    val styledText = SpannableStringBuilder().apply {
      append(policy)
      val clickableSpan = privacyPolicySpan
      setSpan(
        clickableSpan,
        policy.indexOf(highlight),
        policy.indexOf(highlight) + highlight.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    requireView().findViewById<TextView>(R.id.tv_privacy_policy).run {
      text = styledText
      // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
      movementMethod = LinkMovementMethod.getInstance()
    }

    requireView().findViewById<GartatorButton>(R.id.btn_allow).setOnClickListener {
      mPresenter.approveOAuthRequest()
    }

    requireView().findViewById<GartatorButton>(R.id.btn_deny).setOnClickListener {
      mPresenter.denyOAuthRequest()
    }
  }

  override fun showMessage(url: String) = getOAuthActivity().openUrl(url)

  override fun hideMessage() = getOAuthActivity().exitApp()

  /**
   * Because dismissing the warning calls hideMessage, closing it exits the app.
   */
  override fun showTitle(error: String) {
    AppUtils.showDismissableWarningDialog(
      context = context,
      error = error,
      dismissWithWebViewBack = true,
      onDismissListener = DialogInterface.OnDismissListener { hideMessage() })
  }

  /**
   * The isShowing check means repeated calls do not show the dialog a second time.
   */
  override fun showLoading() {
    loadingDialog?.run {
      if (!isShowing) show()
    }
  }

  /**
   * Dismisses the dialog only if it is showing, so it is harmless to call when no load is in
   * progress.
   */
  override fun onRetry() {
    loadingDialog?.run {
      if (isShowing) dismiss()
    }
  }

  /**
   * The permission group is made visible even when permissions is null; in that case the adapter
   * keeps its old items.
   */
  override fun showData(oAuthResponse: OAuthResponse) {
    val groupView = requireView().findViewById<Group>(R.id.group_permission)
    groupView.visibility = View.VISIBLE

    oAuthResponse.permissions?.run {
      mAdapter.replaceItems(this)
      // Cap the list height and fade its edges when there are many permissions
      if (mAdapter.itemCount > 4) {
        requireView().findViewById<RecyclerView>(R.id.rv_permissions).let {
          val layoutParams = it.layoutParams
          // Layout heights are in pixels. With 5 or more items the list is fixed at 500 px with
          // 100 px faded edges; with 4 or fewer it keeps the height from its layout.
          layoutParams.height = 500
          it.layoutParams = layoutParams
          requireView().findViewById<RecyclerView>(R.id.rv_permissions).setFadingEdgeLength(100)
          with(requireView().findViewById<RecyclerView>(R.id.rv_permissions)) {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
              layoutParams.setMargins(0, 0, 0, 0)
              requestLayout()
            }
          }
        }
      }
    }
    // If appName is null, the title text is set to null and shows as empty.
    requireView().findViewById<TextView>(R.id.tv_permission_title).text =
      oAuthResponse.appName?.let {
        getString(R.string.oauth_quick_exchange_label_would_like, it)
      }

    oAuthResponse.appLogoUrl?.let {
      // Glide is tied to this fragment, so the load follows the fragment's lifecycle. No load
      // happens when the logo URL is null.
      with(Glide.with(this@OAuthApprovalFragment)) {
        load(it).into(requireView().findViewById<ImageView>(R.id.iv_app_logo))
      }
    }
  }

  /**
   * Replaces the contents of R.id.fragment_layout with an OAuthResultFragment. The outcome and app
   * details are passed under the three bundle keys below.
   */
  override fun showResult(isApprovalRequest: Boolean, applicationHref: String?, appName: String?) {
    val oAuthActivity = getOAuthActivity()
    val resultBundle = Bundle().apply {
      putBoolean("is_approval_request", isApprovalRequest)
      putString("application_href", applicationHref)
      putString("app_name", appName)
    }

    oAuthActivity.replaceFragment(
      R.id.fragment_layout, OAuthResultFragment().apply {
        arguments = resultBundle
      }
    )
  }

  /**
   * Opens the privacy policy link string in the in-app browser, with an empty string as the second
   * argument.
   */
  private val privacyPolicySpan = object : ClickableSpan() {
    override fun onClick(view: View) {
      val tosUrl = getString(R.string.oauth_quick_exchange_link_privacy_policy)
      IntentNavigator.openInAppBrowser(requireContext(), "", tosUrl)
    }
  }
}
