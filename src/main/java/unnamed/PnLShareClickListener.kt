/*
 * Turns a click on the PnL screen into a share. It captures the share content view as a bitmap
 * and, when one is produced, shows loading. It then saves the bitmap through SaveBitmapSource and
 * hands the result to ShareBitmapConsumer, with failures going to ShareErrorHandler.
 */
package unnamed

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.home.pnl.PnLFragment

class PnLShareClickListener(val fragment: PnLFragment) :
    View.OnClickListener {
  override fun onClick(view: View) {
    val clView: ConstraintLayout? =
        fragment.findCachedViewById(R.id.pnl_share_content_view) as ConstraintLayout?
    val shareBitmap = AppUtils.captureViewBitmap(fragment.context, clView, true)
    if (shareBitmap != null) {
        // The presenter must be a PnLInteractor whose view is a PnLView, or the casts throw; a
        // null bitmap leaves the click with no effect.
        val presenter: BasePresenter<*, *> = fragment.presenter
        (presenter.view as PnLView).showLoading()
        val interactor = presenter as PnLInteractor
        val context = presenter.context
        // saves the bitmap in the background and delivers the result on the main thread
        val task = SingleFromCallable(SaveBitmapSource(context, shareBitmap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareBitmapConsumer(interactor), ShareErrorHandler.INSTANCE)
        interactor.disposables.add(task)
    }
  }
}
