/*
 * Calls onClick on builder.w with dialog.b and the tapped position whenever a list item is tapped,
 * then calls dismiss() on dialog.b unless builder.G is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class AlertDialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams builder;

    public final AlertController dialog;

    public AlertDialogItemClickListener(AlertController.AlertParams builder, AlertController dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.builder.w.onClick(this.dialog.b, position);
        // With builder.G false, every tap also calls dismiss(), and only after onClick has already
        // run.
        if (!this.builder.G) {
            this.dialog.b.dismiss();
        }
    }
}
