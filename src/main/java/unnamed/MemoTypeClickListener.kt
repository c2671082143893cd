/*
 * Click handler that maps memo type codes 0 to 3 to the labels none, id, hash and text, then hands
 * the label to MemoTypeDialog.onMemoTypeSelected.
 */
package unnamed

import android.view.View
import com.gartator.liquid.R

class MemoTypeClickListener(
    val mMemoType: Int,
    val fragment: MemoTypeDialog
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        val text = when (mMemoType)
        {
            0 -> fragment.getString(R.string.memo_type_label_none)

            1 -> fragment.getString(R.string.memo_type_label_id)

            2 -> fragment.getString(R.string.memo_type_label_hash)

            3 -> fragment.getString(R.string.memo_type_label_text)

            else -> throw NullPointerException()
        }

        MemoTypeDialog.onMemoTypeSelected(fragment, text)
    }
}
