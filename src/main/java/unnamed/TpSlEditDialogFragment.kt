/*
 * Bottom sheet that lists the options given to newInstance and reports the tapped position.
 * newInstance puts the list in the arguments, and onCreate takes the adapter from the Dagger
 * component. onViewCreated attaches the adapter to the RecyclerView and fills it from the
 * arguments. A tap goes through SelectionForwarder to listener, and then the sheet closes.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class TpSlEditDialogFragment : BaseBottomSheetDialog() {

    /**
     * Set by the caller. While it is null, taps neither report a position nor close the sheet.
     */
    var listener: OptionSelectedListener? = null
    lateinit var adapter: EditOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads adapter, because reading the lateinit field earlier
        // would throw.
        adapter = (component as DaggerFragmentComponent).editOptionAdapterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_option_edit_tp_sl, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.listener = SelectionForwarder(this)
        view.findViewById<RecyclerView>(R.id.recycler_view_options)!!.apply {
            layoutManager = LinearLayoutManager(this@TpSlEditDialogFragment.context)
            adapter = this@TpSlEditDialogFragment.adapter
        }

        // If the arguments or the list are missing, the adapter keeps whatever items it already
        // had.
        arguments?.getParcelableArrayList<LabeledRange>("KEY_OPTION_LIST")
            ?.let { list -> adapter.replaceItems(list) }
    }

    override fun getContainerId(): Int = R.id.select_memo_type_container

    private class SelectionForwarder(private val owner: TpSlEditDialogFragment): EditOptionAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            // The listener is told first, and then the sheet is dismissed.
            owner.listener?.run {
                onOptionSelected(position)
                owner.dismiss()
            }
        }
    }

    interface OptionSelectedListener {
        fun onOptionSelected(position: Int)
    }

    companion object {
        /**
         * A sheet listing the given options.
         */
        @JvmStatic
        fun newInstance(options: ArrayList<LabeledRange>): TpSlEditDialogFragment {
            val fragment = TpSlEditDialogFragment()
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putParcelableArrayList("KEY_OPTION_LIST", options)
            fragment.arguments = args
            return fragment
        }
    }
}
