/*
 * Binds OrderInfo rows into OrderViewHolder views in a RecyclerView, with swipe-revealed edit and
 * cancel buttons and an optional load-more footer row after the orders. Binding sets each row's
 * clickable views to carry the holder as their tag, so the shared click and swipe listeners find
 * the row's order from the clicked view. Edit opens an edit dialog unless the order is a trailing
 * stop or partly filled, in which case a reused warning dialog is shown instead. Cancel shows a
 * reused confirm dialog whose positive action is rebuilt on each click. Dialogs go through the
 * activity's support fragment manager, so the activity must be a FragmentHost or the cast fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.order.viewholder.OrderViewHolder;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Adapter showing list of orders in to RecyclerView
 */
public class OrderListAdapter extends SwipeListAdapter<OrderViewHolder> {
    /**
     * Read and written only through getPresenter and setPresenter in this class.
     */
    public ResultCallback orderPresenter;

    /**
     * When true, binding makes the pair code view clickable with pairClickListener; it starts
     * false.
     */
    public boolean pairClickEnabled = false;
    /**
     * Set by the caller. The next bind of position 0 plays the swipe tutorial once and clears this
     * flag.
     */
    public boolean pendingSwipe = false;
    /**
     * Passed to showTutorial to choose whether the tutorial is animated.
     */
    public boolean swipeAnimated = false;
    /**
     * Created lazily by showWarningDialog and then reused, with only its title argument replaced.
     */
    public WarningDialog warningDialog;
    /**
     * Created on the first cancel click and reused afterwards.
     */
    public ConfirmDialog confirmDialog;
    public Activity activity;
    public LayoutInflater layoutInflater;
    /**
     * Attached at bind time to each row's swipe layout as the row click listener; null until
     * setSwipeListener is called.
     */
    public View.OnClickListener swipeClickListener;
    /**
     * Reads the order from the holder stored as the button's tag during binding.
     */
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderViewHolder viewHolder = (OrderViewHolder) v.getTag();
            OrderInfo orderInfo = viewHolder.orderItem;

            // if order type is trailing_stop. don't show editable order
            if (orderInfo.orderType.equalsIgnoreCase("trailing_stop")) {
                AppUtils.showDialogIfNotAdded(
                        showWarningDialog(OrderListAdapter.this, activity
                                        .getResources()
                                        .getString(R.string.notice_edit_order_error_trailing_stop)),
                        ((FragmentHost) activity).getSupportFragmentManager()
                );

                return;
            }

            // if the partially filled order, should show warning message
            // and stop edit flow from this point
            if (orderInfo.filledQuantity != 0.0) {
                // Any nonzero filledQuantity counts as partly filled; for example, 0.5 filled of
                // 2.0 blocks the edit.
                String message = activity
                        .getResources()
                        .getString(R.string.notice_edit_order_error_edit_partially_filled_order);
                AppUtils.showDialogIfNotAdded(
                        showWarningDialog(OrderListAdapter.this, message),
                        ((FragmentHost) activity).getSupportFragmentManager()
                );

                return;
            }

            // Reached only for orders that are neither trailing stops nor partly filled.
            // orderEditCallback is passed as the dialog's callback and is null until assigned.
            IntentNavigator
                    .openEditOrderDialog(((FragmentHost) activity).getSupportFragmentManager(),
                            orderInfo, 2, orderEditCallback, false);
        }
    };

    /**
     * Handed to the edit order dialog opened from editClickListener.
     */
    public OrderActionListener orderEditCallback;

    /**
     * Cancel button handler. The dialog is built once, but the action it confirms is set again on
     * every click.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The first click builds the dialog with the cancel-order title and the cancelable
            // setting from the default options.
            if (confirmDialog == null) {
                ConfirmDialog.Options options = new ConfirmDialog.Options();
                options.title = activity.getResources().getString(R.string.confirmation_cancel_order_title);

                confirmDialog = new ConfirmDialog();
                confirmDialog.options = options;
                confirmDialog.setCancelable(options.cancelable);
                confirmDialog.options.cancelListener = options.cancelListener;
            }

            // Replaced on every click, so confirming acts on the row just clicked; v carries that
            // row's holder as its tag.
            confirmDialog.options.positiveListener = new CancelOrderListener(OrderListAdapter.this, v);

            AppUtils.showDialogIfNotAdded(confirmDialog, ((FragmentHost) activity).getSupportFragmentManager());
        }
    };
    /**
     * A single shared listener instance, attached only when pairClickEnabled is true.
     */
    public View.OnClickListener pairClickListener = TradingTypeClickListener.INSTANCE;
    /**
     * Reacts only to left swipes; the holder comes from the tag set on the swipe layout at bind
     * time.
     */
    public SwipeView.TriggerListener swipeTriggerListener = new SwipeView.TriggerListener() {

        @Override
        public void onLeftTriggered(View view) {
            OrderViewHolder holder = (OrderViewHolder) view.getTag();
            holder.swipeLayout.trackSwipeGesture(trackingKey);
            int position = holder.getLayoutPosition();
            // Returns early when isPositionPending(position) is true, so onSwipeTriggered is not
            // called again for that row.
            if (isPositionPending(position)) {
                return;
            }

            onSwipeTriggered(position, holder);
        }

        // Right swipes trigger nothing.
        @Override
        public void onRightTriggered(View view) {
        }
    };

    /**
     * Passed to showTutorial when the swipe tutorial plays on the first row.
     */
    public SwipeView.DismissListener swipeEventListener;
    /**
     * Defaults to true in the constructor. When false, rows get swipe orientation 0 and no trigger
     * listener.
     */
    public boolean swipeEnabled;

    /**
     * The activity is kept for resources and dialogs, and it also supplies the layout inflater
     * used for every row.
     */
    public OrderListAdapter(Activity activity) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
        this.swipeEnabled = true;
    }

    /** Whether the load-more footer row (the last row, view type -1) is shown below the orders. */
    public boolean footerShown = false;

    /**
     * Adds one row while the footer is shown; for example, 5 orders give 6 rows, with the footer
     * at position 5.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (footerShown ? 1 : 0);
    }

    /**
     * View type -1 is returned only for the position equal to the order count, and only while the
     * footer is shown; every other row is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return footerShown && position == super.getItemCount() ? -1 : 0;
    }

    /** The footer row gets the load-more progress row; order rows keep the holder made for them. */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, OrderViewHolder holder) {
        // The footer row is a LoadMoreViewHolder whose progress bar spins indefinitely.
        if (viewType == -1) {
            LoadMoreViewHolder footer = new LoadMoreViewHolder(layoutInflater.inflate(R.layout.layout_loadmore_item, parent, false));
            footer.progressBar.setIndeterminate(true);
            return footer;
        }
        return super.createViewHolder(parent, viewType, holder);
    }

    /** Shows the load-more footer while the next page loads. */
    public void refreshEmptyState() {
        // The guard prevents a second insert. The flag is set before notifyItemInserted, so
        // getItemCount already includes the new row at the index equal to the order count.
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(super.getItemCount());
        }
    }

    /** Removes the load-more footer, if shown. */
    public void hideFooter() {
        // The flag is cleared before notifyItemRemoved, so getItemCount already excludes the
        // removed row.
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(super.getItemCount());
        }
    }

    /** No further page: the footer goes. */
    public void showNoOrders() {
        hideFooter();
    }

    /** Clears the rows (and the footer). */
    public void showEmptyState() {
        // The footer flag is cleared without its own notify call, before clearItems runs.
        footerShown = false;
        clearItems();
    }

    /** Rebinds the first row, so a pending swipe tutorial plays on it. */
    public void showPendingSwipe() {
        // Skips an empty list. Rebinding row 0 lets onBindViewHolder see pendingSwipe and play the
        // tutorial.
        if (super.getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    /** The row actions' callback and the row click listener, under the names the home orders tab uses. */
    public ResultCallback getPresenter() {
        return orderPresenter;
    }

    public void setPresenter(ResultCallback presenter) {
        this.orderPresenter = presenter;
    }

    public View.OnClickListener getSwipeListener() {
        return swipeClickListener;
    }

    public void setSwipeListener(View.OnClickListener listener) {
        this.swipeClickListener = listener;
    }

    /**
     * The first call builds the dialog with the title in a bundle under "title_key" and clears its
     * cancel and dismiss listeners. Later calls only overwrite "title_key" in the existing
     * arguments, so a dialog without arguments keeps its old title.
     */
    public static WarningDialog showWarningDialog(OrderListAdapter adapter, String title) {
        if (adapter.warningDialog == null) {
            WarningDialog dialog =
                    GeneralUtils.createWarningDialog(GeneralUtils.createBundleWithString("title_key", title));
            dialog.cancelListener = null;
            dialog.dismissListener = null;
            adapter.warningDialog = dialog;
        } else {
            if (adapter.warningDialog.getArguments() != null) {
                adapter.warningDialog.getArguments().putString("title_key", title);
            }
        }

        return adapter.warningDialog;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Footer holders get only the superclass binding, because everything below applies only to
        // order rows.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;

            // Safe only because the footer, the one position beyond the items, is excluded by the
            // instanceof check above.
            OrderInfo orderItem = items.get(position);
            viewHolder.orderItem = orderItem;

            // index where the quoted currency starts inside the pair code, -1 when unknown
            int pairCodeSplit = FormatUtils.isEmpty(orderItem.quotedCurrency)
                    ? -1
                    : orderItem.currencyPairCode.lastIndexOf(orderItem.quotedCurrency);
            Context context = viewHolder.itemView.getContext();

            // Example: pair "BTCUSD" with quoted currency "USD" gives lastIndexOf 3, so the
            // separator is drawn between "BTC" and "USD". A quoted currency missing from the pair
            // code also gives -1 and takes the else branch.
            if (pairCodeSplit != -1) {
                viewHolder.currentlyPairCodeTv.setSplitPosition(pairCodeSplit);
                viewHolder.currentlyPairCodeTv.setSeparateFormat(
                        context.getString(R.string.currency_pair_separate_symbol));
            } else {
                // Resets the split so a recycled view does not keep the previous row's separator.
                viewHolder.currentlyPairCodeTv.setSplitPosition(-1);
                viewHolder.currentlyPairCodeTv.setSeparateFormat("");
            }
            viewHolder.currentlyPairCodeTv.setText(orderItem.currencyPairCode);
            viewHolder.tradingTypeTv.setTradingType(orderItem.getTradingSide(), orderItem.getTradingTypeName());
            viewHolder.orderTypeTv.setText(orderItem.getOrderTypeText(context));

            // A margin type of "isolated" or "cross" maps to its localized label. Any other value,
            // including null (equals is called on the literal), gives an empty string.
            String tradingTypeLabel =
                    FormatUtils.getTradingTypeLabel(context,
                            orderItem.tradingType,
                            orderItem.leverageLevel,
                            "isolated".equals(orderItem.marginType)
                                    ? viewHolder.itemView.getContext().getString(R.string.position_details_title_margin_type_isolated)
                                    : "cross".equals(orderItem.marginType)
                                    ? viewHolder.itemView.getContext().getString(R.string.position_details_title_margin_type_cross)
                                    : "");
            viewHolder.marketTypeTv.setText(tradingTypeLabel);

            // Joins the localized "filled" label and the order's filled percent text with one
            // space.
            viewHolder.filledPercentTv.setText(String.format("%s %s",
                    viewHolder.resources.getString(R.string.order_row_text_filled),
                    orderItem.getFilledPercentText()));

            // The price shows the quoted symbol; the quantity below is shown without a symbol,
            // with the same precision.
            viewHolder.priceTv.setAmount(orderItem.price,
                    orderItem.quotedSymbol,
                    orderItem.maxPrecision,
                    1);
            viewHolder.quantityTv.setAmount(orderItem.quantity,
                    null,
                    orderItem.maxPrecision,
                    0);

            View.OnClickListener swipeClickListener = this.swipeClickListener;
            // Each clickable view gets the holder as its tag, so the shared listeners can find the
            // row's order.
            viewHolder.swipeLayout.setTag(viewHolder);
            viewHolder.swipeLayout.setOnClickListener(swipeClickListener);

            View.OnClickListener editClickListener = this.editClickListener;
            viewHolder.swipeBackLeftEditBtn.setTag(viewHolder);
            viewHolder.swipeBackLeftEditBtn.setOnClickListener(editClickListener);

            View.OnClickListener cancelClickListener = this.cancelClickListener;
            viewHolder.swipeBackLeftCancelBtn.setTag(viewHolder);
            viewHolder.swipeBackLeftCancelBtn.setOnClickListener(cancelClickListener);

            if (pairClickEnabled) {
                View.OnClickListener pairClickListener = this.pairClickListener;
                viewHolder.currentlyPairCodeTv.setTag(viewHolder);
                viewHolder.currentlyPairCodeTv.setOnClickListener(pairClickListener);
            }

            // Sets both orientation and trigger listener in both branches, so a recycled view
            // never keeps the previous row's swipe setup.
            if (swipeEnabled) {
                viewHolder.swipeLayout.setSwipeOrientation(1);

                SwipeView.TriggerListener swipeTriggerListener = this.swipeTriggerListener;
                viewHolder.swipeLayout.setTag(viewHolder);
                viewHolder.swipeLayout.setTriggerSwipeListener(swipeTriggerListener);
            } else {
                viewHolder.swipeLayout.setSwipeOrientation(0);
                viewHolder.swipeLayout.setTag(viewHolder);
                viewHolder.swipeLayout.setTriggerSwipeListener(null);
            }

            // The row at the pending position is shown revealed and remembered as pendingHolder.
            // Every other row is reset, so a recycled view doesn't show a stale revealed state.
            if (pendingPosition == position) {
                pendingHolder = viewHolder;
                if (viewHolder.swipeLayout != null) {
                    viewHolder.swipeLayout.revealLeft();
                }
            } else {
                if (viewHolder.swipeLayout != null) {
                    viewHolder.swipeLayout.resetPosition();
                }
            }

            // The tutorial plays at most once per request, because the flag clears right after it
            // starts on the first row.
            if (pendingSwipe && position == 0) {
                View itemView = viewHolder.itemView;
                viewHolder.swipeLayout.showTutorial(itemView, swipeAnimated, swipeEventListener);
                pendingSwipe = false;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An order holder is inflated for every view type and passed in; createViewHolder returns
        // a footer holder instead when the type is -1.
        return createViewHolder(parent, viewType, new OrderViewHolder(layoutInflater.inflate(R.layout.item_order, parent, false)));
    }

    @Override
    public void submitList(List list) {
        // Runs before super.submitList, while the old list is still in place.
        clearSwipeState();
        super.submitList(list);
    }
}
