/*
 * Returns the picked currency to the caller of SelectAccountActivity as a RESULT_OK result, then
 * closes the picker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import mobi.gartator.ui.selectaccount.manager.SelectAccountActivity;

/**
 * A picked currency goes back to the caller under "currency_key".
 */
public class SelectAccountItemClickListener {
    public final SelectAccountActivity activity;

    public SelectAccountItemClickListener(SelectAccountActivity activity) {
        this.activity = activity;
    }

    public void onCurrencySelected(String currency) {
        Intent data = new Intent();
        data.putExtra("currency_key", currency);
        // The result is set before finish so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
