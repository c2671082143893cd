/*
 * Runs a bottom-sheet form for editing an open position's margin, take profit and stop loss, with
 * the edit type (0 whole position, 1 margin, 2 take profit, 3 stop loss) deciding which sections
 * are shown, wired and focused. onCreate gets the presenter and onCreateView attaches this view to
 * it, so both must run before onViewCreated. onViewCreated reads the position from the arguments,
 * stores it and the edit type on the presenter, starts loading the three confirmation settings,
 * and then drives this class's view methods through presenter.view. The presenter later calls back
 * into the same view methods to show loading, confirmations, errors and the result, and
 * onDestroyView tears the presenter link and open dialogs down.
 */
package mobi.gartator.ui.positions.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.DaggerFragmentComponent;
import unnamed.AnalyticsTracker;
import unnamed.AccountDataRepository;
import unnamed.BaseBottomSheetDialog;
import unnamed.Position;
import unnamed.ConfirmPositiveListener;
import unnamed.Product;
import unnamed.KeyValuePair;
import unnamed.LoadCompleteAction;
import unnamed.OrderRecord;
import unnamed.PositionEditModel;
import unnamed.PositionEditPresenter;
import unnamed.PositionEditView;
import unnamed.PositionHolderListener;
import unnamed.AppUtils;
import unnamed.FormatUtils;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

// Edit types: 0 = whole position, 1 = margin, 2 = take profit, 3 = stop loss
public class PositionEditDialog extends BaseBottomSheetDialog implements PositionEditView {
  /**
   * Obtained from the injected component in onCreate, then shared with the text listener and the
   * submit click handler, which both read its stored position.
   */
  public PositionEditPresenter presenter;
  @BindView(R.id.header_tv) public TextView headerTv;
  @BindView(R.id.ed_tp_value) public FormattedEditTextNumber tpValueEd;
  @BindView(R.id.ed_sl_value) public FormattedEditTextNumber slValueEd;
  @BindView(R.id.ed_margin_value) public FormattedEditTextNumber marginValueEd;
  @BindView(R.id.im_clear_sl_button) public ImageView imClearSlButton;
  @BindView(R.id.im_clear_tp_button) public ImageView imClearTpButton;
  @BindView(R.id.btn_apply) public GartatorButton submitBtn;
  @BindView(R.id.tv_open_price_value) public FormattedPrecisionTextView openPriceValueTv;
  @BindView(R.id.tv_market_price_value) public FormattedPrecisionTextView marketPriceValueTv;
  @BindView(R.id.tv_market_price_subtitle) public TextView marketPriceTitleTv;
  @BindView(R.id.group_margin) public View marginViews;
  @BindView(R.id.group_stop_loss) public View stopLossViews;
  @BindView(R.id.group_take_profit) public View takeProfitViews;
  @BindView(R.id.group_liquidation_price) public View liquidationViews;
  @BindView(R.id.liquidation_value) public TextView liquidationTv;
  @BindView(R.id.keyboard_layout) public NumberKeyboardLayout numberKeyboardLayout;
  public Dialog loadingDialog;
  public ConfirmDialog confirmDialog;
  /**
   * Read only in onEditSuccess, where it is cast to PositionHolderListener, so any other
   * implementation would fail that cast after a successful edit.
   */
  public PositionsFragment.PositionsObserver holderCallback;
  public View.OnClickListener clearClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.im_clear_sl_button:
          slValueEd.setText("");
          break;
        case R.id.im_clear_tp_button:
          tpValueEd.setText("");
          break;
      }
    }
  };
  /**
   * Fires on edits to whichever fields bindTextListeners hooked up. It shows each clear button
   * only while its field has text, and enables submit when the presenter reports that any of the
   * three entered values differs from the position's stored margin, take profit or stop loss.
   */
  public FormattedEditTextNumber.OnTextChangedListener textChangeListener =
      new FormattedEditTextNumber.OnTextChangedListener() {
        @Override public void onValueChanged() {
          imClearSlButton.setVisibility(slValueEd.hasText() ? View.VISIBLE : View.GONE);
          imClearTpButton.setVisibility(tpValueEd.hasText() ? View.VISIBLE : View.GONE);
          PositionEditPresenter presenter = PositionEditDialog.this.presenter;
          String marginText = marginValueEd.getNumberText();
          String tpText = tpValueEd.getNumberText();
          String slText = slValueEd.getNumberText();
          // The three checks are joined with OR, so one changed field is enough to enable submit;
          // reverting all of them disables it again.
          presenter.view.setSubmitEnabled(
              presenter.isValueChanged(marginText, presenter.position.marginUsed)
                  || presenter.isValueChanged(tpText, presenter.position.takeProfit)
                  || presenter.isValueChanged(slText, presenter.position.stopLoss));
        }
      };

  @Override public int getContainerId() {
    return R.id.position_edit_container;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter has to exist before onCreateView, which attaches this dialog to it.
    presenter = component.positionEditPresenterProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    presenter.attachView(this);
    return inflater.inflate(R.layout.dialog_position_edit, container, false);
  }

  @Override public void onDestroyView() {
    // The presenter's model releases its stream subscription before the view is detached, so no
    // later emission reaches a view whose bound fields are being cleared.
    PositionEditModel model = presenter.interactor;
    model.disposeSubscription(model.streamListener);
    presenter.detachView();
    hideLoading();
    // A confirmation left open would otherwise outlive this dialog and could still run its
    // positive action.
    if (confirmDialog != null && confirmDialog.isVisible()) {
      confirmDialog.dismiss();
    }
    super.onDestroyView();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    numberKeyboardLayout.bindEditText(marginValueEd);
    numberKeyboardLayout.bindEditText(slValueEd);
    numberKeyboardLayout.bindEditText(tpValueEd);
    // All optional sections start hidden; updateSectionVisibility below then reveals only the ones
    // the edit type and margin mode allow.
    marginViews.setVisibility(View.GONE);
    takeProfitViews.setVisibility(View.GONE);
    stopLossViews.setVisibility(View.GONE);
    liquidationViews.setVisibility(View.GONE);
    // Created here rather than lazily, which is why showLoading and hideLoading check for null:
    // hideLoading can run from onDestroyView before this line has run.
    loadingDialog = AppUtils.createLoadingDialog(getActivity());
    imClearTpButton.setOnClickListener(clearClickListener);
    imClearSlButton.setOnClickListener(clearClickListener);
    Bundle bundle = getArguments();
    if (bundle != null) {
      OrderRecord position = bundle.getParcelable("position.info");
      if (position != null) {
        PositionEditPresenter presenter = this.presenter;
        // The edit type and position are stored on the presenter before any view method is called,
        // because the text listener and the submit handler read presenter.position.
        presenter.editType = bundle.getInt("want_to_edit", 0);
        presenter.position = position;
        PositionEditModel model = presenter.interactor;
        // Emitted values are collected and handled together once the stream completes
        List<Object> results = new ArrayList<>();
        AccountDataRepository dataManager = model.dataManager;
        // The three sources are concatenated in the order take profit, stop loss, margin, which
        // fixes the order of the values collected in results for LoadCompleteAction; errors are
        // only printed, so a failing source leaves that completion step unreached.
        Disposable disposable = Single.concat(dataManager.userSession.observeConfirmPositionTakeProfit(),
                dataManager.userSession.observeConfirmPositionStoploss(),
                dataManager.userSession.observeConfirmPositionMargin())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(results::add, Throwable::printStackTrace, new LoadCompleteAction(model, results),
                FlowableInternalHelper.RequestMax.INSTANCE);
        // Registered with the model's disposables so the load can be cancelled along with the
        // model's other work.
        model.disposables.add(disposable);
        presenter.view.bindTextListeners(presenter.editType);
        presenter.view.updateSectionVisibility(presenter.editType, position);
        presenter.view.setHeaderTitle(presenter.editType);
        presenter.view.setPositionInfo(presenter.editType, position);
        presenter.view.focusInput(presenter.editType);
        // Starts the product subscription for the position's currency pair, the point from which
        // market price and price step updates can arrive.
        presenter.interactor.subscribeProduct(position.currencyPairCode);
      }
    } else {
      // Without arguments there is nothing to edit, so the sheet closes at once.
      dismiss();
    }
  }

  @Override public void updateSectionVisibility(int edit, OrderRecord positionEdit) {
    // Margin and liquidation rows appear only for isolated-margin positions; otherwise they keep
    // the GONE set in onViewCreated. For example, type 2 on an isolated position shows liquidation
    // and take profit but hides margin and stop loss.
    if (positionEdit.isIsolatedMargin()) {
      marginViews.setVisibility(
          edit == 0 || edit == 1 ? View.VISIBLE
              : View.GONE);
      liquidationViews.setVisibility(View.VISIBLE);
    }
    takeProfitViews.setVisibility(
        edit == 0 || edit == 2 ? View.VISIBLE
            : View.GONE);
    stopLossViews.setVisibility(
        edit == 0 || edit == 3 ? View.VISIBLE
            : View.GONE);
  }

  @Override public void bindTextListeners(int editType) {
    // Only the fields the edit type shows are hooked to the listener, so typing in a hidden field
    // cannot toggle submit.
    if (editType == 0) {
      marginValueEd.setOnTextChangedListener(textChangeListener);
      tpValueEd.setOnTextChangedListener(textChangeListener);
      slValueEd.setOnTextChangedListener(textChangeListener);
    } else if (editType == 1) {
      marginValueEd.setOnTextChangedListener(textChangeListener);
    } else if (editType == 2) {
      tpValueEd.setOnTextChangedListener(textChangeListener);
    } else if (editType == 3) {
      slValueEd.setOnTextChangedListener(textChangeListener);
    }
  }

  /**
   * The header is built the same way for every edit type, substituting the position label into the
   * header format string.
   */
  @Override public void setHeaderTitle(int editType) {
    String text;
    String headerText = getResources().getString(R.string.position_edit_header_title);
    String editText = getResources().getString(R.string.position_edit_title_position);
    text = String.format(headerText, editText);
    headerTv.setText(text);
  }

  @Override public void focusInput(int editType) {
    if (editType == 2) {
      tpValueEd.requestFocus();
      tpValueEd.moveCursorToEnd();
    } else if (editType == 3) {
      slValueEd.requestFocus();
      slValueEd.moveCursorToEnd();
    } else {
      // Types 0 and 1 prefer the margin field but fall back to take profit when margin is hidden,
      // as on a non-isolated position.
      if (marginViews.getVisibility() == View.VISIBLE) {
        marginValueEd.requestFocus();
        marginValueEd.moveCursorToEnd();
      } else {
        tpValueEd.requestFocus();
        tpValueEd.moveCursorToEnd();
      }
    }
  }

  @Override public void setPositionInfo(int editType, OrderRecord positionRecord) {
    String marginValue = "";
    String tpValue = "";
    String slValue = "";
    if ((editType == 0 || editType == 1)) {
      // Margin is prefilled as both text and hint only for isolated positions with positive margin
      // used; otherwise the field shows just the funding-currency prefix.
      if (positionRecord.marginUsed > 0 && positionRecord.isIsolatedMargin()) {
        marginValue = FormatUtils.toPlainString2(positionRecord.marginUsed);
      }
      if (!FormatUtils.isNullOrEmpty(marginValue)) {
        marginValueEd.setTextWithPrefix(marginValue, positionRecord.fundingSymbol);
        marginValueEd.setHintWithPrefix(marginValue, positionRecord.fundingSymbol);
      } else {
        marginValueEd.setPrefix(positionRecord.fundingSymbol);
      }
    }
    // Take profit and stop loss are set as hints only, never as text, so those fields start empty
    // and show their current value greyed out; a value of zero or below leaves no hint.
    if (positionRecord.takeProfit > 0) {
      tpValue = FormatUtils.toPlainString2(Double.valueOf(positionRecord.takeProfit));
    }
    if (positionRecord.stopLoss > 0) {
      slValue = FormatUtils.toPlainString2(positionRecord.stopLoss);
    }
    // The hint for the section the edit type hides is blanked, so only the edited level is shown
    // as a hint.
    if (editType == 2) {
      slValue = "";
    } else if (editType == 3) {
      tpValue = "";
    }
    if (!FormatUtils.isNullOrEmpty(tpValue)) {
      tpValueEd.setHintWithPrefix(tpValue, positionRecord.quotedSymbol);
    } else {
      tpValueEd.setPrefix(positionRecord.quotedSymbol);
    }
    if (!FormatUtils.isNullOrEmpty(slValue)) {
      slValueEd.setHintWithPrefix(slValue, positionRecord.quotedSymbol);
    } else {
      slValueEd.setPrefix(positionRecord.quotedSymbol);
    }
    // The liquidation price carries the quoted symbol and is formatted to the quoted precision.
    liquidationTv.setText(String.format("%s%s", positionRecord.quotedSymbol,
        FormatUtils.formatWithGrouping(positionRecord.liquidationPrice,
            positionRecord.quotedPrecision)));
    // Open price uses the position's maximum precision and quoted symbol, the same formatting as
    // the market price set in setMarketPrice.
    openPriceValueTv.setPrice(positionRecord.getOpenPrice(), positionRecord.quotedSymbol,
        positionRecord.maxPrecision, 1);
    // Only the mark-price case changes the subtitle; every other position keeps the subtitle the
    // layout supplies.
    if (positionRecord.isMarkPrice()) {
      marketPriceTitleTv.setText(getString(R.string.position_edit_title_mark_price));
    }
  }

  @Override public void setMarketPrice(double marketPrice, OrderRecord positionRecord) {
    marketPriceValueTv.setPrice(marketPrice, positionRecord.quotedSymbol,
        positionRecord.maxPrecision, 1);
  }

  @Override public void setSubmitEnabled(boolean isOn) {
    submitBtn.setEnabled(isOn);
  }

  @Override public void setPriceStep(Product product, boolean isMarginType) {
    // Tick size is applied to the two price fields only; the margin field keeps its own number
    // settings.
    slValueEd.setNumber(product.getTickSize(), isMarginType);
    tpValueEd.setNumber(product.getTickSize(), isMarginType);
  }

  @Override public void clearErrors() {
    slValueEd.setError(null);
    tpValueEd.setError(null);
    marginValueEd.setError(null);
  }

  @Override public void onEditSuccess(OrderRecord record, int editType) {
    // The sheet closes before the list is updated, and type 0 closes without opening the position
    // detail.
    dismiss();
    if (holderCallback != null) {
      PositionViewHolder holder = ((PositionHolderListener) holderCallback).holder;
      if (editType == 1 || editType == 2 || editType == 3) {
        holder.showPositionDetail((Position) record);
      }
    }
  }

  @Override
  public void trackIsolatedMarginEdit(String orderId, String productCode, boolean isMarginType) {
    KeyValuePair keyValuePair = new KeyValuePair("orderID", orderId);
    // Nothing is logged for non-margin edits; the logged amount is the margin field's current
    // text, not the stored value.
    if (isMarginType) {
      AnalyticsTracker.getInstance(getContext()).logEvent("Isolated Margin Edit",
          AppUtils.createParamMap(keyValuePair,
              new KeyValuePair("isolated_margin", marginValueEd.getNumberText())),
          AppUtils.buildProductPath("margin", productCode));
    }
  }

  @Override public void trackStopTakeProfitEdit(String productType, String orderId,
      String productCode, boolean isStopLossEdited, boolean isTakeProfitEdited) {
    // The same order-id pair is shared by both events, so an edit that changes both levels logs
    // two events.
    KeyValuePair keyValuePair = new KeyValuePair("orderID", orderId);
    if (isStopLossEdited) {
      AnalyticsTracker.getInstance(getContext()).logEvent("Stop Loss Edit",
          AppUtils.createParamMap(keyValuePair,
              new KeyValuePair("stopLoss", slValueEd.getNumberText())),
          AppUtils.buildProductPath(productType, productCode));
    }
    if (isTakeProfitEdited) {
      AnalyticsTracker.getInstance(getContext()).logEvent("Take Profit Edit",
          AppUtils.createParamMap(keyValuePair,
              new KeyValuePair("takeProfit", tpValueEd.getNumberText())),
          AppUtils.buildProductPath(productType, productCode));
    }
  }

  @Override public void showLoading() {
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override public void showMessage(String messages) {
    AppUtils.showWarningOrPermissionDialog(getActivity(), messages);
  }

  /**
   * The confirmation dialog is built once and reused; each call replaces its positive listener and
   * message, so the listener always carries the latest margin, take profit and stop loss strings.
   */
  @Override public void showConfirmation(final String messages, final String marginValue,
      final String tpValue, final String slValue) {
    if (confirmDialog == null) {
      ConfirmDialog.Options options = new ConfirmDialog.Options();
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.options = options;
      dialog.setCancelable(options.cancelable);
      DialogInterface.OnCancelListener cancelListener = options.cancelListener;
      dialog.options.cancelListener = cancelListener;
      confirmDialog = dialog;
      dialog.setTitle(getString(R.string.edit_position_edit_title_confirmation));
    }
    ConfirmDialog shownDialog = confirmDialog;
    ConfirmPositiveListener positiveListener =
        new ConfirmPositiveListener(this, marginValue, tpValue, slValue);
    ConfirmDialog.Options options = shownDialog.options;
    options.positiveListener = positiveListener;
    options.message = messages;
    // On a reused dialog whose view already exists, the text view is updated directly so it shows
    // the new message and not the previous one.
    TextView confirmMessageTv = shownDialog.confirmMessageTv;
    if (confirmMessageTv != null) {
      confirmMessageTv.setText(messages);
    }
    // Guarded so repeated submits do not add the same dialog fragment twice.
    AppUtils.showDialogIfNotAdded(confirmDialog, getActivity().getSupportFragmentManager());
  }
}
