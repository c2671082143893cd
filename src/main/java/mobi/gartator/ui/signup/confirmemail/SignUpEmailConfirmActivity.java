/*
 * Shows an email confirmation screen that displays an instruction with the address highlighted. It
 * lets the user open an email app or move on to sign-in, and it spaces resend requests with a 30
 * second countdown. Views are bound and the presenter attached in onDeferredInit rather than
 * onCreate, and onDestroy releases what that step set up. The isResumed flag links openEmailApp to
 * onStop: once the email app is launched, stopping the screen posts a CheckEmailRunnable one
 * second later, and onResume sets the flag back. The resend timer is built in the constructor,
 * started by the resend click handler, and cancelled in onDestroy.
 */
package mobi.gartator.ui.signup.confirmemail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import java.text.DecimalFormat;

import mobi.gartator.widgets.GartatorButton;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CheckEmailRunnable;
import unnamed.ColorResolver;
import unnamed.CustomTypefaceSpan;
import androidx.core.content.res.ResourcesCompat;
import unnamed.FormatUtils;
import unnamed.IntentNavigator;
import unnamed.SignUpEmailConfirmPresenter;
import unnamed.SignUpEmailConfirmView;
import unnamed.GeneralUtils;

/** Activity for sign up confirm email screen. */
public class SignUpEmailConfirmActivity extends BaseActivity implements SignUpEmailConfirmView  {
	/**
	 * Resend stays locked for 30 seconds after each request, and the label is refreshed once per
	 * second.
	 */
	private static final long RESEND_EMAIL_EXPIRED_TIME_MILLIS = 30000L;
	private static final long RESEND_EMAIL_INTERVAL_TIME_MILLIS = 1000L;

	@BindView(R.id.tv_resend_email)
	public TextView resendEmailTv;
	@BindView(R.id.tv_check_email_label)
	public TextView yourEmailTv;
	@BindView(R.id.btn_launch_email)
	public GartatorButton launchEmailBtn;

	public SignUpEmailConfirmPresenter presenter;
	public Handler handler;
	/**
	 * Starts true. Only openEmailApp clears it and onResume sets it again, so onStop acts only
	 * after leaving for the email app.
	 */
	public boolean isResumed = true;
	public CountDownTimer resendTimer;
	public Dialog progressDialog;
	public Unbinder unbinder;

	public SignUpEmailConfirmActivity() {
		// The timer is only built here; nothing runs until the resend click handler starts it.
		this.resendTimer = new CountDownTimer(SignUpEmailConfirmActivity.RESEND_EMAIL_EXPIRED_TIME_MILLIS , SignUpEmailConfirmActivity.RESEND_EMAIL_INTERVAL_TIME_MILLIS) {
			@Override
			public void onTick(long millisUntilFinished) {
				final DecimalFormat format = FormatUtils.decimalFormat;
				// Reapplies the two-digit pattern to the shared format before each use.
				format.applyPattern("00");
				// Integer division truncates the remaining time: 29999 ms gives 29, shown as "29",
				// and 5400 ms gives 5, padded to "05".
				SignUpEmailConfirmActivity.this.resendEmailTv.setText(SignUpEmailConfirmActivity.this.getString(R.string.sign_up_confirm_email_retry , format.format(millisUntilFinished / 1000L)));
			}

			@Override
			public void onFinish() {
				SignUpEmailConfirmActivity.this.resendEmailTv.setText(SignUpEmailConfirmActivity.this.getText(R.string.sign_up_confirm_email_resend));
				// Re-enables the label that the click handler disabled, allowing another resend.
				SignUpEmailConfirmActivity.this.resendEmailTv.setEnabled(true);
			}
		};
	}

	@Override
	public int resolveTheme(int screenNumber) {
		// The screen number is ignored, and the theme always resolves from 0.
		return ColorResolver.resolve(0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_signup_email_confirm);
	}
	@Override
	public void onResume() {
		super.onResume();
		this.isResumed = true;
	}
	@Override
	public void onStop() {
		super.onStop();
		if (this.isResumed == false)
			{
				// The check runs one second later through the main-thread handler, and onDestroy
				// removes it if the screen is destroyed first.
				this.handler.postDelayed(new CheckEmailRunnable(this), 1000L);
			}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != this.handler)
			{
				// A null token removes every pending callback and message, including a queued
				// CheckEmailRunnable.
				this.handler.removeCallbacksAndMessages(null);
			}
		// Cancelling before unbind stops later ticks from writing to resendEmailTv after unbind
		// has cleared it.
		this.resendTimer.cancel();
		if (null != this.presenter)
			{
				this.presenter.detachView();
			}
		if (null != this.unbinder)
			{
				this.unbinder.unbind();
			}
	}

	@Override
	public void onDeferredInit() {
		// Binding here rather than in onCreate means the view fields stay null until this deferred
		// step runs.
		this.unbinder = ButterKnife.bind(this);
		this.presenter = component.signUpEmailConfirmPresenterProvider.get();
		this.presenter.attachView(this);
		this.handler = new Handler();
		this.progressDialog = AppUtils.createLoadingDialog(this);
		// 8 underlines the text
		this.resendEmailTv.setPaintFlags(this.resendEmailTv.getPaintFlags() | 8);
		// The email arrives as an intent extra under "email_key". It is kept on the presenter for
		// resend calls and shown through the presenter's view.
		final String email = this.getIntent().getStringExtra("email_key");
		this.presenter.email = email;
		this.presenter.view.showEmailInstruction(email);
	}
	@Override
	public void showEmailInstruction(String email) {
		String emailInstruction = this.getString(R.string.sign_up_confirm_email_instruction_description , email);
		final TextView emailInstructionTV = this.yourEmailTv;
		final int themeDark = R.attr.text_primary;
		final int textColor = AppUtils.getThemeColor(this , themeDark);
		final int themeLinkBlue = R.attr.text_link;
		final int textHighlightColor = AppUtils.getThemeColor(this , themeLinkBlue);
		final DecimalFormat decimalFormat = FormatUtils.decimalFormat;
		final SpannableStringBuilder instructionNotation = GeneralUtils.newSpannableBuilder(emailInstruction);
		final CustomTypefaceSpan fontStyle = new CustomTypefaceSpan("" , 	ResourcesCompat.getFont(this , R.font.roboto_regular));
		instructionNotation.setSpan(fontStyle, 0, emailInstruction.length(), 33);
		final ForegroundColorSpan colorStyle = new ForegroundColorSpan(textColor);
		instructionNotation.setSpan(colorStyle, 0, instructionNotation.length() - email.length() , 33);
		final int emailStartIndex = emailInstruction.indexOf(email);
		// A negative index means the email is not in the formatted string, so no highlight is
		// applied.
		if (emailStartIndex >= 0)
			{
				instructionNotation.setSpan(new CustomTypefaceSpan("" ,ResourcesCompat.getFont(this, R.font.roboto_regular)), emailStartIndex, emailStartIndex + email.length(), 33);
				instructionNotation.setSpan(new ForegroundColorSpan(textHighlightColor), emailStartIndex, emailStartIndex + email.length(), 33);
			}
		emailInstructionTV.setText(instructionNotation);
	}
	@Override
	public void showLoading() {
		// The dialog exists only after onDeferredInit, which is why the null check is needed.
		if(this.progressDialog != null){
			this.progressDialog.show();
		}
	}
	@Override
	public void dismissLoading() {
		if(this.progressDialog != null){
			this.progressDialog.dismiss();
		}
	}
	@Override
	public void showErrorMessage(String message) {
		AppUtils.showWarningOrPermissionDialog(this , message);
	}
	@Override
	public void openEmailApp() {
		IntentNavigator.openEmailApp(this);
		// Marks the screen as left for the email app, so the next onStop schedules the email
		// check.
		this.isResumed = false;
	}
	@Override
	public void goToSignIn() {
		IntentNavigator.openSignIn(this);
		// Finishes this activity so it is not left on the back stack behind sign-in.
		this.finish();
	}
}
