/*
 * A bottom sheet that shows how long an earn product stays pending, backed by EarnTimerPresenter.
 * The presenter is attached as its view in onCreate and receives the EarnProduct from the
 * arguments in onViewCreated. In onDestroyView its handler is stopped and the presenter is torn
 * down before the views go away.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gartator.liquid.R

import java.util.HashMap

class EarnPendingDialog : BaseBottomSheetDialog(), EarnPendingView {
  var textColor: Int = 0

  lateinit var mPresenter: EarnTimerPresenter
  var cachedViews: HashMap<Int, View?>? = null

  override fun onCancel() {
    dismiss()
  }

  override fun showMessage(assetName: String, timeLeft: String) {
    val messageFormat =
        String.format(getString(R.string.earn_24h_pending_tooltip_message), assetName, timeLeft)
    val spannable = SpannableString(messageFormat)
    // Only the first occurrence of timeLeft is coloured; if timeLeft is "05:00" at index 20, the
    // span covers 20 to 25.
    val startIndex = messageFormat.indexOf(timeLeft)
    // A match at index 0 is left uncoloured, as is a missing match (-1).
    if(startIndex > 0) {
      spannable.setSpan(
          ForegroundColorSpan(textColor),
          startIndex,
          startIndex + timeLeft.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (cachedViews == null) {
      cachedViews = HashMap()
    }
    // Views are looked up once per view lifetime and kept by id; onDestroyView clears the cache,
    // so a recreated view is searched again.
    var view: View? = cachedViews!![R.id.tv_countdown_message]
    if (view == null) {
      val root = getView()
      if (root != null) {
        view = root.findViewById<View>(R.id.tv_countdown_message)
        cachedViews!![R.id.tv_countdown_message] = view
      }
    }
    (view as TextView).text = spannable
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mPresenter = component.earnTimerPresenterProvider.get()
    mPresenter.attachView(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_earn_24h_pending, container, false)
  }

  override fun onDestroyView() {
    // Stop the pending countdown before detaching
    val handler: Handler? = mPresenter.handler
    if (handler != null) {
      // A null token removes every pending callback and message, which stops the countdown before
      // the presenter is destroyed.
      handler.removeCallbacksAndMessages(null)
      mPresenter.countdownTask = null
    }
    mPresenter.onDestroy()
    super.onDestroyView()
    cachedViews?.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Falls back to 0 when the dialog has no context.
    textColor = context?.let { AppUtils.getThemeColor(it, R.attr.text_primary) } ?: 0

    // Without the KEY_EARN_ASSET argument, the presenter gets no record and updateLeftTime is not
    // called.
    val earnRecord = arguments?.getParcelable<EarnProduct>("KEY_EARN_ASSET")
    if (earnRecord != null) {
      mPresenter.earnRecord = earnRecord
      mPresenter.updateLeftTime(earnRecord)
    }
  }

  override fun getContainerId(): Int {
    return R.id.dialog_content_layout
  }
}
