/*
 * Bottom-sheet dialog that lists the earn products passed in its arguments and wires up item
 * clicks. The adapter is built in onCreate, so it exists before onViewCreated attaches it.
 * searchQuery is copied into the adapter's selectedAsset only when the view is created, so it must
 * be set before then to take effect.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R

class EarnAssetListDialog : BaseBottomSheetDialog() {
    lateinit var adapter: EarnAssetAdapter
    lateinit var listener: OnAssetSelectedListener
    var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.let {
            adapter = EarnAssetAdapter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_earn_asset_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_earn_asset).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_earn_asset).adapter = adapter
        // Rows come from the "list_asset_earn" parcelable list; when that list is missing or
        // empty, the adapter keeps its current rows.
        arguments?.getParcelableArrayList<EarnProduct>("list_asset_earn").let {
            if (!it.isNullOrEmpty()) {
                adapter.replaceItems(it)
                requireView().findViewById<RecyclerView>(R.id.rv_earn_asset).adapter = adapter
            }
        }
        // The click listener receives the dialog itself.
        adapter.mOnItemClickListener = AssetItemClickListener(this)
        adapter.selectedAsset = searchQuery
    }

    fun interface OnAssetSelectedListener {
        fun onAssetSelected(product: EarnProduct)
    }

    override fun getContainerId() = R.id.dialog_content_layout
}
