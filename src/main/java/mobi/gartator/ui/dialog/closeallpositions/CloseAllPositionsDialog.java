/*
 * Shows a bottom sheet with three choices: close long, short or all positions. Each click goes to
 * onCloseOnOptionClicked. When confirmRequired is set, that method shows a ConfirmDialog whose
 * positive callback was built with this sheet. Otherwise it sends the click straight to the
 * OptionListener through dispatchOptionClick. Either way the sheet then dismisses itself. The long
 * and short flags are read only in onViewCreated, so they must be set before the view is created.
 */
package mobi.gartator.ui.dialog.closeallpositions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;

import unnamed.AppUtils;
import unnamed.BaseBottomSheetDialog;
import unnamed.CloseAllConfirmCallback;

@SuppressLint("ValidFragment")
public class CloseAllPositionsDialog extends BaseBottomSheetDialog {

  public OptionListener listener;
  public ConfirmDialog confirmDialog;
  /**
   * Holds -1 until an option is clicked while confirmation is required; dispatchOptionClick
   * ignores -1.
   */
  public int clickedId = -1;
  /**
   * All three start true in the constructor. No flag exists for the close-all row, so it is never
   * disabled.
   */
  public boolean confirmRequired, longEnabled, shortEnabled;

  /**
   * Fragments re-created by the framework come through this no-argument constructor, which leaves
   * the listener null.
   */
  public CloseAllPositionsDialog() {
    this(null);
  }

  public CloseAllPositionsDialog(OptionListener listener) {
    this.listener = listener;
    this.confirmRequired = true;
    this.longEnabled = true;
    this.shortEnabled = true;
  }

  /**
   * Unknown ids, including -1, call nothing; nor does a sheet restored without its listener.
   */
  public final void dispatchOptionClick(int id) {
    if (listener == null) return;
    switch (id) {
      case R.id.tv_close_all_long_positions:
        listener.closeLongPositions();
        break;

      case R.id.tv_close_all_short_positions:
        listener.closeShortPositions();
        break;

      case R.id.tv_close_all_positions:
        listener.closeAllPositions();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_close_all_positions, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    view.findViewById(R.id.tv_close_all_long_positions).setEnabled(longEnabled);
    view.findViewById(R.id.tv_close_all_short_positions).setEnabled(shortEnabled);
  }

  @Override public int getContainerId() {
    return R.id.main_menu_layout;
  }

  @OnClick({R.id.tv_close_all_long_positions, R.id.tv_close_all_short_positions,
      R.id.tv_close_all_positions
  }) public void onCloseOnOptionClicked(View targetView) {
    if (confirmRequired) {
      // The confirm dialog is built once, on the first click, and reused afterwards. Each later
      // click only changes its title.
      if (confirmDialog == null) {
        ConfirmDialog.Options options = new ConfirmDialog.Options();

        // The callback gets this sheet rather than a click id, so the choice it acts on lives in
        // clickedId.
        options.positiveListener = new CloseAllConfirmCallback(this);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.options = options;
        dialog.setCancelable(options.cancelable);
        dialog.options.cancelListener = options.cancelListener;

        confirmDialog = dialog;
      }

      // Stored before the dialog is shown, so the value is in place by the time the confirm button
      // can be pressed.
      clickedId = targetView.getId();
      switch (targetView.getId()) {
        case R.id.tv_close_all_long_positions:
          confirmDialog.setTitle(getResources().getString(R.string.confirmation_position_close_all_param_long));
          break;
        case R.id.tv_close_all_short_positions:
          confirmDialog.setTitle(getResources().getString(R.string.confirmation_position_close_all_param_short));
          break;
        // Reached by tv_close_all_positions, the only other id bound to this handler.
        default:
          confirmDialog.setTitle(getResources().getString(R.string.confirmation_position_close_all_content_format));
          break;
      }

      AppUtils.showDialogIfNotAdded(confirmDialog, getFragmentManager());
    } else {
      dispatchOptionClick(targetView.getId());
    }
    // Runs in both branches. In the confirm case it runs after the confirm dialog has been handed
    // to the fragment manager, so the dialog is shown separately from this sheet.
    dismiss();
  }

  public interface OptionListener {

    void closeLongPositions();

    void closeShortPositions();

    void closeAllPositions();
  }
}
