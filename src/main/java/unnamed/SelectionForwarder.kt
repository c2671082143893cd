package unnamed

/**
 * Forwards option selection to the listener and dismisses the dialog.
 */
class SelectionForwarder(private val dialog: TpSlEditDialogFragment) : EditOptionAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // With no listener set, the selection is dropped but the dialog still closes.
        dialog.listener?.onOptionSelected(position)
        dialog.dismiss()
    }
}
