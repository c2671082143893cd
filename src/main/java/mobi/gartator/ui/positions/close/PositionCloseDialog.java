/*
 * Bottom sheet that closes a single position, either in full or partly, by the quantity the user
 * types. onCreate takes a presenter from the injected component, onCreateView attaches this dialog
 * as its view, and onViewCreated reads the Position argument, prefills the quantity, builds the
 * confirm dialog and requests settings. Typing a positive quantity enables the next button. The
 * binding's submit handler either shows the confirm dialog, whose positive action calls
 * hideLoading, or calls hideLoading directly, and hideLoading sends the close request. Presenter
 * and dialog call each other through the WalletView methods, so those methods carry this screen's
 * own actions, such as submitting, rather than what their names say.
 */
package mobi.gartator.ui.positions.close;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.Locale;
import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.AnalyticsTracker;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseBottomSheetDialog;
import unnamed.KeyValuePair;
import unnamed.OrderQuantityUpdater;
import unnamed.OrderRepository;
import unnamed.OrderRepositoryImpl;
import unnamed.PartialCloseResultConsumer;
import unnamed.PositionCloseCompleted;
import unnamed.PositionCloseError;
import unnamed.PositionCloseFailure;
import unnamed.PositionClosePresenter;
import unnamed.PositionListCallback;
import unnamed.SettingsErrorConsumer;
import unnamed.Position;
import unnamed.FormatUtils;
import unnamed.RxSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.SimpleTextWatcher;
import unnamed.ToggleConsumer;
import unnamed.WalletView;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PositionCloseDialog extends BaseBottomSheetDialog implements WalletView {
  public PositionsFragment.PositionsCallback positionCallback;
  public Dialog progressDialog;

  @BindView(R.id.ed_quantity_value)
  public FormattedEditTextNumber quantityValueEd;

  @BindView(R.id.btn_next)
  public GartatorButton nextBtn;

  public PositionClosePresenter presenter;

  public ConfirmDialog confirmDialog;

  @BindView(R.id.keyboard_layout)
  public NumberKeyboardLayout numberKeyboardLayout;

  public SimpleTextWatcher quantityWatcher = new SimpleTextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The presenter is reached as a BasePresenter here only to get at its attached view.
      BasePresenter basePresenter = presenter;
      String numberText = quantityValueEd.getNumberText();
      Objects.requireNonNull(basePresenter);
      // Only allow submitting a positive quantity
      if (AppUtils.parseDouble(numberText) > 0.0) {
        ((WalletView) basePresenter.view).setRefreshing(true);
      } else {
        ((WalletView) basePresenter.view).setRefreshing(false);
      }
    }
  };

  @Override
  public void showDetails(Position position) {
    // Closes the sheet first, then pushes the updated position into the list row that opened it; a
    // null position leaves the row as it was.
    dismiss();
    PositionsFragment.PositionsCallback callback = positionCallback;
    if (callback != null) {
      PositionViewHolder viewHolder = ((PositionListCallback) callback).viewHolder;
      // Throws if the callback has no view holder.
      Objects.requireNonNull(viewHolder);
      if (position != null) {
        viewHolder.updatePosition(position);
      }
    }
  }

  @Override
  public void showTransaction(Position position) {
    // Filling in the full open quantity makes closing the whole position the default; the cursor
    // is then moved to the end for editing.
    String maxQuantityString = String.valueOf(position.openQuantity);
    quantityValueEd.setHint(maxQuantityString);
    quantityValueEd.setText(maxQuantityString);
    quantityValueEd.setSelection(quantityValueEd.getText().length());
  }

  @Override
  public void showError(String message) {
    AppUtils.showWarningOrPermissionDialog(getContext(), message);
  }

  @Override
  public void hideLoading() {
    // Sends the close request. For example, with 10 open, entering 4 closes 4 partly, while
    // entering 10 or 12 closes the whole position by id.
    String numberText = quantityValueEd.getNumberText();
    PositionClosePresenter closePresenter = presenter;
    Objects.requireNonNull(closePresenter);
    double quantity = AppUtils.parseDouble(numberText);
    closePresenter.view.showEmpty();
    Position position = closePresenter.position;
    // A quantity below the open quantity closes the position partially
    if (position.openQuantity > quantity) {
      OrderRepositoryImpl interactor = closePresenter.interactor;
      String positionId = String.valueOf(position.id);
      // The open quantity is captured before the request, so OrderQuantityUpdater gets the before
      // value together with the quantity closed.
      double openQuantity = closePresenter.position.openQuantity;
      OrderRepository repository = interactor.dataManager;
      String quantityText = FormatUtils.toPlainString2(quantity);
      // The request runs on the IO scheduler and the result is delivered on the main thread; the
      // disposable goes into the interactor's set so it can be disposed with it.
      Disposable disposable = repository.orderApi.closePositionPartially(positionId, quantityText)
          .subscribeOn(RxSchedulers.IO)
          .doOnSuccess(new PartialCloseResultConsumer(interactor))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OrderQuantityUpdater(interactor, openQuantity, quantity), new PositionCloseError(interactor));
      interactor.disposables.add(disposable);
    } else {
      OrderRepositoryImpl interactor = closePresenter.interactor;
      String positionId = String.valueOf(position.id);
      Disposable disposable = interactor.dataManager.orderApi.closePositionWithIdentifier(positionId)
          .subscribeOn(RxSchedulers.IO)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new PositionCloseCompleted(interactor), new PositionCloseFailure(interactor));
      interactor.disposables.add(disposable);
    }
    // The progress dialog is shown after subscribing; the results are posted to the main thread,
    // so they arrive only after this call returns.
    closePresenter.view.showLoading();
  }

  @Override
  public void showContent() {
    // Relies on progressDialog, which exists only after onViewCreated.
    progressDialog.dismiss();
  }

  @Override
  public void showEmpty() {
    quantityValueEd.setError(null);
  }

  @Override
  public void showRetry() {
    // Dismisses the sheet; the callback check only asserts that the row's view holder is present.
    dismiss();
    PositionsFragment.PositionsCallback callback = positionCallback;
    if (callback != null) {
      Objects.requireNonNull(((PositionListCallback) callback).viewHolder);
    }
  }

  @Override
  public void showConfirmation(String name, String id) {
    // Logs "Position Closed" with the order id parameter and a screen path of "/margin/" plus the
    // id.
    AnalyticsTracker.getInstance(getContext()).trackEvent("Position Closed", AppUtils.createParamMap(new KeyValuePair("orderID", name)), String.format(Locale.US, "/margin/%s", id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter must exist before onCreateView attaches it, so it is obtained here.
    presenter = component.positionClosePresenterProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    presenter.attachView(this);
    return inflater.inflate(R.layout.dialog_position_close, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The confirm dialog is shown through the activity's fragment manager, so it can outlive this
    // sheet and is dismissed here if it is still visible.
    if (confirmDialog != null && confirmDialog.isVisible()) {
      confirmDialog.dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The on-screen number keyboard writes into the quantity field, which takes focus straight
    // away.
    numberKeyboardLayout.bindEditText(quantityValueEd);
    quantityValueEd.requestFocus();
    progressDialog = AppUtils.createLoadingDialog(getContext());
    quantityValueEd.addTextChangedListener(quantityWatcher);

    // One confirm dialog per view, whose positive button runs the close request.
    ConfirmDialog.Options builder = new ConfirmDialog.Options();
    builder.positiveListener = this::hideLoading;
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.options = builder;
    // The cancelable flag and cancel listener are copied from the options into the dialog.
    dialog.setCancelable(builder.cancelable);
    DialogInterface.OnCancelListener cancelListener = builder.cancelListener;
    dialog.options.cancelListener = cancelListener;
    confirmDialog = dialog;

    Bundle args = getArguments();
    // If there are no arguments or no "position.info" parcelable, the sheet dismisses itself at
    // the end.
    if (args != null) {
      Position position = (Position) args.getParcelable("position.info");
      if (position != null) {
        PositionClosePresenter closePresenter = presenter;
        closePresenter.position = position;
        closePresenter.view.showTransaction(position);
        OrderRepositoryImpl interactor = closePresenter.interactor;
        // Settings are fetched in the background, and the outcome is handed to ToggleConsumer or
        // SettingsErrorConsumer with the same interactor.
        Disposable disposable = interactor.dataManager.settingsApi.getSettings()
            .subscribeOn(RxSchedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToggleConsumer(interactor), new SettingsErrorConsumer(interactor));
        interactor.disposables.add(disposable);
        return;
      }
    }

    dismiss();
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    nextBtn.setEnabled(refreshing);
  }

  @Override
  public void showLoading() {
    progressDialog.show();
  }

  @Override
  public void showMessage(String message) {
    ConfirmDialog dialog = confirmDialog;
    // The title is stored in the options and also set on the title view if it already exists, so
    // the message shows whether or not the confirm dialog's view has been created yet.
    dialog.options.title = message;
    TextView confirmTitleTv = dialog.confirmTitleTv;
    if (confirmTitleTv != null) {
      confirmTitleTv.setText(message);
    }
    // Assumes the sheet is still attached, since getActivity is not checked.
    AppUtils.showDialog(confirmDialog, getActivity().getSupportFragmentManager());
  }

  @Override
  public int getContainerId() {
    return R.id.position_close_container;
  }
}
