package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import java.util.Locale

/**
 * The country picker's list: one row per country, its name with the typed query (highlightQuery)
 * in bold where the name starts with it. A row click goes to itemListener.
 */
class CountryAdapter() : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    var highlightQuery: String? = null
    var itemListener: AbstractItemListener<CountryList.Country>? = null

    constructor(context: Context?) : this()

    /** Highlights the query in the rows shown. */
    fun showSearchResult(query: String?) {
        highlightQuery = query
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val country = items[position] as CountryList.Country
        val name = country.name.orEmpty()
        val text = SpannableString(name)
        val query = highlightQuery
        if (!query.isNullOrEmpty() && name.lowercase(Locale.getDefault()).startsWith(query.lowercase(Locale.getDefault()))) {
            text.setSpan(StyleSpan(Typeface.BOLD), 0, query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.itemView.findViewById<TextView>(R.id.country_name_tv).text = text
        holder.itemView.setOnClickListener { view -> itemListener?.onItemViewClicked(view, holder, country) }
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
