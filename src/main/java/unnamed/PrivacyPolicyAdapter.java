/*
 * List adapter for privacy-policy entries. Each row inflates item_privacy_policy, shows the item's
 * title resolved with the row's context, and sends clicks to one shared listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

public class PrivacyPolicyAdapter extends LoadMoreAdapter {

    public View.OnClickListener policyClickListener = TermDocumentClickListener.INSTANCE;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PrivacyPolicyViewHolder holder = (PrivacyPolicyViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);

        PrivacyPolicyItem item = (PrivacyPolicyItem) items.get(position);
        View.OnClickListener listener = policyClickListener;

        holder.titleView.setText(item.getTitle(holder.itemView.getContext()));
        // The tag is the only per-row data on the clicked view, so one shared listener can serve
        // every row. Each bind replaces the tag, so a recycled row refers to its current item.
        holder.titleView.setTag(item);
        holder.titleView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PrivacyPolicyViewHolder(inflater.inflate(R.layout.item_privacy_policy, parent, false));
    }
}
