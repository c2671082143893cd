/*
 * Bottom sheet listing four memo types (none, id, hash, text) as rows. On open it marks the row
 * whose label matches the "selected_memo_type" argument with a check icon. Each row gets a
 * MemoTypeClickListener carrying its index. onMemoTypeSelected finishes a choice: it checks the
 * chosen label, passes it to onClick and dismisses the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartator.liquid.R

class MemoTypeDialog : BaseBottomSheetDialog() {

  /**
   * Receives the chosen label; it is lateinit, so it must be assigned before onMemoTypeSelected
   * runs, or reading it throws UninitializedPropertyAccessException.
   */
  lateinit var onClick: MemoTypeListener

  override fun getContainerId(): Int {
    return R.id.select_memo_type_container
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.dialog_select_memo_type, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The argument holds a display label, not an index, and is matched against string resources;
    // without it no row is marked.
    arguments?.getString("selected_memo_type")?.let { highLightSelected(it) }

    // Indices follow row order: 0 none, 1 id, 2 hash, 3 text.
    requireView().findViewById<TextView>(R.id.tv_memo_none)!!.setOnClickListener(MemoTypeClickListener(0, this@MemoTypeDialog))
    requireView().findViewById<TextView>(R.id.tv_memo_id)!!.setOnClickListener(MemoTypeClickListener(1, this@MemoTypeDialog))
    requireView().findViewById<TextView>(R.id.tv_memo_hash)!!.setOnClickListener(MemoTypeClickListener(2, this@MemoTypeDialog))
    requireView().findViewById<TextView>(R.id.tv_memo_text)!!.setOnClickListener(MemoTypeClickListener(3, this@MemoTypeDialog))
  }

  /**
   * Matches against localized string resources, so the label must come from the same strings; any
   * value that matches none of them marks the "none" row.
   */
  private fun highLightSelected(selectedMemoType: String) {
    when (selectedMemoType) {
      getString(R.string.memo_type_label_none) -> requireView().findViewById<TextView>(R.id.tv_memo_none)!!.markChecked()
      getString(R.string.memo_type_label_id) -> requireView().findViewById<TextView>(R.id.tv_memo_id)!!.markChecked()
      getString(R.string.memo_type_label_hash) -> requireView().findViewById<TextView>(R.id.tv_memo_hash)!!.markChecked()
      getString(R.string.memo_type_label_text) -> requireView().findViewById<TextView>(R.id.tv_memo_text)!!.markChecked()
      else -> requireView().findViewById<TextView>(R.id.tv_memo_none)!!.markChecked()
    }
  }

  /**
   * Places the check icon in the end (right) slot and clears the other three compound drawables.
   * With no context the drawable is null and no icon shows.
   */
  private fun TextView.markChecked() {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, this@MemoTypeDialog.context?.getDrawable(R.drawable.ic_action_check_active), null)
  }


  interface MemoTypeListener {
    fun onSelected(selected: String)
  }

  companion object {
    @JvmStatic
    fun onMemoTypeSelected(fragment: MemoTypeDialog, selected: String) {
      // Order matters: the choice is marked and the listener notified while the sheet is still
      // shown, and only then is it dismissed.
      fragment.run {
        highLightSelected(selected)
        onClick.onSelected(selected)
        dismiss()
      }
    }
  }
}
