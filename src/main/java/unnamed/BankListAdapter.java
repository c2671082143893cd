/*
 * Binds each BankAccount in banks to a swipeable row and routes its taps. setBanks replaces the
 * whole list, and removeItem drops one row with its animation. selectedBankId decides which row
 * shows the check mark; clearSelection resets it to -1, which matches no row unless an account id
 * is -1. Taps go to the host activity for edit, to RemoveAccountClickListener for remove, or to
 * itemCallback when selection is turned on.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.mybank.editbank.EditBankActivity;
import mobi.gartator.ui.mybank.managebank.BankItemViewHolder;

/**
 * Rows of the bank accounts screen: bank, display name and account number, the selected bank
 * marked; swiping a row reveals edit (EditBankActivity, request 100) and remove (after a
 * confirmation, see RemoveAccountClickListener).
 */
public class BankListAdapter extends RecyclerView.Adapter<BankItemViewHolder> {
    public final List<BankAccount> banks = new ArrayList<>();
    public final Activity host;
    public long selectedBankId = -1L;
    public String screenName;
    public ManageBankView manageBankView;
    public boolean hasItemCallback;
    public ItemCallback itemCallback;
    public ConfirmDialog confirmDialog;

    public BankListAdapter(Activity host) {
        this.host = host;
    }

    public void setBanks(List<BankAccount> list) {
        banks.clear();
        banks.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Forgets the selected bank (it is being removed). */
    public void clearSelection() {
        selectedBankId = -1L;
    }

    /**
     * Out-of-range positions are ignored instead of throwing; notifyItemRemoved animates just that
     * row instead of rebinding the list.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < banks.size()) {
            banks.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public BankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_account, parent, false);
        return new BankItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankItemViewHolder holder, int position) {
        BankAccount bank = banks.get(position);
        holder.bankAccount = bank;
        holder.bankTv.setText(bank.bank);
        // Falls back to the account holder name when no display name is set.
        holder.displayNameTv.setText(bank.displayName != null ? bank.displayName : bank.accName);
        holder.bankAccountTv.setText(bank.accNumber);
        // INVISIBLE keeps the check mark's space, so selected and unselected rows line up.
        holder.imvChooseBank.setVisibility(bank.id == selectedBankId ? View.VISIBLE : View.INVISIBLE);
        // The tag lets a listener on the remove view reach this row's holder.
        holder.removeView.setTag(holder);
        holder.removeView.setOnClickListener(new RemoveAccountClickListener(this));
        holder.editView.setOnClickListener(v -> {
            holder.closeSwipe();
            // The account goes as the bank_account extra; request code 100 marks the edit result
            // for the host activity.
            Intent intent = new Intent(host, EditBankActivity.class);
            intent.putExtra("bank_account", bank);
            host.startActivityForResult(intent, 100);
        });
        holder.itemView.setOnClickListener(v -> {
            // A tap does nothing unless the flag is set and a callback exists.
            if (hasItemCallback && itemCallback != null) {
                itemCallback.onBankSelected(bank);
            }
        });
    }
}
