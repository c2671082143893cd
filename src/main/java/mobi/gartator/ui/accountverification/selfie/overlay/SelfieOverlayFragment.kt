/*
 * Shows the selfie instructions screen and lets the user reach the selfie camera only once camera
 * permission is held. If the button is tapped while permission is held, it opens the camera screen
 * directly. Otherwise a dialog lets the user request the permission. The system's answer is passed
 * through the helper to permissionResultListener, which opens either the camera screen or a
 * permission screen.
 */
package mobi.gartator.ui.accountverification.selfie.overlay

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import mobi.gartator.ui.accountverification.permission.PermissionFragment
import mobi.gartator.ui.accountverification.selfie.takeselfie.SelfieFragment
import mobi.gartator.widgets.GartatorButton

import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.CameraPermissionDialog
import unnamed.PermissionHelper

class SelfieOverlayFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, so any use before then, including a permission result delivered
     * earlier, throws because the property is lateinit.
     */
    lateinit var mPermissionHelper: PermissionHelper
    /**
     * Built anew on each view creation. Its click listener starts the CAMERA request with the same
     * listener that handles the result.
     */
    lateinit var mPermissionDialog: CameraPermissionDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selfie_overlay, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Hands the request code and grant results to the helper, together with the listener that
        // receives the granted or denied outcome.
        mPermissionHelper.handleRequestResult(requestCode, grantResults, permissionResultListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenName = "kyc_selfie_instructions_400"
        trackScreen("kyc_selfie_instructions_400")
        kycActivity.titleTv.text = getString(R.string.kyc_liveness_header_new)
        kycActivity.showHeader()
        kycActivity.hideBackButton()

        // Created here rather than at construction because it is built from the fragment's
        // context.
        mPermissionHelper = PermissionHelper(context)
        mPermissionDialog = CameraPermissionDialog().apply {
            arguments = Bundle()
            permissionClickListener =
                object : CameraPermissionDialog.PermissionClickListener {
                    override fun onPermissionClick() {
                        mPermissionHelper.requestPermission(
                            this@SelfieOverlayFragment,
                            permissionResultListener,
                            Manifest.permission.CAMERA
                        )
                    }
                }
        }

        view.findViewById<GartatorButton>(R.id.btn_take_selfie).setOnClickListener {
            // If permission is already held, the dialog is skipped and the camera screen opens.
            // Otherwise the dialog is shown through showDialogIfNotAdded, so repeated taps go
            // through that check.
            if (mPermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
                kycActivity.replaceFragment(
                    "kyc_take_selfie_500",
                    SelfieFragment(),
                    true
                )
            } else AppUtils.showDialogIfNotAdded(
                mPermissionDialog,
                childFragmentManager
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated passes it to the
     * dialog's click handler and the helper.
     */
    private val permissionResultListener = object : PermissionHelper.PermissionCallbacks {
        override fun onPermissionGranted() {
            // Uses screenName as the transaction name, which onViewCreated set to
            // "kyc_selfie_instructions_400". The button path instead passes "kyc_take_selfie_500".
            kycActivity.replaceFragment(
                screenName,
                SelfieFragment(),
                true
            )
        }

        override fun onPermissionDenied(permissionName: String) {
            // The header title is changed before the swap, so the permission screen appears under
            // the no-camera-access heading.
            kycActivity.titleTv.text = getString(R.string.kyc_no_camera_access)
            kycActivity.replaceFragment(
                screenName,
                PermissionFragment(),
                true
            )
        }

        // Rationale callbacks do nothing, and no explanation is shown.
        override fun onPermissionRationale(permissionName: String) = Unit
    }
}
