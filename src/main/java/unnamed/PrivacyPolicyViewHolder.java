package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

/**
 * One policy row: its title, which opens the document.
 */
public class PrivacyPolicyViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public PrivacyPolicyViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.policy_title);
    }
}
