/*
 * Feeds cursor rows into an alert dialog's multi-choice list: newView inflates the controller's
 * multi-choice item layout, and bindView writes each row's label into the item's text1 view and
 * its checked flag into the list view's checked state. The label and checked column indices are
 * resolved once in the constructor and reused for every row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

/**
 * An adapter used when the alert dialog is showing a multiple-choice
 * list backed by a cursor.
 */
public class AlertCursorAdapter extends CursorAdapter {

    public final AlertController.AlertParams params;

    public final AlertController.RecycleListView listView;

    public final AlertController controller;

    public final int labelIndex;

    public final int checkedIndex;

    public AlertCursorAdapter(
            AlertController.AlertParams params, Context context, Cursor cursor, boolean autoRequery, AlertController.RecycleListView listView, AlertController controller) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
        // Indices come from the adapter's own cursor after super stores it; getColumnIndexOrThrow
        // throws IllegalArgumentException if the params name a column the cursor lacks.
        Cursor currentCursor = getCursor();
        this.labelIndex = currentCursor.getColumnIndexOrThrow(params.mLabelColumn);
        this.checkedIndex = currentCursor.getColumnIndexOrThrow(params.mIsCheckedColumn);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.params.mInflater.inflate(this.controller.mMultiChoiceItemLayout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelIndex));
        this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedIndex) == 1);
    }
}
