/*
 * Edit form for an existing bank account, received as the "bank_account" parcelable extra.
 * onCreate pre-fills the text fields and loads the bank statement image. If the account already
 * has a joint holder name, onCreate also ticks the joint box and shows the stored ID image.
 * Tapping either ID image sets presenter.captureTarget to 2 and requests storage and camera
 * permissions; the bank statement tap in the binding sets it to 1. openAu10tixCamera starts
 * Au10TixActivity under request 100, and onActivityResult turns the returned image into a File on
 * the presenter, in the slot that captureTarget chose. Saving and validation happen in the
 * binding's save-button click.
 */
package mobi.gartator.ui.mybank.editbank;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.io.File;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.mybank.au10tix.Au10TixActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BankAccount;
import unnamed.EditBankCloseListener;
import unnamed.EditBankPresenter;
import unnamed.EditBankView;
import unnamed.FormatUtils;
import unnamed.ImageUtils;
import unnamed.IntentNavigator;
import unnamed.EditBankPermissionCallback;
import unnamed.TakeIdPermissionCallback;

public class EditBankActivity extends BaseLoggedActivity implements EditBankView {
    /**
     * Set in onCreate; it holds captureTarget, the chosen files and the permission helper that
     * this activity and its binding share.
     */
    public EditBankPresenter presenter;

    @BindView(R.id.ed_bank_name) public EditText bankNameEd;
    @BindView(R.id.ed_bank_branch) public EditText bankBranchEd;
    @BindView(R.id.ed_bank_swift) public EditText bankSwiftEd;
    @BindView(R.id.ed_bank_account_number) public EditText accountNumEd;
    @BindView(R.id.ed_bank_account_holder) public EditText accountHolderEd;
    @BindView(R.id.header_view) public GartatorHeader headerView;
    @BindView(R.id.ll_joint_account) public LinearLayout llJointAccount;
    @BindView(R.id.ed_bank_joint_account_holder) public EditText edJointAccHolder;
    @BindView(R.id.ed_bank_reason) public EditText bankReasonEd;

    @BindView(R.id.pb_bank_statement) public ProgressBar pbBankStatement;
    @BindView(R.id.pb_id_profile) public ProgressBar pbIdProfile;
    @BindView(R.id.imv_take_id) public ImageView takeIdImv;
    @BindView(R.id.imv_bank_statement) public ImageView bankStatementImv;
    @BindView(R.id.imv_id_profile) public ImageView idProfileImv;
    @BindView(R.id.cb_joint_acc) public AppCompatCheckBox jointAccCb;

    /**
     * Copied from bankAccount.id; the save click sends it to the API as a string.
     */
    public long bankAccountId;
    public BankAccount bankAccount;
    /**
     * Non-cancelable loading dialog that showProgress and hideProgress toggle around the save
     * request.
     */
    public Dialog progressDialog;

    @OnCheckedChanged(R.id.cb_joint_acc)
    public void onCbCheckChange(boolean isChecked) {
        // Ticking the box shows the joint section. With no stored joint name no ID image is
        // loading, so its progress bar is hidden. Unticking only hides the section; the joint
        // fields keep their contents.
        if (isChecked) {
            llJointAccount.setVisibility(View.VISIBLE);

            if (FormatUtils.isNullOrEmpty(bankAccount.jointAccName)) {
                pbIdProfile.setVisibility(View.GONE);
            }
        } else {
            llJointAccount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank);
        ButterKnife.bind(this);

        // The component's AppConfig becomes sessionMonitor; requireNonNull fails onCreate at once
        // if it is missing.
        DaggerFragmentComponent component = this.component;
        AppConfig appConfig = component.appComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        this.sessionMonitor = appConfig;
        presenter = component.editBankPresenterProvider.get();

        presenter.attachView(this);
        headerView.setOnLeftIconClickListener(new EditBankCloseListener(this));

        // Built once here and reused for every save, so repeated saves never stack dialogs.
        progressDialog = AppUtils.createLoadingDialog(this);
        progressDialog.setCancelable(false);

        // Required input; bankAccount must be assigned before setChecked below, because that fires
        // onCbCheckChange, which reads bankAccount.jointAccName.
        bankAccount = getIntent().getParcelableExtra("bank_account");
        bankAccountId = bankAccount.id;

        bankNameEd.setText(bankAccount.bank);
        bankBranchEd.setText(bankAccount.bankBranch);
        bankSwiftEd.setText(bankAccount.swift);
        accountNumEd.setText(bankAccount.accNumber);
        accountHolderEd.setText(bankAccount.accName);
        bankReasonEd.setText(bankAccount.reasonNewOrAmendment);

        // The statement image is loaded from the stored document URL; a newly captured one
        // replaces it through showBankStatement.
        ImageUtils.loadImage(bankStatementImv, bankAccount.bankStatement.getDocument().getUrl(), pbBankStatement);

        // An existing joint name puts the form in joint mode and swaps the "take ID" icon for the
        // stored ID image. Example: jointAccName "A" ticks the box and loads idDocument's URL,
        // while null or "" leaves the section hidden.
        if (!FormatUtils.isNullOrEmpty(bankAccount.jointAccName)) {
            jointAccCb.setChecked(true);
            llJointAccount.setVisibility(View.VISIBLE);
            edJointAccHolder.setText(bankAccount.jointAccName);
            ImageUtils.loadImage(idProfileImv, bankAccount.idDocument.bankDocument.getUrl(), pbIdProfile);
            idProfileImv.setVisibility(View.VISIBLE);
            takeIdImv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the presenter's permission helper with an EditBankPermissionCallback,
        // which receives the outcome of the request.
        presenter.permissionHelper.onRequestPermissionsResult(requestCode, grantResults, new EditBankPermissionCallback(presenter));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EditBankPresenter presenter = this.presenter;
        // Handles only a successful return from Au10TixActivity, which openAu10tixCamera starts
        // under code 100.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String imagePath;
            // A gallery pick returns a Uri that is resolved to a file path; otherwise
            // "au10tix_result" is read directly as a path string.
            if (data.getBooleanExtra("from_gallery", false)) {
                Uri imageUri = (Uri) data.getParcelableExtra("au10tix_result");
                imagePath = AppUtils.getRealPathFromUri(presenter.context, imageUri);
            } else {
                imagePath = data.getStringExtra("au10tix_result");
            }
            if (!FormatUtils.isNullOrEmpty(imagePath)) {
                // 1: bank statement, 2: joint account holder's ID document
                int captureTarget = presenter.captureTarget;
                // captureTarget 1 fills bankStatementFile, 2 fills idDocumentFile and any other
                // value drops the image. A null or empty path is ignored before this point.
                if (captureTarget != 1) {
                    if (captureTarget == 2) {
                        presenter.idDocumentFile = new File(imagePath);
                        presenter.view.showIdProfile(imagePath);
                    }
                } else {
                    presenter.bankStatementFile = new File(imagePath);
                    presenter.view.showBankStatement(imagePath);
                }
            }
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showWarning(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @OnClick({R.id.imv_take_id, R.id.imv_id_profile})
    public void onTakeIdClick() {
        EditBankPresenter presenter = this.presenter;
        // 2 sends the next captured image to the joint holder's ID slot; the stored ID image and
        // the "take ID" icon both lead here.
        presenter.captureTarget = 2;
        presenter.permissionHelper.request(new TakeIdPermissionCallback(presenter), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @Override
    public void showIdProfile(String mImagePath) {
        takeIdImv.setVisibility(View.GONE);
        idProfileImv.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(idProfileImv, mImagePath, pbIdProfile);
    }

    @Override
    public void showBankStatement(String mImagePath) {
        ImageUtils.loadImage(bankStatementImv, mImagePath, pbBankStatement);
    }

    @Override
    public void showError(String error) {
        AppUtils.showWarningOrPermissionDialog(this, error);
    }

    @Override
    public void openAu10tixCamera() {
        Uri baseUri = AppConfig.BASE_URI;
        Intent intent = new Intent(this, Au10TixActivity.class);
        intent.putExtra("show_gallery", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void finishWithResult() {
        // Returns RESULT_OK with no data, which only signals that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
