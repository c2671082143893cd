/*
 * Shows a profit-and-loss image, passed in by URI, together with a referral code in a bottom
 * sheet, and lets the user save a snapshot of the shared content or send it to a chat or social
 * app. Each button click captures the share_content layout as a bitmap and hands it to
 * ImageSavePresenter: saving goes through startImageSaving, while the app buttons go through
 * startUploadingImage with the clicked view id. The presenter answers through the FileUploadView
 * callbacks below, such as uploadFile with the written file and that same id. The presenter must
 * be built in onCreate and attached in onCreateView before any click arrives, and it is detached
 * in onDestroyView.
 */
package mobi.gartator.ui.home.pnl.share

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import com.gartator.liquid.R
import java.io.File
import java.util.Objects
import unnamed.AnalyticsTracker
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.BaseBottomSheetDialog
import unnamed.FileUploadView
import unnamed.ImageSavePresenter
import unnamed.IntentNavigator

class PnLShareDialog : BaseBottomSheetDialog(), View.OnClickListener, FileUploadView {

    /**
     * Dialog view
     */

    private val loadingDialog: Dialog by lazy {
        // Lazy, so the loading dialog is only built on the first showLoading call, once the
        // fragment has a context.
        AppUtils.createLoadingDialog(context)
    }


    /**
     * DI
     */
    lateinit var mPresenter: ImageSavePresenter

    override fun getContainerId(): Int {
        return R.id.pnl_share_view
    }

    override fun onClick(v: View?) {
        // The !! throws if the click arrives with a null view.
        val viewId = v!!.id
        // The bitmap is captured fresh on every click, so it matches what is on screen at that
        // moment; a null capture goes to showEmpty instead of the presenter.
        val captureBitmap = AppUtils.captureViewBitmap(context, requireView().findViewById<ConstraintLayout>(R.id.share_content), false)
        if (captureBitmap != null) {
            when (viewId) {
                R.id.tv_save_img, R.id.imv_save_img -> {
                    mPresenter.startImageSaving(this, captureBitmap)

                    // Only saving the image is tracked here
                    val analyticsParams = AppUtils.createFeaturePlatformParams("profitandloss", "download")
                    // The analytics event is only sent when the helper returns a non-empty
                    // parameter set.
                    if (!analyticsParams.isEmpty()) {
                        AnalyticsTracker.getInstance(context)
                            .track("Track sharing", analyticsParams)
                    }
                }
                else -> {
                    // The view id travels through the presenter and comes back in uploadFile,
                    // which uses it to choose the target app.
                    mPresenter.startUploadingImage(captureBitmap, viewId)
                }
            }
        } else {
            showEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = component as DaggerFragmentComponent
        // mPresenter is lateinit, so any use before this line, such as attachView, would throw
        // UninitializedPropertyAccessException.
        mPresenter = ImageSavePresenter(component.contextProvider.get())
        val applicationComponent = component.appComponent
        mPresenter.sessionMonitor = applicationComponent.appConfig
        // requireNonNull throws a NullPointerException with this message if the component returns
        // null analytics.
        mPresenter.analytics3 = Objects.requireNonNull(
            applicationComponent.analytics(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.dialog_pnl_share, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The content is captured again so the presenter can continue its pending action once
        // permission is granted; this capture may be null.
        val captureBitmap = AppUtils.captureViewBitmap(context, requireView().findViewById<ConstraintLayout>(R.id.share_content), false)
        mPresenter.onPermissionResult(requestCode, grantResults, captureBitmap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the scroll until after layout, so fullScroll works on measured content
        // instead of an empty view.
        requireView().findViewById<NestedScrollView>(R.id.pnl_share_view).post {
            requireView().findViewById<NestedScrollView>(R.id.pnl_share_view)
                .fullScroll(View.FOCUS_DOWN)
        }
        val imgUri: Uri? = arguments?.getParcelable("bitmap_pnl_uri")
        // A missing referral code falls back to an empty string, so the label is still formatted.
        val code: String = arguments?.getString("referral_code", "") ?: ""
        if (imgUri != null) {
            requireView().findViewById<ImageView>(R.id.pnl_share_imv).setImageURI(imgUri)
            requireView().findViewById<TextView>(R.id.tv_referral_code).text =
                context?.getString(R.string.home_pnl_share_label_referral_code, code)

            // Click listeners are only attached when an image URI was supplied; otherwise the
            // dialog closes at once.
            requireView().findViewById<ImageView>(R.id.imv_kakao_app).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.tv_kakao_app).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.imv_whatsapp_app).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.tv_whatsapp_app).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.imv_twitter_app).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.tv_twitter_app).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.imv_save_img).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.tv_save_img).setOnClickListener(this)
        } else {
            // dismissAllowingStateLoss still closes the dialog if its state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Share Method
     */
    override fun uploadFile(imgFile: File, viewId: Int) {
        val context = getContext()
        if (context != null) {
            val message = context.getString(R.string.home_pnl_share_share_message)
            // The authority is the package name plus ".fileprovider". It has to match the provider
            // declared for the app, and FileProvider throws IllegalArgumentException for files
            // outside its configured paths.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imgFile)

            // Ids with no matching branch, including the save buttons, do nothing here. Nothing
            // happens either when the fragment has no context.
            when (viewId) {
                R.id.tv_kakao_app, R.id.imv_kakao_app -> {
                    val shareIntent =
                        IntentNavigator.createShareIntent("com.kakao.talk", uri, message)
                    // The read grant lets the receiving app open the content URI; without it, the
                    // target cannot read the file.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    IntentNavigator.startShareIntent(
                        context,
                        shareIntent,
                        context.getString(R.string.referral_share_label_kakao),
                        "profitandloss"
                    )
                }
                R.id.tv_whatsapp_app, R.id.imv_whatsapp_app -> {
                    val shareIntent =
                        IntentNavigator.createShareIntent("com.whatsapp", uri, message)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    IntentNavigator.startShareIntent(
                        context,
                        shareIntent,
                        context.getString(R.string.referral_share_label_whatsapp),
                        "profitandloss"
                    )
                }
                // The Twitter branch passes the URI straight to the IntentNavigator helper, with
                // no flag added here.
                R.id.tv_twitter_app, R.id.imv_twitter_app -> {
                    IntentNavigator.shareToTwitter(context, uri, message, "profitandloss")
                }

            }
        }
    }


    override fun showLoading() {
        loadingDialog.show()
    }

    override fun dismiss2() {
        loadingDialog.dismiss()
    }

    override fun showEmpty() {
        // Shown both for a failed capture in onClick and whenever the presenter reports that
        // nothing could be saved.
        Toast.makeText(getContext(), R.string.home_pnl_share_label_save_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onBack() {
        Toast.makeText(getContext(), R.string.home_pnl_share_label_save_successfully, Toast.LENGTH_SHORT).show()
    }

}
