/*
 * One row of the positions list: it binds its views, resolves the buy and sell theme colours once,
 * fills the row from a Position, and can open a detail dialog for it. Closing the swipe layout
 * behind the row goes through resetSwipe, used both by the SwipeClosable contract and by
 * onActionHandled. The two listener fields are built around this holder when it is created and are
 * handed to the detail dialog.
 */
package mobi.gartator.ui.positions.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.detail.PositionDetailDialog;
import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.SwipeView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

import unnamed.AppUtils;
import unnamed.FormatUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.IntentNavigator;
import unnamed.Position;
import unnamed.PositionHolderListener;
import unnamed.PositionListCallback;
import unnamed.SwipeClosable;

public class PositionViewHolder extends RecyclerView.ViewHolder implements SwipeClosable {
    @BindView(R.id.swipe_layout)
    public SwipeView swipeLayout;
    @BindView(R.id.ln_close_button)
    public View swipeBackLeftCloseBtn;
    @BindView(R.id.ln_claim_button)
    public View swipeBackLeftClaimBtn;
    @BindView(R.id.currently_pair_code)
    public MultiStylesTextView currentlyPairCodeTv;
    @BindView(R.id.quantity)
    public FormattedPrecisionTextView quantityTv;
    @BindView(R.id.open_price)
    public FormattedPrecisionTextView openPriceTv;
    @BindView(R.id.pnl)
    public FormattedPrecisionTextView pnlTv;
    @BindView(R.id.tv_trading_type)
    public TradingTypeLabel tradingTypeTv;
    @BindView(R.id.market_type)
    public TextView marketTypeTv;

    /**
     * Resolved once in the constructor from theme attributes, so binding a row does not look them
     * up again.
     */
    public int buyColor;
    public int sellColor;
    /**
     * The last position bound by updatePosition.
     */
    public Position position;
    public PositionsFragment.PositionsObserver detailListener = new PositionHolderListener(this);
    public PositionsFragment.PositionsCallback detailActionListener = new PositionListCallback(this);

    public PositionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        buyColor = AppUtils.getThemeColor(context, R.attr.buy);
        sellColor = AppUtils.getThemeColor(context, R.attr.sell);
    }

    @Override
    public void resetSwipe() {
        // The null check covers a holder whose bindings have been cleared.
        if (swipeLayout != null) swipeLayout.animateClose();
    }

    /** After a row action (the close dialog opened) the swiped row closes. */
    public void onActionHandled() {
        resetSwipe();
    }

    @Override
    public void onRecycled() {}

    /**
     * Shows the position in the row: pair, side, trading type label, quantity (the open one while
     * open), open price and P&L in the funding currency (buy colour for a gain, sell colour for a loss).
     */
    public void updatePosition(Position position) {
        this.position = position;
        currentlyPairCodeTv.setText(position.currencyPairCode);
        // "buy" or "long", in any case, count as the buy side. Any other value, including null,
        // gives the sell-side label.
        boolean isBuy = "buy".equalsIgnoreCase(position.side) || "long".equalsIgnoreCase(position.side);
        marketTypeTv.setText(FormatUtils.getTradingTypeLabel(itemView.getContext(), position.tradingType, position.leverageLevel, position.fundingCurrency));
        tradingTypeTv.updateLabel("spot".equalsIgnoreCase(position.tradingType), isBuy);
        // A missing quoted symbol becomes an empty string, so the open price shows no symbol.
        String symbol = position.quotedSymbol != null ? position.quotedSymbol : "";
        // Open positions show openQuantity and others show quantity. Both are formatted with at
        // most 8 decimals.
        quantityTv.setFormattedValue(position.isOpen() ? position.openQuantity : position.quantity, "", "max", 8);
        openPriceTv.setFormattedValue(position.getOpenPrice(), symbol, "max", position.quotedPrecision);
        pnlTv.setFormattedValue(position.pnl, position.fundingSymbol, "max", position.fundingPrecision);
        // Zero counts as a gain: a pnl of 0 gets the buy colour, and -0.5 gets the sell colour.
        pnlTv.setTextColor(position.pnl >= 0 ? buyColor : sellColor);
    }

    public final void showPositionDetail(Position position) {
        Context context = itemView.getContext();
        // The dialog only opens when the row's context is a FragmentActivity; otherwise
        // nothing happens.
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            PositionsFragment.PositionsObserver listener = detailListener;
            PositionsFragment.PositionsCallback actionListener = detailActionListener;
            Uri navigatorUri = IntentNavigator.BASE_URI;
            PositionDetailDialog dialog = new PositionDetailDialog();
            Bundle bundle = new Bundle();
            // The position travels as a Parcelable under "position.info" in the dialog's
            // arguments. The listeners are set directly on dialog fields.
            bundle.putParcelable("position.info", position);
            dialog.editListener = listener;
            dialog.closeListener = actionListener;
            dialog.setArguments(bundle);
            AppUtils.showDialog(dialog, fragmentManager);
        }
    }
}
