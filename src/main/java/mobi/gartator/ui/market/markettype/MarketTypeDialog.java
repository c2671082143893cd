/*
 * Shows a bottom sheet listing the trading market types that the session has enabled, marking the
 * one passed in as current_item_key. onViewCreated builds the label list and sets up a
 * MarketTypeAdapter with that current item and a click listener built from this dialog. It then
 * attaches the adapter to the RecyclerView. The nested MarketTypeListener interface receives a
 * selected type as an int.
 */
package mobi.gartator.ui.market.markettype;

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

import mobi.gartator.data.models.user.FeatureName;

import unnamed.BaseBottomSheetDialog;
import unnamed.MarketTypeAdapter;
import unnamed.MarketTypeClickListener;
import unnamed.SessionManager;

public class MarketTypeDialog extends BaseBottomSheetDialog{

    public MarketTypeListener listener;

    public MarketTypeAdapter adapter;

    @BindView(R.id.market_type_list)
    public RecyclerView marketTypeRv;


    @Override
    public int getContainerId() {
        return R.id.market_type_menu_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null when the dialog has no arguments or the key is missing, and is passed to the
        // adapter unchanged.
        String currentItem = null;
        if (getArguments() != null) {
            currentItem = getArguments().getString("current_item_key");
        }

        // Labels are added in a fixed order (spot, margin, infinity, perpetual), skipping disabled
        // features, so with every feature off the list is empty. For example, enabling only spot
        // and perpetual gives [spot, perpetual].
        List<String> items = new ArrayList<>();
        if (SessionManager.getInstance(getContext()).isFeatureEnabled(FeatureName.TRADING_SPOT)) {
            items.add(getString(R.string.market_type_spot));
        }
        if (SessionManager.getInstance(getContext()).isFeatureEnabled(FeatureName.TRADING_MARGIN)) {
            items.add(getString(R.string.market_type_margin));
        }
        if (SessionManager.getInstance(getContext()).isFeatureEnabled(FeatureName.TRADING_INFINITY)) {
            items.add(getString(R.string.market_type_infinity));
        }
        if (SessionManager.getInstance(getContext()).isFeatureEnabled(FeatureName.TRADING_PERPETUAL)) {
            items.add(getString(R.string.market_type_perpetual));
        }

        // The adapter is filled completely before setAdapter, so no change notification is needed
        // for these items.
        adapter = new MarketTypeAdapter();
        adapter.currentItem = currentItem;
        adapter.clickListener = new MarketTypeClickListener(this);
        adapter.items.addAll(items);

        marketTypeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        marketTypeRv.setAdapter(adapter);
    }

    public interface MarketTypeListener {
        void onMarketTypeSelected(int marketType);
    }
}
