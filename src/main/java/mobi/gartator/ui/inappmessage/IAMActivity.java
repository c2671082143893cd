/*
 * Shows an in-app message that arrives as JSON in the launching intent's REMOTE_MESSAGE_BODY
 * extra, with one or two action buttons. The content can be plain text, a web page, or HTML
 * fetched from Firestore. Views are bound in onDeferredInit, and then showMessage parses the
 * message, decides whether to show it, picks the content view and wires the buttons; onNewIntent
 * swaps in a new intent and runs showMessage again. A button press marks the message shown, saves
 * it through the presenter's storage, runs the button's action and closes the activity.
 */
package mobi.gartator.ui.inappmessage;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.gartator.liquid.R;

import java.lang.reflect.Method;

import mobi.gartator.widgets.GartatorButton;

import unnamed.DaggerFragmentComponent;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.ContentSource;
import unnamed.DeepLinkLauncher;
import unnamed.FirestoreContentListener;
import unnamed.FormatUtils;
import unnamed.InAppMessage;
import unnamed.InAppMessageInteractor;
import unnamed.InAppMessagePresenter;
import unnamed.InAppMessageRepository;
import unnamed.InAppMessageView;
import unnamed.IntentNavigator;
import unnamed.MessageButton;
import unnamed.SessionManager;

public class IAMActivity extends BaseActivity implements InAppMessageView {

  @BindView(R.id.tv_in_app_message_content)
  public TextView inAppMessageContentTv;
  @BindView(R.id.primary_button)
  public GartatorButton primaryB;
  @BindView(R.id.secondary_button)
  public GartatorButton secondaryB;
  @BindView(R.id.wv_in_app_message_content)
  public WebView inAppMessageContentWv;
  @BindView(R.id.frame_content)
  public View contentV;
  @BindView(R.id.loading_view)
  public View loadingV;
  @BindView(R.id.cb_dont_show_again)
  public AppCompatCheckBox notShowAgainCb;

  public static final int DEFAULT_STATE = 0;

  public InAppMessagePresenter presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_in_app_message);
    // The presenter is set here because showMessage and handleButtonAction read
    // presenter.interactor.
    presenter = component.inAppMessagePresenterProvider.get();
    presenter.attachView(this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only intents that carry a message body replace the current one.
    if (intent != null && intent.hasExtra("REMOTE_MESSAGE_BODY")) {
      setIntent(intent);
      showMessage();
    }
  }

  @Override
  public void onDeferredInit() {
    // Binding must come before showMessage, which writes to the bound views.
    ButterKnife.bind(this);
    showMessage();
  }

  /**
   * Back is ignored, so the message closes only through a button or one of the finish calls below.
   */
  @Override
  public void onBackPressed() {
    // Empty
  }

  public void showMessage() {
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Make the translucent activity transparent through hidden Activity APIs
    try {
      Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
      getActivityOptions.setAccessible(true);
      Object options = getActivityOptions.invoke(this);

      // The listener class is matched by simple name among Activity's nested classes. Any failure
      // is swallowed, leaving just the transparent window background.
      Class<?>[] classes = Activity.class.getDeclaredClasses();
      Class<?> translucentConversionListenerClazz = null;
      for (Class clazz : classes) {
        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
          translucentConversionListenerClazz = clazz;
        }
      }
      Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
              translucentConversionListenerClazz,
              ActivityOptions.class);
      convertToTranslucent.setAccessible(true);
      convertToTranslucent.invoke(this, null, options);
    } catch (Throwable t) {
      //do nothing
    }

    Intent intent = getIntent();
    if (intent != null) {
      String messageBody = intent.getStringExtra("REMOTE_MESSAGE_BODY");
      // Gson returns null for a null or empty body, in which case nothing is shown and the
      // activity stays open.
      InAppMessage inAppMessage = new Gson().fromJson(messageBody, InAppMessage.class);
      if (inAppMessage != null) {
        // An already shown message is dropped unless it is repeatable. A repeatable one offers the
        // don't-show-again box, whose state later decides whether it stays repeatable.
        if (inAppMessage.isShown() && !inAppMessage.isRepeatable()) {
          finish();
          return;
        }

        if (inAppMessage.isRepeatable()) {
          notShowAgainCb.setVisibility(View.VISIBLE);
        }

        String messageId = inAppMessage.getId();
        ContentSource contentSource = inAppMessage.getContentSource();
        // Both the source and the content must be non-empty; otherwise the activity is finished.
        if (!FormatUtils.isNullOrEmpty(contentSource.getSource()) && !FormatUtils.isNullOrEmpty(contentSource.getContent())) {
          String responseContent = contentSource.getContent();
          boolean isProgressBarNeeded = true;
          // Unknown sources fall to the default case and show as plain text, which needs no
          // loading indicator.
          switch (contentSource.getSource()) {
            case "web_url":
              inAppMessageContentWv.loadUrl(responseContent);
              break;

            case "plain_text":
            default:
              inAppMessageContentTv.setText(responseContent);
              inAppMessageContentTv.setVisibility(View.VISIBLE);
              isProgressBarNeeded = false;
              break;

            case "firestore_html":
              String selectedTheme = ColorResolver.themeNames[themeId];
              // Except for theme id 2, the theme name is appended to the content, so content
              // "promo" with theme name "dark" becomes "promo_dark". The document read is the
              // message id in push_collection.
              String documentReference = themeId != 2 ? String.format("%s_%s", responseContent, selectedTheme) : responseContent;
              InAppMessageInteractor interactor = presenter.interactor;
              FirebaseFirestore.getInstance().collection("push_collection").document(messageId).get()
                      .addOnCompleteListener(new FirestoreContentListener(interactor, documentReference));
              break;
          }

          // The web view area stays behind the loading view until the page finishes, and a load
          // error closes the activity.
          if (isProgressBarNeeded) {
            inAppMessageContentTv.setVisibility(View.GONE);
            contentV.setVisibility(View.VISIBLE);
            loadingV.setVisibility(View.VISIBLE);
            inAppMessageContentWv.setWebViewClient(new WebViewClient() {
              @Override
              public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Empty
              }

              @Override
              public void onPageFinished(WebView view, String url) {
                contentV.setVisibility(View.VISIBLE);
                loadingV.setVisibility(View.GONE);
              }

              @Override
              public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                finish();
              }
            });

          }
        } else {
          finish();
        }

        // The first button is the primary one; the second is shown only when the message has more
        // than one.
        MessageButton[] buttons = inAppMessage.getButtons();
        primaryB.setText(buttons[0].getTitle());
        primaryB.setOnClickListener(v -> handleButtonAction(inAppMessage, buttons[0]));
        if (buttons.length > 1) {
          secondaryB.setVisibility(View.VISIBLE);
          secondaryB.setText(buttons[1].getTitle());
          secondaryB.setOnClickListener(v -> handleButtonAction(inAppMessage, buttons[1]));
        }
      }
    }
  }

  /**
   * The message is saved before the action runs, so quit and logout still record it as shown. A
   * repeatable message stops repeating if the box is checked.
   */
  public final void handleButtonAction(InAppMessage inAppMessage, MessageButton button) {
    inAppMessage.setShown(true);
    if (inAppMessage.isRepeatable()) {
      inAppMessage.setRepeatable(!notShowAgainCb.isChecked());
    }

    String messageJson = new Gson().toJson(inAppMessage);
    presenter.interactor.dataManager.storage.saveMessage(messageJson);

    if (!FormatUtils.isNullOrEmpty(button.getAction())) {
      // An empty or unknown action just closes the activity, while deeplink resolves the button's
      // URL before launching it.
      switch (button.getAction()) {
        case "quit_app":
          finishAffinity();
          break;

        case "logout":
          SessionManager.getInstance(IAMActivity.this).logout2(false);
          IntentNavigator.openWelcome(IAMActivity.this);
          break;

        case "deeplink":
          String url = button.getUrl();
          Intent intent = new Intent();
          intent.setData(Uri.parse(url));
          DeepLinkLauncher deepLinkLauncher = new DeepLinkLauncher(IAMActivity.this);
          deepLinkLauncher.setIntent(intent);
          deepLinkLauncher.resolve();
          deepLinkLauncher.launch();
          break;
      }
    }

    finish();
  }

  @Override
  public void showHtml(String contentHtml) {
    // Null or empty HTML closes the activity instead of leaving it on the loading view.
    if (!FormatUtils.isNullOrEmpty(contentHtml)) {
      inAppMessageContentWv.loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null);
    } else {
      finish();
    }
  }
}
