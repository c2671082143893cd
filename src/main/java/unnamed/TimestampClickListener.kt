/*
 * On click, formats a seconds timestamp as a date-time string and shows it in an info dialog kept
 * on the fragment. A dialog already stored in fragment.primaryDialog is reused as it is, so it
 * keeps the record it was built with. Otherwise a new InfoDialogFragment receives a
 * ParcelableRecord under "dialog_info_data", holding the earn-from label and the date.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import com.gartator.liquid.R

/**
 * Shows the earn date in an info dialog.
 */
class TimestampClickListener(val timestampSeconds: Long, val fragment: EarnDetailFragment, product: EarnProduct, view: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Multiplying by 1000 gives the milliseconds DateFormat.format expects; for example, 60
        // becomes 60000, which is then formatted in the device's time zone.
        val timestampMillis = timestampSeconds * 1000
        val dateString = DateFormat.format("yyyy-MM-dd HH:mm:ss", timestampMillis)

        var dialog = fragment.primaryDialog
        if (dialog == null) {
            val parcelableRecord =
                    ParcelableRecord(
                            ParcelableRecord.Builder().apply {
                                setId(fragment.getString(R.string.earn_view_detail_label_earn_from))
                                setName(dateString.toString())
                            })

            dialog = InfoDialogFragment().apply {
                val b = Bundle()
                listener = null
                b.putParcelable("dialog_info_data", parcelableRecord)
                arguments = b
            }
        }

        // Stored before showing so that later clicks find it and reuse it. showDialogIfNotAdded
        // runs on every click.
        fragment.primaryDialog = dialog
        AppUtils.showDialogIfNotAdded(dialog, fragment.childFragmentManager)
    }
}
