/*
 * Drives a five-page sign-up form held in a ViewFlipper: country, email, the password pair, first
 * and last name, then referral code with the legal links. The activity acts as SignUpView for
 * SignUpPresenter. It attaches the presenter in onDeferredInit and detaches it in onDestroy, and
 * it implements the view callbacks for errors, country choice, progress, success and navigation.
 * The action button, the keyboard's done key and the back key move through pages via
 * validateAndAdvance, showStep and onBackPressed, which share the isForward flag and the flipper's
 * displayedChild index. Input stays in the views until the last page reads it into a
 * SignUpRequest.
 */
package mobi.gartator.ui.signup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.activity_new_sign_up.*

import mobi.gartator.ui.signup.confirmemail.SignUpEmailConfirmActivity
import mobi.gartator.widgets.ErrorEditText

import unnamed.DaggerFragmentComponent
import unnamed.BackClickListener
import unnamed.BaseActivity
import unnamed.ColorResolver
import unnamed.CountryList
import unnamed.CountrySelectionFragment
import unnamed.CountrySelectListener
import unnamed.EmojiConfigBuilder
import unnamed.FormatUtils
import unnamed.InputHelper
import unnamed.PasswordFocusListener
import unnamed.PasswordValidator
import unnamed.PrivacyPolicyItem
import unnamed.RegistrationRequest
import unnamed.SignUpActivityCallback
import unnamed.SignUpPresenter
import unnamed.SignUpRequest
import unnamed.SignUpView
import unnamed.SimpleTextWatcher
import unnamed.UserIdentity
import unnamed.UserInfo
import unnamed.AppUtils.createLoadingDialog
import unnamed.AppUtils.createUserParams
import unnamed.AppUtils.getColorFromAttr
import unnamed.IntentNavigator.openInAppBrowser
import unnamed.AppUtils.showDialogIfNotAdded
import unnamed.AppUtils.showWarningDialog
import unnamed.AppUtils.showWarningOrPermissionDialog
import unnamed.isNotBlank
import unnamed.moveCursorToEnd

class NewSignUpActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener, SignUpView {

  private var progressDialog: Dialog? = null

  /**
   * Flipped by the eye icons in onClick; true means togglePasswordVisibility last switched that
   * field to plain text.
   */
  private var showPassword = false
  private var showConfirmPassword = false

  /**
   * Only IME_ACTION_DONE satisfies this combined test, so a next action returns false and is left
   * to the framework's default handling. Done validates the page currently shown, and returning
   * true marks the action as consumed.
   */
  override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (
        (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE)
        && actionId == EditorInfo.IME_ACTION_DONE
    ) {
      validateAndAdvance(view_flipper.displayedChild)
      return true
    }
    return false
  }

  /**
   * Set by setSelectedCountry and cleared by onCountryBlocked. Its name seeds the picker's query,
   * and its isoCode goes into the request, where null becomes an empty country code.
   */
  private var selectedCountry: CountryList.Country? = null
  lateinit var mPresenter: SignUpPresenter

  /**
   * Created in onDeferredInit; passwordWatcher only checks that it is non-null and runs its own
   * rule checks.
   */
  var helper: PasswordValidator? = null

  /**
   * Read by setSelectedCountry to pick the InputHelper path; it is public and this class never
   * writes it, so it stays false unless set from outside.
   */
  var isRightToLeft: Boolean = false

  /**
   * Filled by bindPrivacyPolicies, one per known termType; a type missing from the list leaves its
   * field at its earlier value, null at first.
   */
  private var termsAndConditionsSpan: ClickableSpan? = null
  private var tradingRulesSpan: ClickableSpan? = null
  private var privacyPolicySpan: ClickableSpan? = null
  private var riskSpan: ClickableSpan? = null

  /**
   * Created once in onDeferredInit and reused on every tap of the country field or icon.
   */
  private var countryPicker: CountrySelectionFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_new_sign_up)
  }

  override fun onDestroy() {
    mPresenter.detachView()
    super.onDestroy()
  }

  /**
   * Setup that needs the injected component. The presenter comes first because every listener and
   * view callback below reaches it. loadCountries comes last, so the country field is fully wired
   * when the presenter acts on the result.
   */
  override fun onDeferredInit() {
    mPresenter = component.signUpPresenterProvider.get()
    mPresenter.attachView(this@NewSignUpActivity)

    close_ic.setOnClickListener(BackClickListener(this))

    progressDialog = createLoadingDialog(this@NewSignUpActivity)

    helper = PasswordValidator()

    // The "affiliate" extra prefills the referral field shown on the last page; a missing key
    // gives null, which setText shows as empty.
    intent.extras?.let {
      referral_code_input.setText(it.getString("affiliate"))
    }

    tv_contact_us.paintFlags = tv_support_account.paintFlags or Paint.UNDERLINE_TEXT_FLAG

    countryPicker = CountrySelectionFragment().apply {
      setListener(CountrySelectListener(this@NewSignUpActivity))
    }

    country_input.setOnEditorActionListener(this@NewSignUpActivity)

    first_name_input.setOnEditorActionListener(this@NewSignUpActivity)

    last_name_input.setOnEditorActionListener(this@NewSignUpActivity)

    email_input.setOnEditorActionListener(this@NewSignUpActivity)

    password_input.setOnEditorActionListener(this@NewSignUpActivity)

    confirm_password_input.setOnEditorActionListener(this@NewSignUpActivity)

    referral_code_input.setOnEditorActionListener(this@NewSignUpActivity)

    // Only the country field drives the button's enabled state, so on every page the button stays
    // enabled as long as the country text is not blank.
    country_input.addTextChangedListener(buttonWatcher)

    password_input.addTextChangedListener(passwordWatcher)

    country_input.setOnClickListener(this@NewSignUpActivity)
    country_icon.setOnClickListener(this@NewSignUpActivity)
    hide_password_icon.setOnClickListener(this@NewSignUpActivity)
    hide_confirm_password_icon.setOnClickListener(this@NewSignUpActivity)
    tv_contact_us.setOnClickListener(this@NewSignUpActivity)
    btn_action.setOnClickListener(this@NewSignUpActivity)

    password_input.onFocusChangeListener = PasswordFocusListener(this@NewSignUpActivity)

    // Initializes the shared InputHelper singleton with replace-all emoji handling and registers a
    // callback bound to this activity; setSelectedCountry uses this instance in right-to-left
    // mode.
    EmojiConfigBuilder(applicationContext)
      .apply { isReplaceAll = true }
      .also { InputHelper.init(it) }
      .let { InputHelper.getInstance() }
      .apply { registerCallback(SignUpActivityCallback(this@NewSignUpActivity)) }

    mPresenter.loadCountries()
  }

  override fun resolveTheme(themeId: Int): Int {
    return ColorResolver.resolve(0)
  }

  /**
   * Shows the rule checklist only while the password is non-empty and colors each rule row through
   * applyValidationState. Example: "abc1" fails the length rule (4 < 8) and the uppercase rule (it
   * equals its lowercase form), and passes the lowercase and digit rules.
   */
  private val passwordWatcher = object : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      val enterPassword = s.toString()
      val lengthText = enterPassword.length

      with(group_validate) {
        visibility = if (lengthText > 0) View.VISIBLE
        else View.GONE
      }

      // Each flag is true while the corresponding password rule is not met
      if (helper != null) {
        applyValidationState(this@NewSignUpActivity, tv_validate_limit, enterPassword.length < 8)

        // A password with no cased letters, such as "1234", equals both its upper and lower forms,
        // so both case rules show as unmet.
        applyValidationState(
          this@NewSignUpActivity,
          tv_validate_lowercase,
          enterPassword == enterPassword.toUpperCase()
        )

        applyValidationState(
          this@NewSignUpActivity,
          tv_validate_uppercase,
          enterPassword == enterPassword.toLowerCase()
        )

        applyValidationState(
          this@NewSignUpActivity,
          tv_validate_number,
          !enterPassword.matches(Regex(".*\\d+.*"))
        )
      }
    }
  }

  private val buttonWatcher = object : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // Blank or whitespace-only text disables the button, so the empty text set by
      // onCountryBlocked disables it as well.
      btn_action.isEnabled = !s.toString().isBlank()
    }
  }

  /**
   * Unmet rules get the secondary text color and the unfilled marker; met rules get the success
   * color and the filled marker, placed only in the left drawable slot.
   */
  private fun applyValidationState(activity: NewSignUpActivity, view: TextView, isInvalid: Boolean) {
    if (isInvalid) {
      view.setTextColor(getColorFromAttr(activity, R.attr.text_secondary))
      view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_filled_vector, 0, 0, 0)
    } else {
      view.setTextColor(getColorFromAttr(activity, R.attr.color_semantic_success))
      view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_vector, 0, 0, 0)
    }
  }

  /**
   * Each policy's termType picks which span field to replace. Unknown types are ignored, and a
   * repeated type keeps the last item's URL. Every span opens that document's URL in the in-app
   * browser under a fixed title.
   */
  override fun bindPrivacyPolicies(privacyPolicies: List<PrivacyPolicyItem>) {
    privacyPolicies.forEach { policy ->
      when (policy.termType) {
        "privacy-policy" -> {
          privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
              openInAppBrowser(
                this@NewSignUpActivity,
                getString(R.string.sign_up_term_condition_link_name_policy),
                policy.termDocumentUrl
              )
            }
          }
        }

        "term-and-condition" -> {
          termsAndConditionsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
              openInAppBrowser(
                this@NewSignUpActivity,
                getString(R.string.sign_up_term_condition_link_name_term_of_use),
                policy.termDocumentUrl
              )
            }
          }
        }

        "risks" -> {
          riskSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
              openInAppBrowser(
                this@NewSignUpActivity,
                getString(R.string.sign_up_term_condition_link_name_risk),
                policy.termDocumentUrl
              )
            }
          }
        }

        "trading-rules" -> {
          tradingRulesSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
              openInAppBrowser(
                this@NewSignUpActivity,
                getString(R.string.sign_up_term_condition_link_name_trade_rule),
                policy.termDocumentUrl
              )
            }
          }
        }
      }
    }

    val termOfUseStr = getString(R.string.sign_up_form_term_condition_term_of_use)
    val tradingRules = getString(R.string.sign_up_form_term_condition_trading_rules)
    val privacyPolicy = getString(R.string.sign_up_form_term_condition_privacy_policy)
    val riskStr = getString(R.string.sign_up_form_term_condition_risk)

    // The four labels are formatted into one sentence, and the first occurrence of each label in
    // the result marks its link range. Example: a 12-character label found at index 30 gets a span
    // over characters 30 to 42, end exclusive.
    val fullText = getString(
      R.string.sign_up_form_term_condition_title,
      termOfUseStr,
      tradingRules,
      privacyPolicy,
      riskStr
    )

    val sbText = SpannableStringBuilder()
    sbText.append(fullText)

    sbText.setSpan(
      termsAndConditionsSpan,
      fullText.indexOf(termOfUseStr),
      fullText.indexOf(termOfUseStr) + termOfUseStr.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sbText.setSpan(
      tradingRulesSpan,
      fullText.indexOf(tradingRules),
      fullText.indexOf(tradingRules) + tradingRules.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sbText.setSpan(
      privacyPolicySpan,
      fullText.indexOf(privacyPolicy),
      fullText.indexOf(privacyPolicy) + privacyPolicy.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sbText.setSpan(
      riskSpan,
      fullText.indexOf(riskStr),
      fullText.indexOf(riskStr) + riskStr.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    tv_review_document.text = sbText
    // LinkMovementMethod is what lets taps on the text reach the ClickableSpans.
    tv_review_document.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Adjusts the header, links and button for the page about to be shown. Callers pass the target
   * index before flipping, so the flipper still shows the old page here. Pages 3 and 4 each set
   * the button label and legal text, so moving either way between them leaves the correct pair on
   * screen.
   */
  private fun showStep(i: Int) {
    when (i) {
      0 -> {
        // This case is reached only from onBackPressed, which clears isForward first, so the
        // keyboard is hidden on every return to the first page.
        if (!isForward) {
          country_input.hideInputMethod()
        }

        close_ic.setImageResource(R.drawable.ic_header_close)

        with(tv_contact_us) { visibility = View.VISIBLE }

        with(tv_support_account) { visibility = View.VISIBLE }
      }
      1 -> {
        close_ic.setImageResource(R.drawable.ic_header_back_white)

        with(tv_contact_us) { visibility = View.GONE }

        with(tv_support_account) { visibility = View.GONE }

        // Rewriting the email with its own text and moving the caret puts the cursor after what
        // was typed. The keyboard opens only when the page is reached by advancing.
        val isEmailValidate = email_input.isNotBlank

        if (isEmailValidate) {
          with(email_input) {
            setText(email_input.text)
            moveCursorToEnd()
          }
        }

        if (isForward) email_input.showSoftKeyboard()
      }
      2 -> {
        // Both password fields are rewritten with their own text only when both are filled; the
        // caret is not moved here.
        val isConfirmPasswordValidate = password_input.isNotBlank &&
          confirm_password_input.isNotBlank
        if (isConfirmPasswordValidate) {
          with(password_input as EditText) {
            setText(password_input.text)
          }

          with(confirm_password_input as EditText) {
            setText(confirm_password_input.text)
          }
        }
      }
      3 -> {
        tv_review_document.visibility = View.GONE

        btn_action.setText(R.string.sign_up_form_button_next)

        val isNameValidate = first_name_input.isNotBlank && last_name_input.isNotBlank
        if (isNameValidate) {
          with(first_name_input) {
            setText(first_name_input.text)
            moveCursorToEnd()
          }
          with(last_name_input) {
            setText(last_name_input.text)
            moveCursorToEnd()
          }
        }
      }
      4 -> {
        tv_review_document.visibility = View.VISIBLE

        btn_action.setText(R.string.sign_up_form_button_sign_up_now)
      }
    }
  }

  /**
   * isShow true shows plain text with the hide icon, false masks it. The caret is put back at the
   * end after the transformation swap so typing continues after the existing text.
   */
  private fun togglePasswordVisibility(
    editText: ErrorEditText,
    passwordIcon: ImageView,
    isShow: Boolean
  ) {
    if (isShow) {
      passwordIcon.setImageResource(R.drawable.ic_hide_password)
      editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
      editText.setSelection(editText.length())
    } else {
      passwordIcon.setImageResource(R.drawable.ic_show_password)
      editText.transformationMethod = PasswordTransformationMethod.getInstance()
      editText.setSelection(editText.length())
    }
  }

  /**
   * Validates the page at displayedChild. If it passes, the form moves to the next page with
   * left-sliding animations and the step indicator advances. Page 0 and any index outside 1..4
   * pass without checks. Page 4 submits and never advances, leaving what follows to the
   * presenter's use of the view callbacks.
   */
  private fun validateAndAdvance(displayedChild: Int) {
    val isValid = when (displayedChild) {
      1 -> {

        // The email is trimmed inside the field, so validation and the later request both see the
        // trimmed value; a true result from validateEmail counts as a failure.
        with(email_input) {
          setText(email_input.text?.trim())
          moveCursorToEnd()
        }
        !mPresenter.validateEmail(email_input.text.toString())
      }
      2 -> {
        // A true result from validatePassword counts as an error and skips the match check. On a
        // mismatch, password focus is cleared and the confirm field's error and focus are set in a
        // post, which runs after the current event finishes.
        val passwordError = mPresenter.validatePassword(password_input.text.toString())
        if (passwordError) false
        else {
          val isPasswordMatch =
            (password_input.text.toString() == confirm_password_input.text.toString())
          if (isPasswordMatch) {
            true
          } else {
            password_input.clearFocus()
            confirm_password_input.post {
              with(confirm_password_input as EditText) {
                error = getString(R.string.sign_up_error_password_not_match)
                requestFocus()
              }
            }
            false
          }
        }
      }
      3 -> {
        with(first_name_input) {
          setText(first_name_input.text?.trim())
          moveCursorToEnd()
        }
        with(last_name_input) {
          setText(last_name_input.text?.trim())
          moveCursorToEnd()
        }
        val firstName = first_name_input.text.toString()
        val lastName = last_name_input.text.toString()
        // Names are trimmed first, so whitespace-only input counts as empty. Only one error shows
        // per attempt: an empty first name takes priority, and the last name is checked only once
        // the first is filled. Example: both empty shows the first-name error alone.
        val hasEmptyName = when {
          firstName.isEmpty() -> {
            (mPresenter.view as SignUpView).showFirstNameError(
              mPresenter.context.getString(R.string.sign_up_error_empty_field)
            )
            true
          }
          lastName.isNotEmpty() -> false
          else -> {
            (mPresenter.view as SignUpView).showLastNameError(
              mPresenter.context.getString(R.string.sign_up_error_empty_field)
            )
            true
          }
        }
        !hasEmptyName
      }
      4 -> {
        with(referral_code_input) {
          setText(referral_code_input.text?.trim())
          moveCursorToEnd()
        }
        // Collects every page's input into the request. The newsletter is always skipped, and the
        // vendor id comes from an integer resource. Trimming the referral field first keeps
        // surrounding spaces out of affiliateCode.
        val requestBuilder = SignUpRequest.SignUpRequestBuilder().apply {
          email = email_input.text.toString()
          password = password_input.text.toString()
          country = selectedCountry?.isoCode ?: ""
          firstName = first_name_input.text.toString()
          lastName = last_name_input.text.toString()
          isSkipNewsletter = true
          affiliateCode = referral_code_input.text.toString()
          appVendorId = resources.getInteger(R.integer.pte_vendor_id)
        }
        val registrationRequest = RegistrationRequest(requestBuilder)
        val isFinalStep = true
        mPresenter.submitSignUp(registrationRequest, isFinalStep)
        // Returning false keeps the flipper on this page while the presenter handles the
        // submission.
        false
      }
      else -> true
    }
    // isForward is set before showStep so the email page can open the keyboard when it is reached
    // by advancing.
    if (isValid) {
      isForward = true
      showStep(displayedChild + 1)
      view_flipper.setInAnimation(this, R.anim.flipper_in_from_left)
      view_flipper.setOutAnimation(this, R.anim.flipper_out_from_left)
      indicator_view.nextStep()
      view_flipper.showNext()
    }
  }

  override fun showPasswordError(error: String) {
    with(password_input as EditText) {
      setError(error)
      requestFocus()
    }
  }

  override fun showEmailError(error: String) {
    with(email_input as EditText) {
      this.error = error
      requestFocus()
    }
  }

  /**
   * The analytics events and tracker call run only for a positive user id; the login handoff runs
   * in every case.
   */
  override fun onSignUpSuccess(userInfo: UserInfo) {
    if (userInfo.id > 0) {
      val userParams = createUserParams(userInfo)
      trackEventWithParams("Sign up", userParams)
      trackEventWithParams("Sign Up Submit", userParams)
      tracker.track(userInfo.id.toString(), userParams)
    }

    UserIdentity.handleLogin(userInfo, 0)
  }

  override fun showCountryError(error: String) {
    with(country_input as EditText) {
      this.error = error
      requestFocus()
    }
  }

  override fun showErrorMessage(error: String) {
    showWarningOrPermissionDialog(this@NewSignUpActivity, error)
  }

  /**
   * The elvis to Unit gives both overrides a Unit result when the dialog is null.
   */
  override fun showProgress() = progressDialog?.show() ?: Unit

  override fun hideProgress() = progressDialog?.dismiss() ?: Unit

  /**
   * Passes the email to the confirmation screen under "email_key" and finishes, so this form is no
   * longer in the back stack.
   */
  override fun navigateToEmailConfirm(email: String) {
    val intent = Intent(this, SignUpEmailConfirmActivity::class.java)
    intent.putExtra("email_key", email)
    startActivity(intent)
    finish()
  }

  /**
   * Shows the flag emoji followed by the name. In right-to-left mode the text first passes through
   * the InputHelper set up in onDeferredInit. Setting the text also fires buttonWatcher, which
   * enables the action button.
   */
  override fun setSelectedCountry(country: CountryList.Country) {
    selectedCountry = country
    val fullName = FormatUtils.flagEmoji(country.isoCode) + " " + country.name
    if (!isRightToLeft) {
      country_input.setText(fullName)
    } else {
      val inputHelper = InputHelper.getInstance()
      country_input.setText(inputHelper.process(fullName))
    }
  }

  /**
   * Clearing the text disables the action button through buttonWatcher. Nulling selectedCountry
   * means a request built before another pick carries an empty country code.
   */
  override fun onCountryBlocked() {
    country_input.setText("")
    selectedCountry = null
    showWarningDialog(
      this@NewSignUpActivity,
      getString(R.string.notice_block_country_error_content),
      getString(R.string.notice_block_country_error_title)
    )
  }

  override fun showLastNameError(error: String) {
    with(last_name_input as EditText) {
      this.error = error
      requestFocus()
    }
  }

  override fun showFirstNameError(error: String) {
    with(first_name_input as EditText) {
      this.error = error
      requestFocus()
    }
  }

  /**
   * Page 0 uses the inherited back behavior. Other pages step back with right-sliding animations
   * and no validation, and they clear isForward so the next button press validates at once.
   */
  override fun onBackPressed() {
    if (view_flipper.displayedChild == 0) {
      super.onBackPressed()
    } else {
      isForward = false
      showStep(view_flipper.displayedChild - 1)
      with(view_flipper) {
        setInAnimation(this@NewSignUpActivity, R.anim.flipper_in_from_right)
        setOutAnimation(this@NewSignUpActivity, R.anim.flipper_out_from_right)
      }
      indicator_view.previousStep()
      view_flipper.showPrevious()
    }
  }

  override fun onClick(v: View) {
    when (v) {
      hide_password_icon -> {
        showPassword = !showPassword
        togglePasswordVisibility(
          password_input as ErrorEditText,
          hide_password_icon,
          showPassword
        )
      }
      hide_confirm_password_icon -> {
        showConfirmPassword = !showConfirmPassword
        togglePasswordVisibility(
          confirm_password_input as ErrorEditText,
          hide_confirm_password_icon,
          showConfirmPassword
        )
      }
      // The picker's search starts from the current country's name, or null when none is chosen.
      country_input, country_icon -> {
        countryPicker?.initialQuery = selectedCountry?.name
        showDialogIfNotAdded(countryPicker, supportFragmentManager)
      }
      tv_contact_us -> openInAppBrowser(
        this@NewSignUpActivity,
        getString(R.string.menu_row_support),
        getString(R.string.help_center_webpage)
      )
      // After any backward step isForward is false, and the press validates immediately. While
      // moving forward on the password or name page, a press with focus in the first field and the
      // second field blank only moves focus there. Example: on page 2 with focus in password and
      // confirm empty, the press focuses confirm.
      btn_action -> {
        val displayedChild = view_flipper.displayedChild
        if (!isForward) {
          validateAndAdvance(displayedChild)
          return
        }
        when (displayedChild) {
          2 -> {
            // Password and Confirm Password
            if (currentFocus?.id != password_input.id || confirm_password_input.isNotBlank) {
              validateAndAdvance(displayedChild)
            } else {
              confirm_password_input.requestFocus()
            }
          }
          3 -> {
            // First name and last name
            if (currentFocus?.id != first_name_input.id || last_name_input.isNotBlank) {
              validateAndAdvance(displayedChild)
            } else {
              last_name_input.requestFocus()
            }
          }
          else -> {
            validateAndAdvance(displayedChild)
          }
        }
      }
    }
  }

  /**
   * Cleared by onBackPressed and set again each time validateAndAdvance moves forward; showStep
   * and the action button both read it.
   */
  private var isForward = true

  /**
   * Looks up the InputMethodManager on first use and keeps it in inputMethodManager; the keyboard
   * is hidden using this field's window token.
   */
  private fun ErrorEditText.hideInputMethod() {
    if (inputMethodManager == null) inputMethodManager =
      context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
  }
}
