/*
 * Wires the sign-up screen's layout views into fields of a SignUpActivity, installs their click
 * handlers, and undoes both in unbind. The constructor looks up each view by id in the source view
 * and stores it on the activity. Clickable views are also kept in private fields so that unbind
 * can clear their listeners. The handlers read the activity's fields at click time: they toggle
 * password visibility, show an email info popup, navigate to sign-in, pick a country, and build a
 * registration request for the activity's presenter. unbind may run once, and afterwards the
 * activity's bound fields are null.
 */
package mobi.gartator.ui.signup;

import android.os.Parcelable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.IntentNavigator;
import unnamed.RegistrationRequest;
import unnamed.SignUpRequest;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private SignUpActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners; the fields below
   * follow the same rule.
   */
  private View countryInputView;

  private View passwordToggleView;

  private View emailIconView;

  private View loginButtonView;

  private View createAccountButtonView;

  private View countryIconView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target,target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target=target;
    View view;
    // A required lookup fails when the id is missing from the layout, and the quoted text names
    // the field and method in that failure.
    view=Utils.findRequiredView(source,R.id.country_input,"field 'countryEdt' and method 'onCountryInputClicked'");
    target.countryEdt=Utils.castView(view,R.id.country_input,"field 'countryEdt'",EditText.class);
    countryInputView=view;
    // Tapping the country field runs the same activity handler as the country icon bound at the
    // end of the constructor.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onCountryInputClicked();
      }
    });
    target.firstNameEdt=Utils.findRequiredViewAsType(source,R.id.first_name_input,"field 'firstNameEdt'",EditText.class);
    target.lastNameEdt=Utils.findRequiredViewAsType(source,R.id.last_name_input,"field 'lastNameEdt'",EditText.class);
    target.emailEdt=Utils.findRequiredViewAsType(source,R.id.email_input,"field 'emailEdt'",EditText.class);
    target.passwordEdt=Utils.findRequiredViewAsType(source,R.id.password_input,"field 'passwordEdt'",EditText.class);
    target.referralCodeEdt=Utils.findRequiredViewAsType(source,R.id.referral_code_input,"field 'referralCodeEdt'",EditText.class);
    view=Utils.findRequiredView(source,R.id.hide_password_icon,"field 'showHidePasswordIv' and method 'onShowHideButtonClicked'");
    target.showHidePasswordIv=Utils.castView(view,R.id.hide_password_icon,"field 'showHidePasswordIv'",ImageView.class);
    passwordToggleView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        // hasPendingAction is true while the password is shown in plain text. A tap then masks it
        // and shows the show icon; otherwise the tap reveals it with the hide icon and sets the
        // flag.
        if(target.hasPendingAction==true) {
          target.hasPendingAction=false;
          target.showHidePasswordIv.setImageResource(R.drawable.ic_show_password);
          target.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
          // Puts the cursor back at the end of the text after the transformation method is
          // swapped.
          target.passwordEdt.setSelection(target.passwordEdt.length());
        } else {
          target.hasPendingAction=true;
          target.showHidePasswordIv.setImageResource(R.drawable.ic_hide_password);
          target.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          target.passwordEdt.setSelection(target.passwordEdt.length());
        }
      }
    });
    target.agreeCheckbox=Utils.findRequiredViewAsType(source,R.id.agree_checkbox,"field 'agreeCheckbox'",AppCompatCheckBox.class);
    target.receiveEmailCheckbox=Utils.findRequiredViewAsType(source,R.id.receive_email_checkbox,"field 'receiveEmailCheckbox'",AppCompatCheckBox.class);
    target.reviewDocumentLabelTv=Utils.findRequiredViewAsType(source,R.id.review_document_label,"field 'reviewDocumentLabelTv'",TextView.class);
    view=Utils.findRequiredView(source,R.id.email_icon,"field 'emailIconIv' and method 'onEmailIconClicked'");
    target.emailIconIv=Utils.castView(view,R.id.email_icon,"field 'emailIconIv'",ImageView.class);
    emailIconView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        // Shows the activity's email info popup anchored as a drop-down below the icon.
        target.emailInfoPopup.showAsDropDown(target.emailIconIv);
      }
    });
    target.headerView=Utils.findRequiredViewAsType(source,R.id.header_view,"field 'headerView'",GartatorHeader.class);
    view=Utils.findRequiredView(source,R.id.login_button,"method 'onLoginClicked'");
    loginButtonView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        // Fails with NullPointerException before navigating if the target is null.
        Objects.requireNonNull(target);
        IntentNavigator.openSignIn(target);
      }
    });
    view=Utils.findRequiredView(source,R.id.create_account_button,"method 'onSignUpButtonClicked'");
    createAccountButtonView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        Parcelable.Creator<SignUpRequest> creator=RegistrationRequest.CREATOR;
        // Every field is read when the button is tapped, not at bind time, so the request reflects
        // the current input.
        SignUpRequest.SignUpRequestBuilder builder=new SignUpRequest.SignUpRequestBuilder();
        builder.email=target.emailEdt.getText().toString();
        builder.password=target.passwordEdt.getText().toString();
        // When no country has been selected, an empty string is sent; otherwise the selected
        // country's ISO code is used.
        builder.country=target.selectedCountry == null ? "" : target.selectedCountry.isoCode;
        builder.firstName=target.firstNameEdt.getText().toString();
        builder.lastName=target.lastNameEdt.getText().toString();
        // The value is inverted: a checked receive-email box gives isSkipNewsletter false, and an
        // unchecked box gives true.
        builder.isSkipNewsletter=!target.receiveEmailCheckbox.isChecked();
        builder.affiliateCode=target.referralCodeEdt.getText().toString();
        // The vendor id is read from an integer resource, not from anything the user typed.
        builder.appVendorId=target.getResources().getInteger(R.integer.pte_vendor_id);
        // The terms checkbox state is passed beside the request rather than inside it, so the
        // presenter decides what happens when it is unchecked.
        target.presenter.submitSignUp(new RegistrationRequest(builder), target.agreeCheckbox.isChecked());
      }
    });
    view=Utils.findRequiredView(source,R.id.country_icon,"method 'onCountryInputClicked'");
    countryIconView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onCountryInputClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target=this.target;
    // A second call finds target already null and throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.countryEdt=null;
    target.firstNameEdt=null;
    target.lastNameEdt=null;
    target.emailEdt=null;
    target.passwordEdt=null;
    target.referralCodeEdt=null;
    target.showHidePasswordIv=null;
    target.agreeCheckbox=null;
    target.receiveEmailCheckbox=null;
    target.reviewDocumentLabelTv=null;
    target.emailIconIv=null;
    target.headerView=null;
    // Removing each listener drops its anonymous handler, and every one of those handlers holds a
    // reference to the activity.
    countryInputView.setOnClickListener(null);
    countryInputView=null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView=null;
    emailIconView.setOnClickListener(null);
    emailIconView=null;
    loginButtonView.setOnClickListener(null);
    loginButtonView=null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView=null;
    countryIconView.setOnClickListener(null);
    countryIconView=null;
  }
}
