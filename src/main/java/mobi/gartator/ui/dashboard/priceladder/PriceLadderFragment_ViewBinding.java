/*
 * Binds the fragment's two lists, four labels and two tick-size buttons from an inflated view and
 * wires each button to the presenter. A click goes through DebouncingOnClickListener, moves the
 * presenter's selectedIndex by one, then refreshes the ladder and the submit state in that order.
 * unbind clears every bound field and both click listeners and may run only once.
 */
package mobi.gartator.ui.dashboard.priceladder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.LadderPresenter;

public class PriceLadderFragment_ViewBinding implements Unbinder {

    private PriceLadderFragment target;

    /**
     * The button views are kept so unbind can remove their click listeners.
     */
    private View decreaseButtonView;
    private View increaseButtonView;

    public PriceLadderFragment_ViewBinding(PriceLadderFragment target, View source) {
        this.target = target;

        target.buyOrderRv = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'buyOrderRv'", RecyclerView.class);
        target.sellOrderRv = Utils.findRequiredViewAsType(source, R.id.sell_list, "field 'sellOrderRv'", RecyclerView.class);
        target.sellAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.sell_amount_title, "field 'sellAmountTitleTv'", TextView.class);
        target.buyAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.buy_amount_title, "field 'buyAmountTitleTv'", TextView.class);
        target.spreadTv = Utils.findRequiredViewAsType(source, R.id.tv_spread_value, "field 'spreadTv'", TextView.class);
        target.groupingTv = Utils.findRequiredViewAsType(source, R.id.tv_grouping_value, "field 'groupingTv'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_price_decrease, "field 'decreaseBtn' and method 'decreaseTickSize'");
        target.decreaseBtn = Utils.castView(view, R.id.btn_price_decrease, "field 'decreaseBtn'", Button.class);
        decreaseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // step to the previous tick size and refresh
                LadderPresenter presenter = target.presenter;
                // The index is lowered before updateLadderView so the refresh reads the new step.
                presenter.selectedIndex--;
                presenter.updateLadderView();
                presenter.updateSubmitEnabled();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_price_increase, "field 'increaseBtn' and method 'increaseTickSize'");
        target.increaseBtn = Utils.castView(view, R.id.btn_price_increase, "field 'increaseBtn'", Button.class);
        increaseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // step to the next tick size and refresh
                LadderPresenter presenter = target.presenter;
                // The index is raised before the refresh, mirroring the decrease button.
                presenter.selectedIndex++;
                presenter.updateLadderView();
                presenter.updateSubmitEnabled();
            }
        });
    }

    @Override
    public void unbind() {
        PriceLadderFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what lets a repeated unbind be detected.
        this.target = null;

        target.buyOrderRv = null;
        target.sellOrderRv = null;
        target.sellAmountTitleTv = null;
        target.buyAmountTitleTv = null;
        target.spreadTv = null;
        target.groupingTv = null;
        target.decreaseBtn = null;
        target.increaseBtn = null;

        decreaseButtonView.setOnClickListener(null);
        decreaseButtonView = null;
        increaseButtonView.setOnClickListener(null);
        increaseButtonView = null;
    }
}
