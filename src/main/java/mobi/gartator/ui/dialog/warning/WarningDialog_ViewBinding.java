/*
 * Binds WarningDialog's views and help URL string and installs the OK and cancel click handlers.
 * For the authentication error message, OK forces a logout; otherwise it dismisses and notifies
 * dismissListener. Cancel dismisses and notifies cancelListener. unbind clears the fields and
 * listeners once.
 */
package mobi.gartator.ui.dialog.warning;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

import unnamed.IntentNavigator;
import unnamed.SessionManager;

public class WarningDialog_ViewBinding implements Unbinder {
  private WarningDialog target;

  private View okButtonView;

  private View cancelButtonView;

  public WarningDialog_ViewBinding(WarningDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_warning_dialog_title, "field 'titleTv'");
    target.titleTv = Utils.castView(view, R.id.tv_warning_dialog_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_warning_dialog_message, "field 'messageTv'");
    target.messageTv = Utils.castView(view, R.id.tv_warning_dialog_message, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_warning_dialog_ok, "field 'okBtn' and method 'onOkClick'");
    target.okBtn = Utils.castView(view, R.id.btn_warning_dialog_ok, "field 'okBtn'", GartatorButton.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        WarningDialog dialog = target;
        // Uses the same case-insensitive test that onViewCreated uses for the title; toString
        // drops any spans from the displayed text.
        if (dialog.getString(R.string.notice_authentication_error_content)
            .equalsIgnoreCase(dialog.messageTv.getText().toString())) {
          // For that message the dialog is made non-cancelable and left open while the session
          // ends and the login screen opens.
          dialog.setCancelable(false);
          SessionManager.getInstance(dialog.getContext()).logout2(false);
          IntentNavigator.openLoginScreen(dialog.getContext());
        } else {
          // Cleared before dismissing so shown is already false even though onDestroyView has not
          // yet run.
          dialog.shown = false;
          dialog.dismiss();
          DialogInterface.OnDismissListener dismissListener = dialog.dismissListener;
          if (dismissListener != null) {
            dismissListener.onDismiss(dialog.getDialog());
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_warning_dialog_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.btn_warning_dialog_cancel, "field 'cancelBtn'", GartatorButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        WarningDialog dialog = target;
        // Unlike cancelDialog, this path does not check isCancelable, so the cancel button always
        // dismisses when tapped.
        dialog.shown = false;
        dialog.dismiss();
        DialogInterface.OnCancelListener cancelListener = dialog.cancelListener;
        if (cancelListener != null) {
          cancelListener.onCancel(dialog.getDialog());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "field 'learnMoreTv'");
    target.learnMoreTv = Utils.castView(view, R.id.tv_learn_more, "field 'learnMoreTv'", TextView.class);
    // Resolved from the source view's resources, supplying the value of the @BindString field in
    // WarningDialog.
    target.defaultHelpUrl = source.getContext().getResources().getString(R.string.help_center_webpage);
  }

  @Override
  public void unbind() {
    WarningDialog target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.okBtn = null;
    target.cancelBtn = null;
    target.learnMoreTv = null;

    // Detaching the listeners releases the handlers, which reference the target.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
