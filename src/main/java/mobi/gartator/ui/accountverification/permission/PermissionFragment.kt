package mobi.gartator.ui.accountverification.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import unnamed.BaseFragment

/**
 * Shown when camera access was refused for good: the KYC steps cannot go on, and the button opens
 * the app's system settings, where the access can be granted.
 */
class PermissionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kyc_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = "kyc_camera_permission"
        kycActivity.showHeader()
        kycActivity.showBackButton()
        view.findViewById<View>(R.id.btn_open_settings)?.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            startActivity(intent)
        }
    }
}
