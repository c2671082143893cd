/*
 * Bottom sheet dialog that shows a vertical list of SettingItem entries passed in its arguments
 * under "list_info_key". The adapter is created in onCreate, before the view exists, and is
 * attached in onViewCreated only when the list is non-empty.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Objects
import kotlinx.android.synthetic.main.dialog_list_info.*

class ListInfoDialogFragment : BaseBottomSheetDialog() {
    // lateinit, so reading it before onCreate throws.
    lateinit var mInfoAdapter: InfoListAdapter

    override fun getContainerId(): Int {
        return R.id.dialog_content_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fails fast when the dialog has no component
        Objects.requireNonNull(component)
        mInfoAdapter = InfoListAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_list_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.itemAnimator = null
        // Returns early with no adapter attached when the arguments or the list are missing.
        val list = arguments?.getParcelableArrayList<SettingItem>(
            "list_info_key"
        ) ?: return
        // An empty list leaves the recycler without an adapter, so nothing is shown.
        if (list.isNotEmpty()) {
            mInfoAdapter.appendItems(list)
            recycler_view.adapter = mInfoAdapter
        }
    }

}
