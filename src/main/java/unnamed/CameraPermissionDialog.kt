/*
 * Shows a bottom sheet with the camera permission layout and passes a tap on its OK button to a
 * listener that the caller supplies.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import mobi.gartator.widgets.GartatorButton

class CameraPermissionDialog : BaseBottomSheetDialog() {
    /**
     * Must be assigned, directly or through permissionClickListener, before the OK button is
     * tapped, because reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mPermissionClick:PermissionClickListener

    /** The same listener, under the name the selfie step sets it by. */
    var permissionClickListener: PermissionClickListener
        get() = mPermissionClick
        set(value) { mPermissionClick = value }

    interface PermissionClickListener{
        fun onPermissionClick()
    }

    override fun getContainerId(): Int {
        return R.id.dialog_content_layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.camera_permission_dialog, container, false)

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is read when the button is tapped, not when the click handler is set, so a
        // listener swapped in after the view exists still receives the tap.
        requireView().findViewById<GartatorButton>(R.id.btn_permission_ok).setOnClickListener(View.OnClickListener { mPermissionClick.onPermissionClick() })
    }

}
