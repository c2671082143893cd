/*
 * Binds the confirmation screen's three views into SignUpEmailConfirmActivity, attaches click
 * handlers that work through the activity's presenter and timer, and clears both in unbind. The
 * resend handler starts a background request, shows loading, and locks the resend label until the
 * activity's countdown finishes. The launch button chooses between sign-in and the email app based
 * on its current text. The close button finishes the activity.
 */
package mobi.gartator.ui.signup.confirmemail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

import unnamed.EmailConfirmService;
import unnamed.ResendEmailPresenter;
import unnamed.ResendErrorAction;
import unnamed.ResendSuccessAction;
import unnamed.RxSchedulers;
import unnamed.SignUpEmailConfirmPresenter;
import unnamed.SignUpEmailConfirmView;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignUpEmailConfirmActivity_ViewBinding implements Unbinder {
  private SignUpEmailConfirmActivity target;

  private View resendEmailView;

  private View launchEmailView;

  private View closeView;

  public SignUpEmailConfirmActivity_ViewBinding(SignUpEmailConfirmActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public SignUpEmailConfirmActivity_ViewBinding(final SignUpEmailConfirmActivity target,
      View source) {
    this.target=target;
    View view;
    view=Utils.findRequiredView(source,R.id.tv_resend_email,"field 'resendEmailTv' and method 'onResendButtonClicked'");
    target.resendEmailTv=Utils.castView(view,R.id.tv_resend_email,"field 'resendEmailTv'",TextView.class);
    resendEmailView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        SignUpEmailConfirmPresenter presenter=target.presenter;
        // Reaches into the presenter's interactor and its data manager directly, using the email
        // that onDeferredInit stored on the presenter.
        ResendEmailPresenter resendPresenter=presenter.interactor;
        String email=presenter.email;
        // The request runs on the background scheduler. Its result arrives on the main thread and
        // goes to success and error actions built around the resend presenter.
        Disposable task=resendPresenter.dataManager.api.deleteSession(email).subscribeOn(RxSchedulers.background).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResendSuccessAction(resendPresenter), new ResendErrorAction(resendPresenter));
        // Adding the disposable to the resend presenter's subscriptions keeps a handle to the
        // request after this click returns.
        resendPresenter.subscriptions.add(task);
        presenter.view.showLoading();
        // Disabling the label blocks further resends until the timer's onFinish re-enables it 30
        // seconds later.
        target.resendTimer.start();
        target.resendEmailTv.setEnabled(false);
      }
    });
    target.yourEmailTv=Utils.findRequiredViewAsType(source,R.id.tv_check_email_label,"field 'yourEmailTv'",TextView.class);
    view=Utils.findRequiredView(source,R.id.btn_launch_email,"field 'launchEmailBtn' and method 'onLaunchEmailClicked'");
    target.launchEmailBtn=Utils.castView(view,R.id.btn_launch_email,"field 'launchEmailBtn'",GartatorButton.class);
    launchEmailView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        // The button's text decides the action: if it equals the continue-to-sign-in string the
        // user goes to sign-in, otherwise the email app opens.
        if(target.launchEmailBtn.getText().toString().equals(target.getStringRes(R.string.sign_up_confirm_email_button_continue_to_signin))) {
          target.presenter.view.goToSignIn();
        } else {
          target.presenter.view.openEmailApp();
        }
      }
    });
    view=Utils.findRequiredView(source,R.id.close_button,"method 'onSignOutClicked'");
    closeView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        // Close only finishes the activity; the activity's onDestroy performs the cleanup.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpEmailConfirmActivity target=this.target;
    // Throws on a second call, because the first call sets target to null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.resendEmailTv=null;
    target.yourEmailTv=null;
    target.launchEmailBtn=null;
    resendEmailView.setOnClickListener(null);
    resendEmailView=null;
    launchEmailView.setOnClickListener(null);
    launchEmailView=null;
    closeView.setOnClickListener(null);
    closeView=null;
  }
}
