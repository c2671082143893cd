/*
 * Shows the result of an OAuth approval. onViewCreated reads the fragment arguments and picks a
 * signed-in or login-cancelled title. When an application name is given, it also fills in an
 * instruction line. It then wires the continue button to an OAuthResultClickListener built from
 * the application href and this fragment. Views are fetched through findCachedView, whose map
 * onDestroyView empties.
 */
package mobi.gartator.ui.oauth_approval.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.widgets.GartatorButton
import unnamed.BaseFragment
import unnamed.OAuthResultClickListener

class OAuthResultFragment : BaseFragment() {
	/**
	 * Maps view ids to views already looked up. It is created on the first lookup and emptied when
	 * the view hierarchy is destroyed.
	 */
	var viewCache: HashMap<Int, View?>? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			inflater.inflate(R.layout.fragment_oauth_result, container, false)

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing stops a later view hierarchy from being handed views that belonged to the
		// destroyed one.
		viewCache?.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		arguments?.apply {
			// A missing key reads as false, so the login-cancelled title is shown.
			val isApprovalRequest = this.getBoolean(KEY_IS_APPROVAL_REQUEST)
			if (isApprovalRequest) {
				(findCachedView(R.id.tv_title) as TextView).setText(R.string.oauth_quick_exchange_header_signed_in)
			} else {
				(findCachedView(R.id.tv_title) as TextView).setText(R.string.oauth_quick_exchange_header_login_cancelled)
			}

			val appName = this.getString(KEY_APPLICATION_NAME)
			// Without an application name, the instruction text keeps whatever the layout gives
			// it.
			if (appName != null) {
				(findCachedView(R.id.tv_intruction) as TextView).text = getString(R.string.oauth_quick_exchange_label_close_tab, appName)
			}
			// May be null; it is passed to the click listener unchanged.
			val applicationHref = this.getString(KEY_APPLICATION_HREF)
			(findCachedView(R.id.btn_continue) as GartatorButton).setOnClickListener(OAuthResultClickListener(applicationHref, this@OAuthResultFragment))
		}
	}

	// Looks up a view by id once and keeps it for later calls
	fun findCachedView(id: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var view: View? = viewCache!![id]
		if (view == null) {
			// Until the fragment has a view there is nothing to search, so null is returned and
			// nothing is cached.
			val rootView = this.view ?: return null
			view = rootView.findViewById(id)
			// A null result is stored too, but the null check above treats it as a miss, so the
			// next call searches again.
			viewCache!![id] = view
		}
		return view
	}

	companion object {
		const val KEY_IS_APPROVAL_REQUEST = "is_approval_request"
		const val KEY_APPLICATION_NAME = "app_name"
		const val KEY_APPLICATION_HREF = "application_href"
	}
}
