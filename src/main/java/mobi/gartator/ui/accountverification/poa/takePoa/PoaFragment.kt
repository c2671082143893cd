/*
 * Runs the proof-of-address capture screen, which offers a live camera view and a second path that
 * picks a file from the gallery. onCreateView builds a FilePickerPresenter over a PoaRepository,
 * attaches this fragment to it, then builds the camera view and places it in the layout's
 * container. onResume, onPause and onDestroyView start, stop and release that camera view in step
 * with the fragment lifecycle. A gallery pick comes back through onActivityResult, which checks
 * size and extension before passing the Uri to the presenter. Rejections show warning dialogs, and
 * openUrl moves on to PoaResultFragment with the chosen path.
 */
package mobi.gartator.ui.accountverification.poa.takePoa

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.gartator.liquid.R
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.cameraVision.Au10tixIQCameraVision

import java.util.Objects

import mobi.gartator.ui.accountverification.poa.result.PoaResultFragment

import unnamed.AppUtils
import unnamed.AppDataInteractor
import unnamed.DaggerFragmentComponent
import unnamed.BaseFragment
import unnamed.FilePickerPresenter
import unnamed.ImageUtils
import unnamed.PoaCaptureListener
import unnamed.PoaRepository
import unnamed.PoaView

class PoaFragment: BaseFragment(), PoaView {

    companion object {
        /**
         * Ties the gallery intent started in startActivityForIntent to its result in
         * onActivityResult.
         */
        private const val REQUEST_CODE_PHOTO_GALLERY = 9001

        init {
            // Runs once, when the class is first initialized, so the native library is loaded
            // before any instance builds the camera view.
            System.loadLibrary("aunl")
        }
    }

    /**
     * Handed to the camera view builder so the camera's back control acts like the system back
     * button.
     */
    private val backListener = object : Au10tixCameraVision.OnBackListener {
        override fun OnBack() {
            requireActivity().onBackPressed()
        }
    }


    private lateinit var mCaptureListener: Au10tixCameraVision.OnCaptureListener
    /**
     * Created in onCreateView and also read by the view binding's gallery click handler, so that
     * handler and onActivityResult only work once the view has been created.
     */
    lateinit var mPresenter: FilePickerPresenter
    /**
     * Null until onCreateView runs; the lifecycle methods use safe calls, so they do nothing while
     * it is null.
     */
    private var cameraVision: Au10tixCameraVision? = null


    override fun showMessage(extension: String) {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_helper_extension, extension))
    }

    override fun startActivityForIntent(intent: Intent) {
        startActivityForResult(intent, REQUEST_CODE_PHOTO_GALLERY)
    }

    override fun openUrl(filePath: String) {
        // Nothing happens when getKycActivity returns null; otherwise the result screen gets the
        // file path, an empty message and is_error false, which marks it as a success.
        getKycActivity()?.let {
            it.replaceFragment(
                "kyc_confirm_poa_900",
                PoaResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("file", filePath)
                        putString("message", "")
                        putBoolean("is_error", false)
                    }
                },
                true
            )
        }
    }

    override fun closeScreen() {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_helper_size))
    }

    override fun showFileError() {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_file_path))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker can deliver no Intent, and with nothing to read the result is
        // dropped.
        if (data == null) return

        // Inside this block, allowedExtensions, holder and onFileSelected are the presenter's
        // members.
        mPresenter.run {
            val selectedImage: Uri?
            if (requestCode == REQUEST_CODE_PHOTO_GALLERY && resultCode == Activity.RESULT_OK) {
                selectedImage = data.getData()

                if ((view != null) && selectedImage != null) {
                    val selectedFileExtension = ImageUtils.getFileExtension(selectedImage, context)
                    // Size is checked first, so an oversized file gets the size warning through
                    // closeScreen whatever its extension is.
                    if (ImageUtils.isFileSizeValid(selectedImage, context)) {
                        // An empty list means "not loaded yet", not "allow all": the inner branch
                        // loads the list and checks again. Example: the list is empty and the
                        // loaded list lacks the file's extension, so showMessage gets the
                        // extension instead of onFileSelected. If holder is null, the list stays
                        // empty and the file is accepted.
                        if (allowedExtensions.isEmpty() || (allowedExtensions.contains(selectedFileExtension)) ){
                            if (allowedExtensions.isEmpty()) {
                                // The allowed extensions are loaded on first use
                                holder?.let { model ->
                                    val appDataInteractor = (model as PoaRepository).interactor
                                    allowedExtensions = appDataInteractor.mAppDataService.allowedFileExtension

                                    if (allowedExtensions.contains(selectedFileExtension)) {
                                        onFileSelected(selectedImage)
                                    } else (view as PoaView).showMessage(selectedFileExtension)
                                    // Leaves here so that onFileSelected below is not called a
                                    // second time.
                                    return
                                }
                            }
                            onFileSelected(selectedImage)
                        } else (view as PoaView).showMessage(selectedFileExtension)
                    } else (view as PoaView).closeScreen()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used by onViewCreated for analytics tracking.
        screenName = "kyc_take_poa_800"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentComponent = component as DaggerFragmentComponent
        val appContext = fragmentComponent.contextProvider.get()
        // requireNonNull fails at once, with this message, if the component hands back null.
        val appDataService = Objects.requireNonNull(fragmentComponent.appComponent.remoteConfigManager, "Cannot return null from a non-@Nullable component method")
        mPresenter = FilePickerPresenter(appContext, PoaRepository(AppDataInteractor(appDataService))).also {
            it.appConfig = Objects.requireNonNull(fragmentComponent.appComponent.appConfig, "Cannot return null from a non-@Nullable component method")
        }
        mPresenter.attachView(this)
        mCaptureListener = PoaCaptureListener(this)

        // A cloned inflater applies KycSelfieTheme to this layout only, not to the host activity.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.KycSelfieTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val cameraVisionLayout = localInflater.inflate(R.layout.fragment_poa_camera, container, false)

        val controlView: View = cameraVisionLayout.findViewById(R.id.llRootView)
        val containerView: View = cameraVisionLayout.findViewById(R.id.container)

        // The camera view gets its controls from llRootView and reports back through backListener
        // and the capture listener.
        cameraVision = Au10tixIQCameraVision.Builder(context).showLiveFinder(true).detectionMode(1).facingMode(0).onBack(backListener).onCapture(mCaptureListener).controlView(controlView).build()
        // The container must be a FrameLayout or the cast throws; the camera view fills it.
        containerView.run {
            (this as FrameLayout).addView(cameraVision, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return cameraVisionLayout
    }

    override fun onDestroyView() {
        // Frees the camera together with the fragment's view, then detaches the presenter that was
        // attached in onCreateView.
        cameraVision?.run {
            release()
        }
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the camera whenever the screen leaves the foreground; onResume starts it again.
        cameraVision?.run {
            stop()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result to the presenter's file chooser, which the gallery click handler in
        // the view binding asked for storage permissions.
        mPresenter.fileChooser.onRequestPermissionsResult(requestCode, grantResults, mPresenter.pickListener)
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        // Starts the camera each time the screen returns to the foreground, pairing with stop in
        // onPause.
        cameraVision?.run {
            start()
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAnalyticsScreen(screenName)
        trackScreen(screenName)

        // The camera screen runs without the KYC header and back button; BaseResultFragment shows
        // the header again in its onViewCreated.
        getKycActivity().hideHeader()
        getKycActivity().hideBackButton()
    }

    override fun showLoading() {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_file_path))
    }
}
