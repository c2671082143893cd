package unnamed

/** Picking an asset in the earn asset list hands it to the dialog's listener and closes the list. */
class AssetItemClickListener(private val dialog: EarnAssetListDialog) : EarnAssetAdapter.OnItemClickListener {
    override fun onItemClick(asset: EarnProduct) {
        dialog.listener.onAssetSelected(asset)
        dialog.dismiss()
    }
}
