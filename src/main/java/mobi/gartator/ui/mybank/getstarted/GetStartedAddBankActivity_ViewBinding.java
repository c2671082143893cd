/*
 * Connects the add-bank introduction layout to its activity by looking up each required view,
 * assigning the five public view fields and installing click listeners on five more views. Four
 * listeners flip a flag on the activity and show or hide the matching explanatory text, while the
 * get-started button opens the bank form and closes this screen. Views that carry listeners are
 * kept in fields so unbind can detach them, and unbind may run only once.
 */
package mobi.gartator.ui.mybank.getstarted;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.mybank.addbank.AddBankActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class GetStartedAddBankActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private GetStartedAddBankActivity target;

    private View getStartedButton;
    private View bankStatementView;
    private View bankNameView;
    private View swiftView;
    private View accountNumberView;

    /**
     * Searches the whole window's decor view, so the activity's content view must already be set.
     */
    public GetStartedAddBankActivity_ViewBinding(GetStartedAddBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetStartedAddBankActivity_ViewBinding(final GetStartedAddBankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, naming the
        // quoted field in the message, so binding fails rather than leaving a null field.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
        target.bankStatementInstruction = Utils.findRequiredViewAsType(source, R.id.tv_bank_statement_instruct, "field 'bankStatementInstruction'", TextView.class);
        target.bankNumberSub = Utils.findRequiredViewAsType(source, R.id.tv_bank_number_sub, "field 'bankNumberSub'", TextView.class);
        target.bankNameSub = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_sub, "field 'bankNameSub'", TextView.class);
        target.bankSwiftSub = Utils.findRequiredViewAsType(source, R.id.tv_bank_swift_sub, "field 'bankSwiftSub'", TextView.class);
        // The quoted method name is only used in the error message if the button is missing.
        view = Utils.findRequiredView(source, R.id.btn_get_started, "method 'onGetStartedClick'");
        getStartedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Starting the bank form and then finishing removes this screen from the back
                // stack, so Back from the form does not return here.
                target.startActivity(new Intent(target, AddBankActivity.class));
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_statement, "method 'onBankStatementClick'");
        bankStatementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The compound XOR flips the activity's flag and yields the new value: the first
                // tap turns false into true and shows the text, and a second tap turns it back to
                // false and sets GONE, which also frees its space in the layout.
                boolean shown = target.bankStatementShown ^= true;
                target.bankStatementInstruction.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_name, "method 'onBankNameClick'");
        bankNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                boolean shown = target.bankNameShown ^= true;
                target.bankNameSub.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
        view = Utils.findRequiredView(source, R.id.swift, "method 'onBankSwiftClick'");
        swiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                boolean shown = target.swiftShown ^= true;
                target.bankSwiftSub.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_number, "method 'onBankNumberClick'");
        accountNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same toggle as the other rows, here for the account-number explanation.
                boolean shown = target.bankNumberShown ^= true;
                target.bankNumberSub.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void unbind() {
        GetStartedAddBankActivity target = this.target;
        // A second call fails here instead of touching listener views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.bankStatementInstruction = null;
        target.bankNumberSub = null;
        target.bankNameSub = null;
        target.bankSwiftSub = null;

        // Removing each listener drops the anonymous class that captures the activity, so a view
        // that outlives unbind no longer keeps the activity alive.
        getStartedButton.setOnClickListener(null);
        getStartedButton = null;
        bankStatementView.setOnClickListener(null);
        bankStatementView = null;
        bankNameView.setOnClickListener(null);
        bankNameView = null;
        swiftView.setOnClickListener(null);
        swiftView = null;
        accountNumberView.setOnClickListener(null);
        accountNumberView = null;
    }
}
