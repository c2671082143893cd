/*
 * Binds bank accounts to recycler rows and keeps the selection as a bank id. A tap stores the id,
 * redraws all rows so the check moves, and then tells the callback. The sheet therefore sees the
 * new selection already drawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.mybank.selectbank.SelectBankViewHolder;

/**
 * Rows of the bank picker sheet: bank, display name and account number, with a check on the
 * selected bank. A tap reports the bank to the sheet.
 */
public class SelectBankContract extends RecyclerView.Adapter<SelectBankViewHolder> {
    public final Context context;
    public final List<BankAccount> banks = new ArrayList<>();
    /**
     * -1 means no bank is checked until the first tap, unless a bank carries that id.
     */
    public long selectedId = -1L;
    public Callback bankSelectListener;

    /** Told which bank was tapped. */
    public interface Callback {
        void onBankClicked(BankAccount bank);
    }

    public SelectBankContract(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list but keeps selectedId, so the same bank stays checked after a reload.
     */
    public void addBanks(List<BankAccount> list) {
        banks.clear();
        banks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public SelectBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_bank, parent, false);
        return new SelectBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectBankViewHolder holder, int position) {
        BankAccount bank = banks.get(position);
        holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.bankInfoTv.setText(bank.bank);
        // Falls back to accName only when displayName is null; an empty displayName is shown as
        // is.
        holder.displayNameTv.setText(bank.displayName != null ? bank.displayName : bank.accName);
        // Joins the holder's account label, a space and the number. A null number prints as "null"
        // under String.format.
        holder.bankAccountTv.setText(String.format("%s %s", holder.mAccountStr, bank.accNumber));
        holder.imvChooseBank.setVisibility(bank.id == selectedId ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The id is set before notifyDataSetChanged so the rebind draws the check on the
            // tapped row and clears it elsewhere.
            selectedId = bank.id;
            notifyDataSetChanged();
            if (bankSelectListener != null) {
                bankSelectListener.onBankClicked(bank);
            }
        });
    }
}
