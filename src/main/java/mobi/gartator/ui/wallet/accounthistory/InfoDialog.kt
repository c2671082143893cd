package mobi.gartator.ui.wallet.accounthistory

import unnamed.InfoDialogFragment
import unnamed.ParcelableRecord

/**
 * A plain information dialog: a title, a message, an optional text to copy and its button title.
 * It is shown by the shared InfoDialogFragment.
 */
object InfoDialog {
    @JvmStatic
    fun newInstance(title: String, message: String, textToCopy: String?, buttonTitle: String?): InfoDialogFragment? {
        val builder = ParcelableRecord.Builder()
        builder.setId(title)
        builder.setName(message)
        builder.detail = textToCopy
        builder.type = buttonTitle
        return InfoDialogFragment.newInstance(ParcelableRecord(builder), null)
    }

    /**
     * A tooltip: title (record id), message (record name) and a learn-more link, its text in
     * label and its URL in reference. Java callers use this because ParcelableRecord.Builder's
     * setId/setName are ambiguous from Java (chained and property setters).
     */
    @JvmStatic
    fun tooltip(title: String, message: String, learnMoreText: String?, learnMoreUrl: String?): InfoDialogFragment? {
        val builder = ParcelableRecord.Builder()
        builder.setId(title)
        builder.setName(message)
        builder.label = learnMoreText
        builder.reference = learnMoreUrl
        return InfoDialogFragment.newInstance(ParcelableRecord(builder), null)
    }
}
