/*
 * Binds two views of PoaFragment's layout to click handlers and removes those bindings in unbind.
 * The info view acts as a back press. The gallery view opens the presenter's gallery picker when
 * read storage permission is already held, and otherwise asks for read and write storage
 * permission. That permission result returns through PoaFragment.onRequestPermissionsResult.
 * unbind can succeed only once.
 */
package mobi.gartator.ui.accountverification.poa.takePoa

import android.app.Activity
import android.view.View
import android.widget.Toast

import butterknife.Unbinder

import com.gartator.liquid.R

import unnamed.PermissionUtils

class PoaFragment_ViewBinding(target: PoaFragment, source: View) : Unbinder {
    private var target: PoaFragment?
    private var accountVerificationInfoView: View?
    private var galleryView: View?

    init {
        this.target = target

        // findRequiredView throws if the id is missing from the source layout; the description
        // string names the handler in that error.
        var view: View = butterknife.internal.Utils.findRequiredView(source, R.id.account_verification_info, "method 'onInfoClicked'")
        this.accountVerificationInfoView = view
        // The debouncing listener drops rapid repeated taps.
        view.setOnClickListener(object : butterknife.internal.DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.requireActivity().onBackPressed()
            }
        })
        view = butterknife.internal.Utils.findRequiredView(source, R.id.imv_gallery, "method 'onGalleryClick'")
        this.galleryView = view
        view.setOnClickListener(object : butterknife.internal.DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.mPresenter.run {
                    if (fileChooser.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                        openGallery()
                    } else {
                        // When PermissionUtils reports no rationale to show, a toast points the
                        // user to the app's settings; the permission request follows in both
                        // cases.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(fileChooser.activity as Activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            Toast.makeText(context, context.getString(R.string.toast_message_app_permission_setting), Toast.LENGTH_SHORT).show()
                        }
                        fileChooser.requestPermissions(target, pickListener, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
            }
        })
    }

    override fun unbind() {
        // target is cleared on the first call, so a second unbind throws.
        if (this.target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        this.accountVerificationInfoView?.run{
            setOnClickListener(null)
            accountVerificationInfoView = null
        }

        this.galleryView?.run{
            setOnClickListener(null)
            galleryView = null
        }
    }
}
