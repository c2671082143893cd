/*
 * Shows a bottom sheet that lists saved crypto addresses for one currency and lets the user pick
 * one. The caller sets currency, addresses, selectedAddress and requestCode before the view is
 * built, because onViewCreated reads them once to set the title and fill the adapter. The adapter
 * comes from the injected component in onCreate, so onCreate must run before onViewCreated. Row
 * clicks go through an AddressListClickListener that wraps this dialog.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AddressListClickListener;
import unnamed.DaggerFragmentComponent;
import unnamed.BaseBottomSheetDialog;
import unnamed.CryptoAddress;
import unnamed.SelectAddressAdapter;

public class SelectAddressDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tv_display_name)
    public TextView titleTv;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Starts as an empty string so the title formatting never calls toUpperCase on null; a
     * currency of "eth" shows as "ETH".
     */
    public String currency = "";
    public CryptoAddress selectedAddress;
    public List<CryptoAddress> addresses = new ArrayList<>();
    /**
     * Passed to startActivityForResult when the address manager opens, so the host activity's
     * onActivityResult receives that result.
     */
    public int requestCode;

    public SelectionListener listener;
    public SelectAddressAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = component.selectAddressAdapterProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_crypto_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, rows whose selection changes are redrawn in place without
        // animation.
        recyclerView.setItemAnimator(null);
        titleTv.setText(String.format(resolveString(R.string.withdraw_select_address_title), currency.toUpperCase(Locale.ROOT)));
        // A selection is pushed to the adapter only when one exists; with null the adapter keeps
        // the selection it already holds.
        if (selectedAddress != null)
            adapter.selectedAddress = selectedAddress;
        adapter.setItems(addresses);
        adapter.listener = new AddressListClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContainerId() {
        return R.id.select_address_container;
    }

    public interface SelectionListener {
        void onAddressSelected(CryptoAddress address);
    }

}
