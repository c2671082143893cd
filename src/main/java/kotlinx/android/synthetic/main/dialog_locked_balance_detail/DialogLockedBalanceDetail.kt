// Stand-in for the Kotlin Android Extensions package of layout dialog_locked_balance_detail:
// the views that LockedBalanceDetailFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.dialog_locked_balance_detail

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.rc_locked_balance get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_locked_balance)
val Fragment.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
