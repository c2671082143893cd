/*
 * Hosts the camera capture screen for an ID document, with the option of picking a file from the
 * gallery instead. onCreateView builds and attaches the presenter, creates the capture listener
 * and inserts a camera view into the layout's container. onResume starts that camera, onPause
 * stops it, and onDestroyView releases it before detaching the presenter. Gallery picks come back
 * through onActivityResult under request code 9001, are checked for size and file extension, and
 * are passed to presenter.handleSelectedFile. The TfaView callbacks either show warning dialogs
 * or, through showInfoMessage, move on to IdResultFragment with the chosen path.
 */
package mobi.gartator.ui.accountverification.document.takeId

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gartator.liquid.R
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.cameraVision.Au10tixIQCameraVision
import mobi.gartator.ui.accountverification.document.result.IdResultFragment
import unnamed.DaggerFragmentComponent
import unnamed.BaseFragment
import unnamed.CaptureListener
import unnamed.DataHolder
import unnamed.IdDocumentPresenter
import unnamed.AppUtils
import unnamed.ResultHelper
import unnamed.TfaView
import unnamed.WalletPresenter

class DocumentFragment : BaseFragment(), TfaView {

    companion object {
        /**
         * The native library is loaded once, when the class is first initialised, so it is in
         * place before any instance builds the camera view.
         */
        init {
            System.loadLibrary("aunl")
        }
    }

    lateinit var presenter: IdDocumentPresenter
    var cameraVision: Au10tixCameraVision? = null
    /**
     * Assigned in onCreateView to a CaptureListener built with this fragment, then handed to the
     * camera builder.
     */
    lateinit var captureListener: Au10tixCameraVision.OnCaptureListener
    /**
     * Back from the camera view acts like the system back button; requireActivity throws if the
     * fragment is detached when this fires.
     */
    val backListener: Au10tixCameraVision.OnBackListener = Au10tixCameraVision.OnBackListener { requireActivity().onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "kyc_take_id_200"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val activityComponent = component as DaggerFragmentComponent
        val context: Context = activityComponent.contextProvider.get()
        val appDataService = activityComponent.appComponent.remoteConfigManager
        val dataHolder = DataHolder(appDataService)
        val walletPresenter = WalletPresenter(dataHolder)
        presenter = IdDocumentPresenter(context, walletPresenter).apply {
            sessionMonitor = activityComponent.appComponent.appConfig
        }
        // Unlike IdResultFragment, attachment happens here in onCreateView, before the camera view
        // is built.
        presenter.attachView(this)
        captureListener = CaptureListener(this)

        // Inflating through a clone with a themed wrapper applies KycSelfieTheme to this layout
        // only and leaves the activity's own theme untouched.
        val localInflater = inflater.cloneInContext(
                ContextThemeWrapper(activity,
                        R.style.KycSelfieTheme))
        val root = localInflater.inflate(R.layout.fragment_account_verification_camera, container, false)
        val controlView = root.findViewById<View>(R.id.llRootView)
        val parentLayout = root.findViewById<View>(R.id.container)
        // this.context is needed because the local val context shadows the fragment property, so
        // the camera is built on the fragment's context, not the provider's. The camera view is
        // then added to fill the container, which must be a FrameLayout or the cast throws
        // ClassCastException.
        cameraVision = Au10tixIQCameraVision.Builder(this.context)
                .showLiveFinder(true)
                .detectionMode(1)
                .facingMode(0)
                .onBack(backListener)
                .onCapture(captureListener)
                .controlView(controlView)
                .build()
        (parentLayout as FrameLayout).addView(cameraVision, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onDestroyView() {
        // The safe call skips the release when no camera was built; the camera is released before
        // the presenter is detached.
        cameraVision?.release()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalyticsScreen(screenName)
        trackScreen(screenName)
        kycActivity.hideHeader()
        kycActivity.hideBackButton()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        // Called on every resume and paired with stop in onPause, so the camera runs only while
        // the fragment is in the foreground.
        cameraVision?.start()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent, another request code or a result other than RESULT_OK is ignored.
        data?.let {
            if (requestCode == 9001) {
                if (resultCode != Activity.RESULT_OK) return
                val uri = data.data
                if (presenter.view != null && uri != null) {
                    val selectedFile = ResultHelper.getFileExtension(uri, presenter.context)
                    // Size is checked before extension. An oversized file goes to close(), which
                    // shows the size warning, and is never handled. If the allowed list holds pdf
                    // and jpg and the pick's extension is png, showErrorMessage receives png
                    // instead.
                    if (!ResultHelper.isWithinSizeLimit(uri, presenter.context)) {
                        (presenter.view as TfaView).close()
                    } else {
                        if (presenter.allowedFileExtensions.isNotEmpty() && !presenter.allowedFileExtensions.contains(selectedFile)) {
                            (presenter.view as TfaView).showErrorMessage(selectedFile)
                        } else {
                            // An empty list means none has been cached yet, so it is fetched from
                            // the app data service, stored on the presenter for later picks and
                            // checked at once. The return inside let leaves onActivityResult, so
                            // the handleSelectedFile call below is not reached a second time.
                            if (presenter.allowedFileExtensions.isEmpty()) {
                                presenter.subscriptions?.let { interactor ->
                                    val fileExtensions = interactor.component.appDataService.allowedFileExtension
                                    presenter.allowedFileExtensions = fileExtensions
                                    if (fileExtensions.contains(selectedFile)) {
                                        presenter.handleSelectedFile(uri)
                                    } else {
                                        (presenter.view as TfaView).showErrorMessage(selectedFile)
                                    }
                                    return
                                }
                            }
                            presenter.handleSelectedFile(uri)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant result along with the presenter's own request code, which is the same
        // code the gallery button uses when it asks for storage access.
        presenter.permissionHelper.onRequestPermissionsResult(requestCode, grantResults, presenter.permissionRequestCode)
    }

    override fun onPause() {
        cameraVision?.stop()
        super.onPause()
    }

    override fun showErrorMessage(extension: String) {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_helper_extension, extension))
    }

    override fun hideKeyboard() {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_file_path))
    }

    override fun startGalleryActivity(intent: Intent) {
        // onActivityResult matches this same 9001 to recognise the gallery result.
        startActivityForResult(intent, 9001)
    }

    override fun showInfoMessage(filePath: String) {
        if (kycActivity != null) {
            // Builds the same arguments as IdResultFragment.newInstance, with an empty message and
            // no error. The fragment is shown under the tag that matches that screen's screenName,
            // and nothing is shown when kycActivity is null.
            val id = IdResultFragment().apply {
                arguments = Bundle().apply {
                    putString("file", filePath)
                    putString("message", "")
                    putBoolean("is_error", false)
                }
            }
            kycActivity.showFragment("kyc_confirm_id_300", id, true)
        }
    }

    override fun close() {
        AppUtils.showWarningOrPermissionDialog(context, getString(R.string.notice_upload_file_error_helper_size))
    }
}
