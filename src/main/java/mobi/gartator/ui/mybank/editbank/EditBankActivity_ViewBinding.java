/*
 * Binds EditBankActivity's form fields and wires its listeners from a source view; each lookup
 * throws if a view is missing or has the wrong type. A bank statement tap sets
 * presenter.captureTarget to 1 and makes the same permission request as the ID taps. The checkbox
 * forwards to onCbCheckChange, and both ID images call onTakeIdClick. The save button builds a
 * BankInfo from the form and attaches any new files. It checks the form in a fixed order and shows
 * the first error found. A valid form makes the edit request off the main thread, with results
 * delivered on it. unbind clears every field and listener, and only once.
 */
package mobi.gartator.ui.mybank.editbank;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.io.File;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BankDocumentInfo;
import unnamed.BankInfo;
import unnamed.EditBankMessages;
import unnamed.EditBankPresenter;
import unnamed.EditBankView;
import unnamed.EditBankRepository;
import unnamed.FormatUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ModelPresenter;
import unnamed.RefreshConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.SaveErrorConsumer;
import unnamed.SaveRequestMapper;
import unnamed.TakeIdPermissionCallback;

public class EditBankActivity_ViewBinding implements Unbinder {
  private EditBankActivity target;

  /**
   * Each of these fields holds a view that got a listener, so unbind can detach it.
   */
  private View view7f0a0162;

  private View view7f0a03d7;

  private View view7f0a03fd;

  private View view7f0a03e9;

  private View view7f0a0139;

  public EditBankActivity_ViewBinding(EditBankActivity target) {
    // With no explicit source, views are found under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    this.target = target;

    View view;
    target.bankNameEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'bankNameEd'", EditText.class);
    target.bankBranchEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_branch, "field 'bankBranchEd'", EditText.class);
    target.bankSwiftEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_swift, "field 'bankSwiftEd'", EditText.class);
    target.accountNumEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_number, "field 'accountNumEd'", EditText.class);
    target.accountHolderEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_holder, "field 'accountHolderEd'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.imv_bank_statement, "field 'bankStatementImv' and method 'onBankStatementClick'");
    target.bankStatementImv = Utils.castView(view, R.id.imv_bank_statement, "field 'bankStatementImv'", ImageView.class);
    view7f0a03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        EditBankPresenter presenter = target.presenter;
        // 1 sends the next captured image to the bank statement slot; the permission request is
        // the same one onTakeIdClick makes.
        presenter.captureTarget = 1;
        presenter.permissionHelper.request(new TakeIdPermissionCallback(presenter), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
      }
    });
    target.llJointAccount = Utils.findRequiredViewAsType(source, R.id.ll_joint_account, "field 'llJointAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_joint_acc, "field 'jointAccCb' and method 'onCbCheckChange'");
    target.jointAccCb = Utils.castView(view, R.id.cb_joint_acc, "field 'jointAccCb'", AppCompatCheckBox.class);
    view7f0a0162 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCbCheckChange(isChecked);
      }
    });
    target.edJointAccHolder = Utils.findRequiredViewAsType(source, R.id.ed_bank_joint_account_holder, "field 'edJointAccHolder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_id_profile, "field 'idProfileImv' and method 'onTakeIdClick'");
    target.idProfileImv = Utils.castView(view, R.id.imv_id_profile, "field 'idProfileImv'", ImageView.class);
    view7f0a03e9 = view;
    // The stored ID image and the "take ID" icon share one handler, so either of them starts an ID
    // capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeIdClick();
      }
    });
    target.bankReasonEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_reason, "field 'bankReasonEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_take_id, "field 'takeIdImv' and method 'onTakeIdClick'");
    target.takeIdImv = Utils.castView(view, R.id.imv_take_id, "field 'takeIdImv'", ImageView.class);
    view7f0a03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeIdClick();
      }
    });
    target.pbBankStatement = Utils.findRequiredViewAsType(source, R.id.pb_bank_statement, "field 'pbBankStatement'", ProgressBar.class);
    target.pbIdProfile = Utils.findRequiredViewAsType(source, R.id.pb_id_profile, "field 'pbIdProfile'", ProgressBar.class);
    // The save button is not stored in any field on the activity; only this binding keeps it, to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_save_change, "method 'onButtonSaveClick'");
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All text is taken from the form as it is at tap time, without trimming, so a field
        // holding only spaces counts as filled.
        BankInfo.BankAccountEditBuilder builder = new BankInfo.BankAccountEditBuilder();
        builder.bankNameOfficial = target.bankNameEd.getText().toString();
        builder.bankBranch = target.bankBranchEd.getText().toString();
        builder.accountHolder = target.accountHolderEd.getText().toString();
        builder.accountNumber = target.accountNumEd.getText().toString();
        builder.swift = target.bankSwiftEd.getText().toString();
        // The display name is not editable and is carried over from the loaded account.
        builder.bankNameDisplay = target.bankAccount.displayName;
        builder.reason = target.bankReasonEd.getText().toString();
        builder.isJointAccount = target.jointAccCb.isChecked();
        // The stored ID URL and the holder name are sent only in joint mode; otherwise both stay
        // unset on the builder.
        if (target.jointAccCb.isChecked()) {
          BankDocumentInfo idDocument = target.bankAccount.idDocument;
          if (idDocument != null) {
            builder.idProfileUrl = idDocument.bankDocument.getUrl();
          }
          builder.idHolderName = target.edJointAccHolder.getText().toString();
        }
        BankInfo bankInfo = new BankInfo(builder);

        EditBankPresenter presenter = target.presenter;
        String bankAccountId = String.valueOf(target.bankAccountId);
        // A newly captured ID file is attached only for joint accounts. A new bank statement is
        // attached either way, and with no new file the existing document is left as it is.
        if (bankInfo.isJointAccount) {
          File idDocumentFile = presenter.idDocumentFile;
          if (idDocumentFile != null) {
            bankInfo.idDocument = idDocumentFile;
          }
        }
        File bankStatementFile = presenter.bankStatementFile;
        if (bankStatementFile != null) {
          bankInfo.bankStatement = bankStatementFile;
        }

        // Validation message; empty when the form is valid
        EditBankMessages messages = presenter.messages;
        // The first failing check wins. Example: empty branch and empty SWIFT show only the branch
        // error.
        String error;
        if (bankInfo.bankNameOfficial.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_invalid_bank_name);
        } else if (bankInfo.bankBranch.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_invalid_branch);
        } else if (bankInfo.swift.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_invalid_swift);
        } else if (bankInfo.accountNumber.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_invalid_number);
        } else if (bankInfo.accountHolder.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_invalid_account_name);
        } else if (bankInfo.reason.isEmpty()) {
          error = messages.context.getResources().getString(R.string.bank_edit_account_error_reason_blank);
        } else if (bankInfo.isJointAccount) {
          if (bankInfo.idHolderName.isEmpty()) {
            error = messages.context.getResources().getString(R.string.bank_edit_account_error_id_name_blank);
          } else if (bankInfo.idDocument == null && bankInfo.idProfileUrl.equalsIgnoreCase("no-avatar.png")) {
            error = messages.context.getResources().getString(R.string.bank_edit_account_error_id_document_blank);
          } else {
            error = "";
          }
        } else {
          error = "";
        }

        // An empty error means the form is valid; the progress dialog goes up before the request
        // starts.
        if (FormatUtils.isNullOrEmpty(error)) {
          presenter.view.showProgress();
          ModelPresenter model = presenter.interactor;
          EditBankRepository repository = model.dataManager;
          // The edit call runs on the io scheduler and its result, after the flatMap through
          // SaveRequestMapper, is observed on the main thread. A result goes to RefreshConsumer
          // and an error to SaveErrorConsumer, and both hold the model.
          Disposable disposable = repository.getRemoteApi().editBankAccount(bankAccountId, bankInfo)
              .flatMap(new SaveRequestMapper(repository, bankInfo))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new RefreshConsumer(model), new SaveErrorConsumer(model));
          // The subscription is added to the model's disposables, which holds it after this click
          // returns.
          model.disposables.add(disposable);
        } else {
          presenter.view.showError(error);
        }
      }
    });
  }

  @Override
  public void unbind() {
    EditBankActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameEd = null;
    target.bankBranchEd = null;
    target.bankSwiftEd = null;
    target.accountNumEd = null;
    target.accountHolderEd = null;
    target.headerView = null;
    target.bankStatementImv = null;
    target.llJointAccount = null;
    target.jointAccCb = null;
    target.edJointAccHolder = null;
    target.idProfileImv = null;
    target.bankReasonEd = null;
    target.takeIdImv = null;
    target.pbBankStatement = null;
    target.pbIdProfile = null;

    // Listeners are removed before the references are dropped, so a later event cannot reach the
    // cleared activity.
    view7f0a03d7.setOnClickListener(null);
    view7f0a03d7 = null;
    ((CompoundButton) view7f0a0162).setOnCheckedChangeListener(null);
    view7f0a0162 = null;
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
  }
}
