/*
 * Dialog that asks the user to confirm logout. Cancel dismisses it. Confirm saves the checkbox
 * state in the presenter's preferences and then logs out. Views are found through findCachedView,
 * which fills an id-to-view map on first lookup. onDestroyView clears that map, so a new view
 * hierarchy is searched again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.gartator.liquid.R
import mobi.gartator.widgets.GartatorButton

class LogoutConfirmDialogFragment : BaseSimpleDialogFragment(), View.OnClickListener
{
    var listener: LogoutConfirmListener? = null

    // Created lazily by findCachedView and emptied in onDestroyView.
    var viewCache: HashMap<Int, View?>? = null

    override fun closeDialog()
    {
        dismiss()
    }

    override fun onClick(view: View?)
    {
        when (view?.id)
        {
            R.id.negative_button ->
            {
                dismiss()
            }

            R.id.positive_button ->
            {
                listener?.run {
                    val isConfirmed = (findCachedView(R.id.logout_checkbox) as AppCompatCheckBox).isChecked

                    // The listener is cast to LogoutConfirmCallback to reach its fragment's
                    // presenter, so any other listener type throws ClassCastException. Without a
                    // listener, confirm does nothing.
                    val presenter = (this as LogoutConfirmCallback).fragment.presenter
                    presenter.preferences.setLogoutChecked(isConfirmed)
                    presenter.logout()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_logout_confirm, container, false)

    override fun onDestroyView()
    {
        super.onDestroyView()

        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.negative_button) as GartatorButton).setOnClickListener(this)
        (findCachedView(R.id.positive_button) as GartatorButton).setOnClickListener(this)
    }

    fun findCachedView(viewId: Int): View?
    {
        if (viewCache == null)
        {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(viewId)

        if (cachedView == null)
        {
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(viewId)
            // A null result is stored too, but because get then returns null, the view is searched
            // again on the next call.
            viewCache?.put(viewId, cachedView)
        }

        return cachedView
    }

    interface LogoutConfirmListener
}
