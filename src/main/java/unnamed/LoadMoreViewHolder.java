package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.gartator.liquid.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "loading more" row at the end of a paged list.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }
}
