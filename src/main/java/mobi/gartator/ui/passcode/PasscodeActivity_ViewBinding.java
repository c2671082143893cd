/*
 * Binds the passcode screen's layout to a PasscodeActivity: each view is looked up by id under a
 * root view and stored in the activity's fields. Click listeners are attached as well. The error
 * text hides itself, the fingerprint button opens the fingerprint dialog, each of the ten digit
 * buttons passes itself to onButtonClick, and delete trims the presenter's input directly. Every
 * clickable view is also kept in a private field of this binder so that unbind can detach its
 * listener. unbind clears all of it and may run only once.
 */
package mobi.gartator.ui.passcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.PasscodeInputListener;
import unnamed.PasscodeInputModel;

public class PasscodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and a null value is how a second
   * unbind is detected.
   */
  private PasscodeActivity target;

  /**
   * These view fields are never read during binding; they exist only so unbind can remove each
   * listener that was set.
   */
  private View viewTvError;

  private View viewBtnDelete;

  private View viewBtnFg;

  private View viewBtn0;

  private View viewBtn2;

  private View viewBtn6;

  private View viewBtn8;

  private View viewBtn3;

  private View viewBtn4;

  private View viewBtn9;

  private View viewBtn7;

  private View viewBtn5;

  private View viewBtn1;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public PasscodeActivity_ViewBinding(PasscodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasscodeActivity_ViewBinding(final PasscodeActivity target, View source) {
    this.target = target;

    View view;
    target.attemptTv = Utils.findRequiredViewAsType(source, R.id.tv_attempts, "field 'attemptTv'", TextView.class);
    // One lookup serves both the errorTv field and the click handler, so the description names
    // both for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'errorTv' and method 'onTvErrorClick'");
    target.errorTv = Utils.castView(view, R.id.tv_error, "field 'errorTv'", TextView.class);
    viewTvError = view;
    // Butter Knife's debouncing listener ignores further clicks on any debouncing listener until
    // the main looper re-enables them. Two buttons tapped in the same frame count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so nothing around it
        // moves.
        target.errorTv.setVisibility(View.INVISIBLE);
      }
    });
    target.indicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'indicatorView'");
    view = Utils.findRequiredView(source, R.id.btn_fg, "field 'fingerprintBn' and method 'onFingerprintClick'");
    target.fingerprintBn = view;
    viewBtnFg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFingerprintDialog();
      }
    });
    target.keypad = Utils.findRequiredView(source, R.id.keypad, "field 'keypad'");
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'constraintLayout'", ConstraintLayout.class);
    // castParam casts the clicked view to TextView before calling onButtonClick, so every digit
    // button must be a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onButtonClick'");
    viewBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onButtonClick'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onButtonClick'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onButtonClick'");
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onButtonClick'");
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onButtonClick'");
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onButtonClick'");
    viewBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onButtonClick'");
    viewBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onButtonClick'");
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onButtonClick'");
    viewBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDelete'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Removes the last entered digit, if any
        PasscodeInputModel presenter = target.presenter;
        // The guard keeps deleteCharAt from being called with index -1 on empty input, so a delete
        // tap on empty input changes nothing.
        if (presenter.input.length() != 0) {
          StringBuilder input = presenter.input;
          input.deleteCharAt(input.length() - 1);
          // The view is told the new length: input "123" becomes "12" and onPasscodeDigitRemoved
          // receives 2.
          presenter.view.onPasscodeDigitRemoved(presenter.input.length());
        }
      }
    });
    // The four dots are each required, so none is dropped by the null filter. List index 0 to 3
    // matches dot_1 to dot_4.
    target.dots = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dots'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dots'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dots'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'dots'", ImageView.class));
  }

  @Override
  public void unbind() {
    PasscodeActivity target = this.target;
    // Reading the target and then nulling it first makes a repeated unbind throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attemptTv = null;
    target.errorTv = null;
    target.indicatorView = null;
    target.fingerprintBn = null;
    target.keypad = null;
    target.constraintLayout = null;
    target.dots = null;

    // The anonymous listeners capture the target, so removing them stops the views from holding
    // the activity after unbind.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewBtnFg.setOnClickListener(null);
    viewBtnFg = null;
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn6.setOnClickListener(null);
    viewBtn6 = null;
    viewBtn7.setOnClickListener(null);
    viewBtn7 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewBtn9.setOnClickListener(null);
    viewBtn9 = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
