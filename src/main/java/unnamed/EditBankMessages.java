package unnamed;

import android.content.Context;

/**
 * Gives the edit-bank form checks the context their error messages are read from.
 */
public class EditBankMessages {
    public final Context context;

    public EditBankMessages(Context context) {
        this.context = context;
    }
}
