/*
 * Shows a yes/no dialog described entirely by an Options object: icon, title, message, an optional
 * clickable link, button texts and callbacks. onViewCreated copies those options onto the bound
 * views. The positive, negative and cancel paths each call their listeners and dismiss the dialog.
 * Builder extends Options, and build() installs the builder itself as the dialog's options.
 * setTitle works both before and after the views exist.
 */
package mobi.gartator.ui.dialog.confirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import unnamed.BaseSimpleDialogFragment;
import unnamed.ConfirmClickableSpan;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ConfirmDialog extends BaseSimpleDialogFragment {
  @BindView(R.id.tv_confirm_dialog_title) public TextView confirmTitleTv;
  @BindView(R.id.tv_confirm_dialog_message) public TextView confirmMessageTv;
  @BindView(R.id.tv_confirm_dialog_negative) public TextView confirmNegativeTv;
  @BindView(R.id.tv_confirm_dialog_positive) public TextView confirmPositiveTv;
  @BindView(R.id.imv_confirm_icon) public ImageView iconImv;
  /**
   * Read in onViewCreated, so replacing or changing it after the view is built does not update the
   * screen, except through setTitle.
   */
  public Options options;

  public ConfirmDialog() {
    this.options = new Options();
  }

  /** The options under the names the KYC screens use. */
  public Options getDialogOptions() { return options; }

  /**
   * Both setter pairs replace the whole options object and drop any title already set through
   * setTitle.
   */
  public void setDialogOptions(Options options) { this.options = options; }

  public Options getBuilder() { return options; }

  public void setBuilder(Options options) { this.options = options; }

  /**
   * The title is saved in the options so a later onViewCreated shows it. If the view is already
   * bound, it is updated at once. Once unbind has nulled the field, only the options change.
   */
  public void setTitle(String title) {
    this.options.title = title;
    if (confirmTitleTv != null)
      confirmTitleTv.setText(title);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_confirm, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The default of -1 hides the icon. Any value of zero or more is passed on as a resource id.
    if (options.iconRes >= 0) {
      iconImv.setImageResource(options.iconRes);
      iconImv.setVisibility(View.VISIBLE);
    } else {
      iconImv.setVisibility(View.GONE);
    }

    // Title
    if (!FormatUtils.isNullOrEmpty(options.title)) {
      confirmTitleTv.setText(options.title);
      confirmTitleTv.setVisibility(View.VISIBLE);
    } else {
      confirmTitleTv.setVisibility(View.GONE);
    }

    // Message
    if (!FormatUtils.isNullOrEmpty(options.message)) {
      confirmMessageTv.setText(options.message);
      confirmMessageTv.setVisibility(View.VISIBLE);

      if (!FormatUtils.isNullOrEmpty(options.linkText)) {
        // Make the link text inside the message clickable
        String message = options.message;
        String linkText = options.linkText;
        // The link is made clickable only when linkText occurs in the message. Otherwise the plain
        // message set above stays.
        if (message.contains(linkText)) {
          SpannableStringBuilder ssb = GeneralUtils.newSpannableBuilder(message);
          ConfirmClickableSpan clickableSpan =
              new ConfirmClickableSpan(this, options.linkUrl, options.linkClickable);
          // indexOf finds only the first occurrence. For example, message "Read the terms" with
          // linkText "terms" gives a span from 9 to 14.
          int spanStart = message.indexOf(linkText);
          int spanEnd = message.indexOf(linkText) + linkText.length();
          ssb.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          confirmMessageTv.setText(ssb);
          // Without LinkMovementMethod, taps on the span never reach the ClickableSpan.
          confirmMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
      }
    } else {
      confirmMessageTv.setVisibility(View.GONE);
    }

    // Positive button text
    if (!FormatUtils.isNullOrEmpty(options.positiveText)) {
      confirmPositiveTv.setText(options.positiveText);
    }

    // Negative button text
    if (!FormatUtils.isNullOrEmpty(options.negativeText)) {
      confirmNegativeTv.setText(options.negativeText);
    }

    // Negative visibility
    confirmNegativeTv.setVisibility(View.VISIBLE);
  }

  /**
   * Dismisses first, then notifies cancelListener with the dialog returned by getDialog().
   */
  @Override public void onCancelRequested() {
    dismiss();

    if (options.cancelListener != null)
      options.cancelListener.onCancel(getDialog());
  }

  /** Sets the listener a cancel notifies (= options.cancelListener). */
  public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
    options.cancelListener = listener;
  }

  @Override public void onCancel(DialogInterface dialog) {
    // The listener runs before the base class handles the cancel.
    if (options.cancelListener != null) options.cancelListener.onCancel(dialog);
    super.onCancel(dialog);
  }

  @OnClick(R.id.tv_confirm_dialog_negative) void onNegativeConfirmClick() {
    // The negative listener runs before dismiss, while the dialog is still attached.
    if (options.negativeListener != null) options.negativeListener.onNegativeClick();
    dismiss();
  }

  @OnClick(R.id.tv_confirm_dialog_positive) void onPositiveConfirmClick() {
    if (options.positiveListener != null) options.positiveListener.onPositiveClick();
    // When both callbacks are set, both run on one click, listener first. Dismissal follows even
    // if neither is set.
    if (options.positiveAction != null) options.positiveAction.invoke();
    dismiss();
  }

  public interface PositiveCallback {
    void onPositiveClick();
  }

  public interface NegativeCallback {
    void onNegativeClick();
  }

  public static class Options {

    public String title;
    public String message;

    public int iconRes = -1;

    public PositiveCallback positiveListener;
    public String positiveText;

    public NegativeCallback negativeListener;
    public String negativeText;

    /**
     * Read only when a dialog is built: build() and CloseAllPositionsDialog pass it to
     * setCancelable. Changing it afterwards does nothing.
     */
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public String linkText, linkUrl;
    /**
     * Passed to ConfirmClickableSpan along with linkUrl when the link span is made.
     */
    public boolean linkClickable = true;

    public Options() {
    }

    /** Runs on the positive button, after positiveListener. */
    public Function0<Unit> positiveAction;

    public DialogInterface.OnCancelListener getOnCancelListener() { return cancelListener; }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) { cancelListener = listener; }
  }

  /** Options set fluently; build() gives the dialog that shows them. */
  public static class Builder extends Options {
    public Builder setIcon(int iconRes) { this.iconRes = iconRes; return this; }

    public Builder setTitle(String title) { this.title = title; return this; }

    public Builder setMessage(String message) { this.message = message; return this; }

    public Builder setLink(String linkText, String linkUrl) { this.linkText = linkText; this.linkUrl = linkUrl; return this; }

    public Builder setPositiveText(String positiveText) { this.positiveText = positiveText; return this; }

    public Builder setNegativeText(String negativeText) { this.negativeText = negativeText; return this; }

    public Builder setPositiveListener(PositiveCallback listener) { this.positiveListener = listener; return this; }

    public ConfirmDialog build() {
      ConfirmDialog dialog = new ConfirmDialog();
      // The builder itself becomes the options, not a copy, so setters called on it after build()
      // still reach the dialog before its view is created.
      dialog.options = this;
      dialog.setCancelable(cancelable);
      return dialog;
    }
  }
}
