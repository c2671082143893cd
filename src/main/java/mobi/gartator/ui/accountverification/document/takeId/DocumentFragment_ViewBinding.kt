/*
 * Wires the two clickable views of DocumentFragment's layout: the info view acts as back, and the
 * gallery view opens the gallery or asks for storage access. The constructor finds both views,
 * throwing if either is missing, and keeps them so that unbind can clear their listeners; unbind
 * may run only once.
 */
package mobi.gartator.ui.accountverification.document.takeId

import android.app.Activity
import android.view.View
import android.widget.Toast
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.gartator.liquid.R
import unnamed.PermissionUtils

class DocumentFragment_ViewBinding(target: DocumentFragment, source: View) : Unbinder {
    private var target: DocumentFragment? = target

    private var viewInfo: View? = null

    private var viewGallery: View? = null

    init {
        var view: View
        view = Utils.findRequiredView(source, R.id.account_verification_info, "method 'onInfoClicked'")
        viewInfo = view
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap triggers one action.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.requireActivity().onBackPressed()
            }
        })
        view = Utils.findRequiredView(source, R.id.imv_gallery, "method 'onGalleryClick'")
        viewGallery = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                val presenter = target.presenter
                // If read permission is already granted, the gallery opens at once. Otherwise,
                // when the platform says no rationale should be shown, the toast pointing to app
                // permission settings appears first. The request for read and write storage then
                // goes out under the presenter's request code.
                if (presenter.permissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    presenter.openGallery()
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(
                                    presenter.permissionHelper.activity as Activity,
                                    "android.permission.READ_EXTERNAL_STORAGE")) {
                        val context = presenter.context
                        Toast.makeText(context, context.getString(R.string.toast_message_app_permission_setting),
                                Toast.LENGTH_SHORT).show()
                    }
                    presenter.permissionHelper.requestPermissions(target, presenter.permissionRequestCode,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        })
    }

    override fun unbind() {
        // A second unbind throws. Removing the listeners drops the views' references to the click
        // handlers, which still hold the constructor's target.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        target = null

        viewInfo?.setOnClickListener(null)
        viewInfo = null
        viewGallery?.setOnClickListener(null)
        viewGallery = null
    }
}
