/*
 * Base for document verification result screens, choosing between a failure layout and a success
 * layout from the is_error argument. onCreate reads that flag and onCreateView inflates the
 * matching layout. onViewCreated then reads the file and message arguments, loads the file into
 * the result image and wires the submit button to the subclass's onSubmit; on failure, a try-again
 * button acts as a back press. Views are looked up through an id cache that is cleared when the
 * view is destroyed.
 */
package mobi.gartator.ui.accountverification.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.gartator.liquid.R

import java.util.HashMap

import mobi.gartator.widgets.GartatorButton

import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.ImageUtils

abstract class BaseResultFragment : BaseFragment() {

    var isError: Boolean = false
    var filePath: String = ""
    /**
     * Id-to-view cache filled lazily by findCachedView; stays null until the first lookup.
     */
    var cachedViews: HashMap<Int, View>? = null

    override fun trackSessionEnd() {
        trackEvent("Session End", AppUtils.createScreenNameParams(screenName))
    }

    abstract fun onSubmit()
    abstract fun onSessionResume()
    open fun findCachedView(id: Int): View? {
        val cachedViews = cachedViews ?: hashMapOf<Int, View>().also {
            cachedViews = it
        }
        // Misses are never stored: when there is no view or the id is absent, return null leaves
        // findCachedView before getOrPut inserts anything, so a later call looks again.
        return cachedViews.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }
    open fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Must be read here, before onCreateView, because the flag picks the layout; missing
            // arguments leave it false, giving the success layout.
            isError = getBoolean("is_error", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (isError) R.layout.fragment_document_fail else R.layout.fragment_document_success, container,false)
    }

    override fun onDestroyView() {
        setAnalyticsScreen(screenName)
        super.onDestroyView()
        // Clearing after the view is gone drops references to the old view's children, so the next
        // view is looked up fresh.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Subclass hook that runs on every resume.
        onSessionResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getKycActivity().showHeader()

        arguments?.run {
            val message = getString("message")
            // A missing file key gives an empty path.
            filePath = getString("file", "")

            if (isError) {
                // The cast throws if the failure layout has no tv_error_message.
                val errorMessage = findCachedView(R.id.tv_error_message) as TextView
                findCachedView(R.id.account_verification_result_image)?.let {
                    ImageUtils.loadImage(it as ImageView? ,filePath,null)
                }
                errorMessage.text  = message

                (findCachedView(R.id.account_verification_submit_fail) as GartatorButton).setOnClickListener(BaseResultFragment.ClickListener(0, this, this@BaseResultFragment))
            } else {
                findCachedView(R.id.account_verification_result_image)?.let {
                    ImageUtils.loadImage(it as ImageView,filePath,null)
                }
                (findCachedView(R.id.account_verification_submit_success) as GartatorButton).setOnClickListener(BaseResultFragment.ClickListener(1, this, this@BaseResultFragment))
            }
        }

        // Kept outside the arguments block, so the try-again button works even when there are no
        // arguments.
        if (isError) {
            (findCachedView(R.id.account_verification_result_try_again) as GartatorButton).setOnClickListener {
                (activity as? ComponentActivity)?.run {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Type 0, used by the failure button, and type 1, used by the success button, both lead to
     * onSubmit on the fragment.
     */
    class ClickListener(val type: Int, val arguments: Any?, val fragment: Any?) : View.OnClickListener {

        override fun onClick(v: View) {
            when (type) {
                0 -> (fragment as BaseResultFragment).onSubmit()
                1 -> (fragment as BaseResultFragment).onSubmit()
                else -> throw NullPointerException()
            }
        }
    }
}
