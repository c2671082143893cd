package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.gartator.liquid.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.File

class ImageSavePresenter(context: Context) : AbstractCurrencyPresenter() {
    private var imageSaver: PermissionHelper
    private var shareBuilder: PermissionHelper.PermissionListener? = null
    private val disposables = CompositeDisposable()

    init {
        this.context = context
        imageSaver = PermissionHelper(context)
    }

    override fun onSessionStateChanged(isActive: Boolean) {}

    override fun detachView() {
        // Drops pending saves so their callbacks never reach a detached view. The composite stays
        // reusable after clear.
        disposables.clear()
        super.detachView()
    }

    /**
     * Writes a PNG under a folder named after the app in external storage, off the main thread.
     * Success dismisses the dialog and goes back. Failure logs, dismisses and shows the empty
     * state.
     */
    fun saveBitmap(b: Bitmap) {
        view.showLoading()
        disposables.add(Single.fromCallable { AppUtils.saveBitmapAsPng(File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)), b) }.subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    view.dismiss2()
                    view.onBack()
                }, {
                    it.printStackTrace()
                    view.dismiss2()
                    view.showEmpty()
                }))
    }
}
