package unnamed;

import android.app.Activity;
import android.content.Intent;

import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

/**
 * A tapped bank is handed back to the caller (bank pickers read "selected_bank_account").
 */
public class ItemCallback {
    public final ManageBankActivity activity;

    public ItemCallback(ManageBankActivity activity) {
        this.activity = activity;
    }

    public void onBankSelected(BankAccount bank) {
        Intent data = new Intent();
        data.putExtra("selected_bank_account", bank);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
