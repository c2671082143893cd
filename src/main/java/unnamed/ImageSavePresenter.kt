package unnamed

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.gartator.liquid.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.File

import androidx.fragment.app.Fragment

class ImageSavePresenter(context: Context) : AbstractCurrencyPresenter() {
    private var imageSaver: PermissionHelper
    private var shareBuilder: PermissionHelper.PermissionListener? = null
    private val disposables = CompositeDisposable()

    /** The analytics the share dialog tracks through (set by PnLShareDialog). */
    lateinit var analytics3: AnalyticsTracker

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

    /**
     * Saving needs the storage permission; once it is granted (at once when already held), the
     * bitmap is saved (BitmapCallback -> saveBitmap).
     */
    fun startImageSaving(fragment: Fragment, bitmap: Bitmap) {
        val listener = BitmapCallback(this, bitmap)
        shareBuilder = listener
        imageSaver.requestPermission(fragment, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Sharing writes the image to the cache off the main thread, then hands the file to the view
     * with the tapped share target (viewId).
     */
    fun startUploadingImage(bitmap: Bitmap, viewId: Int) {
        view.showLoading()
        disposables.add(Single.fromCallable(BitmapProcessingTask(this, bitmap))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FileSaveConsumer(this, viewId).accept(it as File) }, LoadErrorHandler<Throwable>(this)))
    }

    /** The storage permission answer: granted, the bitmap is saved. */
    fun onPermissionResult(requestCode: Int, grantResults: IntArray, bitmap: Bitmap?) {
        bitmap ?: return
        imageSaver.onRequestPermissionsResult(requestCode, grantResults, BitmapLoadCallback(this, bitmap))
    }
}
