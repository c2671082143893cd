/*
 * Shows a bottom sheet listing bank accounts for the user to pick one. The caller fills banks,
 * selectedBankAccountId and requestCode before the view is built. onCreate takes an adapter from
 * the injected component. onViewCreated then gives that adapter the selected id, the bank list and
 * a SelectBankListener wrapping this dialog, and attaches it to the recycler view. The
 * open-manager and add-bank clicks are wired in SelectBankDialog_ViewBinding.
 */
package mobi.gartator.ui.mybank.selectbank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DaggerFragmentComponent;
import unnamed.BankAccount;
import unnamed.BaseBottomSheetDialog;
import unnamed.SelectBankContract;
import unnamed.SelectBankListener;

public class SelectBankDialog extends BaseBottomSheetDialog {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public SelectBankContract bankAdapter;

    public BankSelectListener bankSelectListener;

    public int requestCode;

    /**
     * -1 marks no account as selected; the value goes to the adapter and, on the manage click,
     * into the intent extra.
     */
    public long selectedBankAccountId = -1L;

    public List<BankAccount> banks = new ArrayList<>();

    public interface BankSelectListener {
        void onBankSelected(BankAccount bank);
    }

    @Override
    public int getContainerId() {
        return R.id.select_bank_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is fetched in onCreate so it already exists when onViewCreated configures
        // it.
        bankAdapter = component.selectBankAdapterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_bank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        // These values are read once, when the view is created, so callers must set
        // selectedBankAccountId and banks before showing the dialog.
        bankAdapter.selectedId = selectedBankAccountId;
        bankAdapter.addBanks(banks);
        bankAdapter.bankSelectListener = new SelectBankListener(this);
        recyclerView.setAdapter(bankAdapter);
    }
}
