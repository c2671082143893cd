/*
 * Binds the set-passcode screen's views to fields on the activity and attaches click handlers to
 * them. A tap on the error text hides it. Each digit button passes its own TextView to
 * onNumberButtonClick, and the delete button trims the presenter's entered passcode directly. The
 * constructor looks up every view by id, and a missing id makes the lookup throw. unbind must be
 * called exactly once afterwards: it nulls the activity's fields and detaches every listener this
 * class attached.
 */
package mobi.gartator.ui.passcode.setpasscode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.SetPasscodePresenter;
import unnamed.SetPasscodeScreenView;

/**
 * Holds the clickable views separately from the activity's fields, so that unbind can remove their
 * listeners even after the activity's references are cleared.
 */
public class SetPasscodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the guard against a second call.
     */
    private SetPasscodeActivity target;
    /**
     * The error text is stored twice: as a typed TextView on the activity and here as a plain View
     * for listener removal.
     */
    private View pincodeErrorView;
    private View btn0View;
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;
    private View btn7View;
    private View btn8View;
    private View btn9View;
    private View deleteView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity layout.
     */
    public SetPasscodeActivity_ViewBinding(SetPasscodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches under source. The listeners capture target, which is why unbind
     * must detach them.
     */
    public SetPasscodeActivity_ViewBinding(SetPasscodeActivity target, View source) {
        this.target = target;

        target.indicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'indicatorView'");

        // One lookup serves both the pincodeErrorTv field and its click handler. The description
        // string only shapes the exception message when the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_pincode_error, "field 'pincodeErrorTv' and method 'onErrorClick'");
        target.pincodeErrorTv = Utils.castView(view, R.id.tv_pincode_error, "field 'pincodeErrorTv'", TextView.class);
        this.pincodeErrorView = view;
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // INVISIBLE rather than GONE keeps the text's layout space, so the views around it
                // do not shift when the error is dismissed.
                target.pincodeErrorTv.setVisibility(View.INVISIBLE);
            }
        });

        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);

        // All ten digit buttons share the same handler. The activity tells the digits apart only
        // by the TextView it receives.
        this.btn0View = Utils.findRequiredView(source, R.id.btn_0, "method 'onNumberButtonClick'");
        btn0View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to TextView and throws if the view bound to
                // btn_0 is not a TextView.
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn1View = Utils.findRequiredView(source, R.id.btn_1, "method 'onNumberButtonClick'");
        btn1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn2View = Utils.findRequiredView(source, R.id.btn_2, "method 'onNumberButtonClick'");
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn3View = Utils.findRequiredView(source, R.id.btn_3, "method 'onNumberButtonClick'");
        btn3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn4View = Utils.findRequiredView(source, R.id.btn_4, "method 'onNumberButtonClick'");
        btn4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn5View = Utils.findRequiredView(source, R.id.btn_5, "method 'onNumberButtonClick'");
        btn5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn6View = Utils.findRequiredView(source, R.id.btn_6, "method 'onNumberButtonClick'");
        btn6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn7View = Utils.findRequiredView(source, R.id.btn_7, "method 'onNumberButtonClick'");
        btn7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn8View = Utils.findRequiredView(source, R.id.btn_8, "method 'onNumberButtonClick'");
        btn8View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        this.btn9View = Utils.findRequiredView(source, R.id.btn_9, "method 'onNumberButtonClick'");
        btn9View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNumberButtonClick(Utils.castParam(v, "doClick", 0, "onNumberButtonClick", 0, TextView.class));
            }
        });

        // The delete handler edits the presenter's enteredPasscode builder itself instead of
        // calling a method on the activity.
        this.deleteView = Utils.findRequiredView(source, R.id.btn_delete, "method 'onCancelDeleteClick'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SetPasscodePresenter presenter = target.presenter;
                StringBuilder builder = presenter.enteredPasscode;
                // Without this check, an empty passcode would make deleteCharAt(-1) throw
                // StringIndexOutOfBoundsException.
                if (builder.length() == 0) {
                    return;
                }

                builder = presenter.enteredPasscode;
                // Removes the last character. For example, "123" has length 3, so index 2 is
                // deleted and "12" is left.
                int length = builder.length() - 1;
                builder = presenter.enteredPasscode;
                builder.deleteCharAt(length);

                // Reports the new length to the presenter's view (2 in the example above), so the
                // screen can update its progress indicators.
                SetPasscodeScreenView screenView = (SetPasscodeScreenView) presenter.view;
                builder = presenter.enteredPasscode;
                screenView.onPasscodeLengthChanged(builder.length());
            }
        });

        // Collects the four dot ImageViews in order dot_1 to dot_4. Each lookup throws if its id
        // is missing, and listFilteringNull leaves out any null entries.
        target.dotsView = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dotsView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dotsView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dotsView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'dotsView'", ImageView.class));
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, because the field is cleared before the activity's
        // fields are reset.
        SetPasscodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target before anything else means any later unbind call hits the guard and
        // throws.
        this.target = null;

        // Drops the activity's references to the bound views, including the dots list.
        target.indicatorView = null;
        target.pincodeErrorTv = null;

        target.constraintLayout = null;
        target.headerView = null;

        target.dotsView = null;

        // Detaches each listener before dropping the view, because every listener closes over the
        // activity.
        this.pincodeErrorView.setOnClickListener(null);
        this.pincodeErrorView = null;
        this.btn0View.setOnClickListener(null);
        this.btn0View = null;
        this.btn1View.setOnClickListener(null);
        this.btn1View = null;
        this.btn2View.setOnClickListener(null);
        this.btn2View = null;
        this.btn3View.setOnClickListener(null);
        this.btn3View = null;
        this.btn4View.setOnClickListener(null);
        this.btn4View = null;
        this.btn5View.setOnClickListener(null);
        this.btn5View = null;
        this.btn6View.setOnClickListener(null);
        this.btn6View = null;
        this.btn7View.setOnClickListener(null);
        this.btn7View = null;
        this.btn8View.setOnClickListener(null);
        this.btn8View = null;
        this.btn9View.setOnClickListener(null);
        this.btn9View = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
