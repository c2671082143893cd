/*
 * Presents a countdown until an earn product's activeFrom time, wired to a PlaceholderAdapter
 * interactor that reports back to it. updateLeftTime works out the seconds remaining and formats
 * them. When the formatter returns "-" it cancels the view; otherwise it shows the text and
 * schedules an EarnAssetRunnable after the formatter's refresh period. The handler and runnable
 * are created once and reused by later calls.
 */
package unnamed

import android.content.Context
import android.os.Handler
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.helpers.utils.EarnTimeFormatter
import mobi.gartator.ui.base.BasePresenter

class EarnTimerPresenter(context: Context, interactor: PlaceholderAdapter) :
  BasePresenter<EarnPendingView, PlaceholderAdapter>(), BaseInteractorOutput {
  var handler: Handler? = null
  var tickRunnable: Runnable? = null
  var earnRecord: EarnProduct? = null
  var leftTimeText = ""

  init {
    this.context = context
    this.interactor = interactor
    interactor.view = this
  }

  fun updateLeftTime(earnRecord: EarnProduct) {
    val context = context
    // A null activeFrom counts as 0, so the remaining time comes out negative.
    var nextAssetTime = earnRecord.activeFrom?.toLong() ?: 0L
    nextAssetTime -= DateTimeUtil.currentTimeSeconds()
    // formatted remaining time and the seconds until it should be refreshed
    val timeValues = EarnTimeFormatter.getLeftTime(context, nextAssetTime)
    val leftTime = timeValues.first
    val periodTime = timeValues.second

    this.leftTimeText = leftTime
    if ("-" == leftTime) {
      view.onCancel()
    } else {
      view.showMessage(earnRecord.currency, leftTimeText)
      if (periodTime > 0) {
        if (handler == null) {
          // A no-argument Handler binds to the calling thread's Looper.
          handler = Handler()
          tickRunnable = EarnAssetRunnable(this)
        }
        // The period is in seconds and is converted to milliseconds, so 60 becomes 60000.
        handler?.run { tickRunnable?.run { postDelayed(this, periodTime * 1000.toLong()) } }
      }
    }
  }

  override fun onSessionStateChanged(isSessionActive: Boolean) {
  }

  /** The countdown tick, under the name the pending dialog uses. */
  var countdownTask: Runnable?
    get() = tickRunnable
    set(value) { tickRunnable = value }

  /** The dialog is going: the presenter lets go of it. */
  fun onDestroy() = detachView()
}
