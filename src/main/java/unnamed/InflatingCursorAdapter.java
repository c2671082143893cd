package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Base cursor adapter that inflates a layout resource for its row views.
 */
public abstract class InflatingCursorAdapter extends CursorAdapter {
    public int layoutRes;
    public int itemLayout;
    public LayoutInflater inflater;

    @Deprecated
    public InflatingCursorAdapter(Context context, int layoutRes, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutRes = layoutRes;
        // Both fields start equal, but newView inflates itemLayout, so changing itemLayout alone changes
        // the row layout.
        this.itemLayout = layoutRes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the adapter attaches
        // the row itself.
        return inflater.inflate(itemLayout, parent, false);
    }

}
