/*
 * Binds the add-bank screen's views into fields of an AddBankActivity and installs click listeners
 * that move through its ViewFlipper pages and submit the account. The confirm button on page 6 and
 * the joint-holder confirmation each build a BankInfo from the five text fields and start an
 * RxJava chain that goes from the activity's presenter to its model, then its repository and API.
 * The network work runs on the io scheduler and the results go to handler objects on the main
 * thread. The yes and no layouts set the activity's isJointAccount flag, which the confirm handler
 * reads later to choose between submitting and advancing. unbind must be called at most once; it
 * clears the bound fields and removes the listeners.
 */
package mobi.gartator.ui.mybank.addbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.CustomProgressBar;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.StateEditText;

import unnamed.AddBankModel;
import unnamed.FilePagePresenter;
import unnamed.PresenterView;
import unnamed.BankInfo;
import unnamed.BankAccountSubmitErrorHandler;
import unnamed.BankAccountSubmitSuccessHandler;
import unnamed.BankAccountUploadStep;
import unnamed.BankRepository;
import unnamed.JointAccountSubmitErrorHandler;
import unnamed.JointAccountSubmitSuccessHandler;
import unnamed.JointBankAccountUploadStep;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the activity and one view for each listener set here, so unbind can detach them. A null
 * target means the binding has already been cleared.
 */
public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Each view7f0a… field keeps one clickable view so its listener can be removed in unbind; the
   * two capture icons and the two gallery icons each get their own field.
   */
  private View view7f0a011d;

  private View view7f0a04ea;

  private View view7f0a04de;

  private View view7f0a03d6;

  private View view7f0a03de;

  private View view7f0a03d8;

  private View view7f0a03d9;

  private View view7f0a087c;

  private View view7f0a087b;

  private View view7f0a091a;

  private View view7f0a091b;

  private View view7f0a03e5;

  private View view7f0a03e6;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity, or
   * every required lookup below fails.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onBtnConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", GartatorButton.class);
    view7f0a011d = view;
    // DebouncingOnClickListener ignores repeat clicks until the previous one has been handled, so
    // a fast double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Page 6 without a joint holder submits the account; other pages advance, except page 8.
        if (target.viewFlipper.getDisplayedChild() == 6 && !target.isJointAccount) {
          // Copies the five text fields into the builder as plain strings. isJointAccount false
          // marks a single-holder request, so no holder name or ID document is set on this path.
          BankInfo.BankAccountEditBuilder builder = new BankInfo.BankAccountEditBuilder();
          builder.bankNameOfficial = target.bankNameEdt.getText().toString();
          builder.bankBranch = target.bankBranchEdt.getText().toString();
          builder.swift = target.bankSwiftEdt.getText().toString();
          builder.accountHolder = target.bankAccountHolderEdt.getText().toString();
          builder.accountNumber = target.bankAccountNumberEdt.getText().toString();
          builder.isJointAccount = false;
          BankInfo request = new BankInfo(builder);
          FilePagePresenter presenter = target.presenter;
          // The statement file is read from the presenter and assigned to the request after it is
          // built, not through the builder; if the presenter holds no file, the request goes out
          // without one.
          request.bankStatement = presenter.bankStatementFile;
          // Progress is shown on the main thread before the request starts. This listener never
          // hides it.
          presenter.view.showProgress();
          AddBankModel model = presenter.interactor;
          BankRepository repository = model.dataManager;
          // andThen runs BankAccountUploadStep only after addBankAccount completes, so an error in
          // either step skips straight to the error handler. subscribeOn(io) keeps both steps off
          // the main thread, and observeOn delivers the outcome to the handlers on the main
          // thread.
          Disposable handle = repository.api.addBankAccount(request)
              .andThen(new BankAccountUploadStep(repository, request))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BankAccountSubmitSuccessHandler(model), new BankAccountSubmitErrorHandler(model));
          // Adding the Disposable to the model's container lets the model cancel a submission that
          // is still running when it disposes that container.
          model.disposables.add(handle);
        } else if (target.viewFlipper.getDisplayedChild() != 8) {
          target.goToNextStep();
        }
      }
    });
    // These lookups come after the confirm listener is set, but they all finish before any click
    // can be handled, so every listener can safely read fields that are bound later in this
    // constructor.
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'bankNameEdt'", StateEditText.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'customProgressBar'", CustomProgressBar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.bankBranchEdt = Utils.findRequiredViewAsType(source, R.id.ed_bank_branch, "field 'bankBranchEdt'", StateEditText.class);
    target.bankSwiftEdt = Utils.findRequiredViewAsType(source, R.id.ed_bank_swift, "field 'bankSwiftEdt'", StateEditText.class);
    target.bankAccountHolderEdt = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_holder, "field 'bankAccountHolderEdt'", StateEditText.class);
    target.bankAccountNumberEdt = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_number, "field 'bankAccountNumberEdt'", StateEditText.class);
    target.bankStatementImv = Utils.findRequiredViewAsType(source, R.id.imv_bank_statement, "field 'bankStatementImv'", ImageView.class);
    target.bankStatementResultImv = Utils.findRequiredViewAsType(source, R.id.imv_result, "field 'bankStatementResultImv'", ImageView.class);
    target.bankStatementReviewPicGroup = Utils.findRequiredViewAsType(source, R.id.group_review_picture, "field 'bankStatementReviewPicGroup'", Group.class);
    target.bankStatementTakePicGroup = Utils.findRequiredViewAsType(source, R.id.group_take_picture, "field 'bankStatementTakePicGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.layout_yes, "field 'layoutJointYes' and method 'onJointYesClick'");
    target.layoutJointYes = Utils.castView(view, R.id.layout_yes, "field 'layoutJointYes'", RelativeLayout.class);
    view7f0a04ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Choosing yes highlights its layout, shows its check mark and clears the no option. It
        // then sets isJointAccount true, which sends page 6's confirm to goToNextStep instead of
        // submitting. Either choice enables confirm and sets confirmEnabled, so picking an answer
        // in either direction unlocks the button.
        target.layoutJointYes.setBackgroundResource(R.drawable.bg_joint_bank_select);
        target.imvCheckYes.setVisibility(View.VISIBLE);
        target.layoutJointNo.setBackgroundResource(R.drawable.bg_joint_bank_deselect);
        target.imvCheckNo.setVisibility(View.GONE);
        target.isJointAccount = true;
        target.confirmBtn.setEnabled(true);
        target.confirmEnabled = true;
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no, "field 'layoutJointNo' and method 'onJointNoClick'");
    target.layoutJointNo = Utils.castView(view, R.id.layout_no, "field 'layoutJointNo'", RelativeLayout.class);
    view7f0a04de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This mirrors the yes handler with the selection reversed. isJointAccount false lets page
        // 6's confirm submit a single-holder account directly.
        target.layoutJointYes.setBackgroundResource(R.drawable.bg_joint_bank_deselect);
        target.imvCheckYes.setVisibility(View.GONE);
        target.layoutJointNo.setBackgroundResource(R.drawable.bg_joint_bank_select);
        target.imvCheckNo.setVisibility(View.VISIBLE);
        target.isJointAccount = false;
        target.confirmBtn.setEnabled(true);
        target.confirmEnabled = true;
      }
    });
    target.imvCheckYes = Utils.findRequiredViewAsType(source, R.id.imv_check_yes, "field 'imvCheckYes'", ImageView.class);
    target.imvCheckNo = Utils.findRequiredViewAsType(source, R.id.imv_check_no, "field 'imvCheckNo'", ImageView.class);
    target.bankJointEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_joint_holder, "field 'bankJointEd'", StateEditText.class);
    target.jointIdImv = Utils.findRequiredViewAsType(source, R.id.imv_joint_bank, "field 'jointIdImv'", ImageView.class);
    target.jointIdResultImv = Utils.findRequiredViewAsType(source, R.id.imv_result_joint_bank, "field 'jointIdResultImv'", ImageView.class);
    target.jointBankReviewPicGroup = Utils.findRequiredViewAsType(source, R.id.group_review_picture_joint_bank, "field 'jointBankReviewPicGroup'", Group.class);
    target.jointBankTakePicGroup = Utils.findRequiredViewAsType(source, R.id.group_take_picture_joint_bank, "field 'jointBankTakePicGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onBackBtnClick'");
    view7f0a03d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back steps to the previous page. On page 0 there is no earlier page, so it closes the
        // activity instead.
        if (target.viewFlipper.getDisplayedChild() != 0) {
          target.goToPreviousStep();
        } else {
          target.finish();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onCloseClick'");
    view7f0a03de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close finishes the activity from any page without stepping back through the flow.
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_capture_bank, "method 'onTakeBankStatement'");
    view7f0a03d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeBankStatement(p0);
      }
    });
    // The bank and joint capture icons both call onTakeBankStatement. The clicked view p0 is the
    // only argument that tells them apart.
    view = Utils.findRequiredView(source, R.id.imv_capture_joint, "method 'onTakeBankStatement'");
    view7f0a03d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeBankStatement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_good_joint, "method 'onLookGoodJointClick'");
    view7f0a087c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Builds the same fields as the single-holder submit, but sets isJointAccount true and
        // adds the joint holder's name from bankJointEd.
        BankInfo.BankAccountEditBuilder builder = new BankInfo.BankAccountEditBuilder();
        builder.bankNameOfficial = target.bankNameEdt.getText().toString();
        builder.bankBranch = target.bankBranchEdt.getText().toString();
        builder.swift = target.bankSwiftEdt.getText().toString();
        builder.accountHolder = target.bankAccountHolderEdt.getText().toString();
        builder.accountNumber = target.bankAccountNumberEdt.getText().toString();
        builder.isJointAccount = true;
        builder.idHolderName = target.bankJointEd.getText().toString();
        BankInfo request = new BankInfo(builder);
        FilePagePresenter presenter = target.presenter;
        request.bankStatement = presenter.bankStatementFile;
        // Both files come from the presenter: the statement goes in bankStatement and the joint
        // holder's file goes in idDocument.
        request.idDocument = presenter.jointStatementFile;
        presenter.view.showProgress();
        AddBankModel model = presenter.interactor;
        BankRepository repository = model.dataManager;
        // This uses the joint API call, JointBankAccountUploadStep and joint-specific handlers.
        // The ordering, threading and disposal work the same as on the single-holder path.
        Disposable handle = repository.api.addJointBankAccount(request)
            .andThen(new JointBankAccountUploadStep(repository, request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new JointAccountSubmitSuccessHandler(model), new JointAccountSubmitErrorHandler(model));
        model.disposables.add(handle);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_good, "method 'onLookGoodClick'");
    view7f0a087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Accepting the captured statement only advances the page; nothing is sent here.
        target.goToNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_again, "method 'showTakeBankStatement'");
    view7f0a091a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Try again swaps the review group for the take-picture group. The result image is set to
        // INVISIBLE rather than GONE, so it keeps its space in the layout while the capture
        // preview shows again.
        target.bankStatementTakePicGroup.setVisibility(View.VISIBLE);
        target.bankStatementReviewPicGroup.setVisibility(View.GONE);
        target.bankStatementResultImv.setVisibility(View.INVISIBLE);
        target.bankStatementImv.setVisibility(View.VISIBLE);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_again_joint, "method 'showTakeJointId'");
    view7f0a091b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This applies the same reset to the joint ID capture widgets, leaving the bank statement
        // widgets untouched.
        target.jointBankTakePicGroup.setVisibility(View.VISIBLE);
        target.jointBankReviewPicGroup.setVisibility(View.GONE);
        target.jointIdResultImv.setVisibility(View.INVISIBLE);
        target.jointIdImv.setVisibility(View.VISIBLE);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_gallery, "method 'onGalleryClick'");
    view7f0a03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_gallery_joint, "method 'onGalleryClick'");
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with capture, both gallery icons share onGalleryClick and differ only by the view
        // passed in.
        target.onGalleryClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw IllegalStateException instead of touching
    // views that were already released.
    AddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.bankNameEdt = null;
    target.customProgressBar = null;
    target.viewFlipper = null;
    target.bankBranchEdt = null;
    target.bankSwiftEdt = null;
    target.bankAccountHolderEdt = null;
    target.bankAccountNumberEdt = null;
    target.bankStatementImv = null;
    target.bankStatementResultImv = null;
    target.bankStatementReviewPicGroup = null;
    target.bankStatementTakePicGroup = null;
    target.layoutJointYes = null;
    target.layoutJointNo = null;
    target.imvCheckYes = null;
    target.imvCheckNo = null;
    target.bankJointEd = null;
    target.jointIdImv = null;
    target.jointIdResultImv = null;
    target.jointBankReviewPicGroup = null;
    target.jointBankTakePicGroup = null;

    // The anonymous listeners capture the activity, so removing them from the views releases that
    // reference. Nulling each field then drops the binding's hold on the views.
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
    view7f0a04ea.setOnClickListener(null);
    view7f0a04ea = null;
    view7f0a04de.setOnClickListener(null);
    view7f0a04de = null;
    view7f0a03d6.setOnClickListener(null);
    view7f0a03d6 = null;
    view7f0a03de.setOnClickListener(null);
    view7f0a03de = null;
    view7f0a03d8.setOnClickListener(null);
    view7f0a03d8 = null;
    view7f0a03d9.setOnClickListener(null);
    view7f0a03d9 = null;
    view7f0a087c.setOnClickListener(null);
    view7f0a087c = null;
    view7f0a087b.setOnClickListener(null);
    view7f0a087b = null;
    view7f0a091a.setOnClickListener(null);
    view7f0a091a = null;
    view7f0a091b.setOnClickListener(null);
    view7f0a091b = null;
    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
  }
}
