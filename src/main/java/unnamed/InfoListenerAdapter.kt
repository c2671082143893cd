package unnamed

/**
 * Passes the selected info to the dialog's listener, then calls [SelectionInfoDialog.collapseOrDismiss].
 */
internal class InfoListenerAdapter(@JvmField val owner: SelectionInfoDialog) : InfoSelectAdapter.OnItemSelectedListener {
    override fun onItemSelected(info: String) {
        // The listener is optional; the dialog collapses or dismisses regardless.
        owner.listener?.onSelected(info)
        owner.collapseOrDismiss()
    }
}
