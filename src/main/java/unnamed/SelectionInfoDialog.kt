/*
 * Bottom-sheet dialog that lists strings passed in its arguments, lets the user narrow them with
 * an optional search box, and reports the tapped string to a SelectionListener before dismissing.
 * All setup happens in onViewCreated from the arguments bundle, and filterInfo rebuilds the
 * adapter's items from infoList whenever the query changes. A scroll listener switches the search
 * view and the header size depending on whether the list is at its top. setSelectedInfo only takes
 * effect if called before onViewCreated, which copies the selection into the adapter. The listener
 * is read only when an item is tapped.
 */
package unnamed

import android.widget.TextView
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Locale
import mobi.gartator.widgets.viewGroup.GartatorSearchView

class SelectionInfoDialog : BaseBottomSheetDialog() {

    override fun getContainerId() = R.id.info_list_layout
    /**
     * Also set through setListener. Because it is read only on a tap, it can be set or replaced at
     * any time before then.
     */
    @JvmField var listener: SelectionListener? = null
    private lateinit var adapter: InfoSelectAdapter
    /**
     * Full unfiltered list; the adapter shows a filtered copy of it.
     */
    private var infoList: ArrayList<String> = arrayListOf()
    /**
     * Defaults to true and is overwritten from the arguments in onViewCreated, which runs before
     * onStart reads it.
     */
    private var searchEnabled: Boolean = true
    private var selectedInfo: String? = null

    /**
     * Case-insensitive substring match in the default locale. For example, the query "usd" keeps
     * "USD/JPY" and drops "EUR/GBP". An empty query restores the whole list.
     */
    private fun filterInfo(text: String) {
        if (text.isEmpty()) {
            adapter.replaceItems(infoList)
            return
        }
        val filtered = arrayListOf<String>()
        infoList.forEach { str ->
            if (str.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                filtered.add(str)
            }
        }
        adapter.replaceItems(filtered)
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    fun setSelectedInfo(item: String) {
        selectedInfo = item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = InfoSelectAdapter((component as DaggerFragmentComponent).imageLoader.get())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_info_selection, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        if (searchEnabled) {
            view?.findViewById<GartatorSearchView>(R.id.search_view)?.setFocusedState(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an arguments bundle, none of the list, adapter or search setup below runs.
        arguments?.apply {
            searchEnabled = getBoolean("is_search_view_enabled_key", true)
            val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.info_rc).apply {
                this.layoutManager = layoutManager
                itemAnimator = null
            }
            // Replaces the adapter built in onCreate with one built from the context.
            context?.let {
                adapter = InfoSelectAdapter(it)
            }
            // A selection set through setSelectedInfo is applied to the adapter here.
            selectedInfo?.let {
                adapter.selectedItem = it
            }
            adapter.listener =
                object : InfoSelectAdapter.SelectActionListener {
                    // The dialog is dismissed even when no listener is set.
                    override fun onItemSelected(it: String) {
                        listener?.onSelected(it)
                        dismiss()
                    }
                }
            view.findViewById<RecyclerView>(R.id.info_rc).adapter = adapter
            view.findViewById<RecyclerView>(R.id.info_rc)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (searchEnabled) {
                            val searchView = view.findViewById<GartatorSearchView>(R.id.search_view)
                            // canScrollVertically(-1) is true once the list has moved away from
                            // its top. In that case the search view is un-minimized and the header
                            // uses the medium size; at the top, the search view is minimized and
                            // the header uses the large size.
                            if (recyclerView.canScrollVertically(-1)) {
                                if (searchView.visibility != View.GONE) {
                                    searchView.setMinimizeState(false)
                                    view.findViewById<TextView>(R.id.popupHeader)
                                        .setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            resources.getDimension(R.dimen.stat_text_medium)
                                        )
                                }
                            } else {
                                if (searchView.visibility != View.GONE) {
                                    searchView.setMinimizeState(true)
                                    view.findViewById<TextView>(R.id.popupHeader)
                                        .setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            resources.getDimension(R.dimen.stat_text_large)
                                        )
                                }
                            }
                        }
                    }
                })
            // The arguments must hold a string list under this key, because a missing list makes
            // this cast fail.
            infoList = getStringArrayList("list_info_key") as ArrayList<String>
            // The first filter uses any text already in the search view, so that text narrows the
            // list at once.
            filterInfo(
                if (searchEnabled) view.findViewById<GartatorSearchView>(R.id.search_view).query.toString() else "")
            if (searchEnabled) {
                view.findViewById<GartatorSearchView>(R.id.search_view).visibility = View.VISIBLE
                view.findViewById<GartatorSearchView>(R.id.search_view)
                    .setOnSearchViewListener(object : GartatorSearchView.OnSearchViewListener {
                        override fun onFocusedChanged(hasFocus: Boolean) {
                            // Do nothing here
                        }

                        // A null query is treated as empty and shows the full list.
                        override fun onQueryTextChanged(newText: String?) {
                            filterInfo(newText ?: "")
                        }

                        override fun onQueryTextSubmit(query: String?) {
                            // Do nothing here
                        }
                    })
            } else {
                // With search turned off the view is hidden, and the scroll listener leaves it
                // untouched.
                view.findViewById<GartatorSearchView>(R.id.search_view).visibility =
                    View.GONE
            }
        }
    }

    interface SelectionListener {
        fun onSelected(info: String)
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
