/*
 * Shows a configurable warning with a title, a message that may carry clickable links, an OK
 * button, an optional cancel button and an optional learn-more link. onViewCreated reads
 * everything from the arguments bundle, so keys must be set before the view is created. Explicit
 * text and URL lists become spans, and an HTML anchor to the help centre becomes a support link.
 * Any other message gets its contact-support phrase linked to the help centre. shown tracks the
 * dialog between show and onDestroyView, and the button handlers in WarningDialog_ViewBinding
 * invoke the listeners.
 */
package mobi.gartator.ui.dialog.warning;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Collections;

import mobi.gartator.widgets.GartatorButton;

import unnamed.AppUtils;
import unnamed.BaseSimpleDialogFragment;
import androidx.fragment.app.FragmentManager;
import unnamed.GeneralUtils;
import androidx.core.text.HtmlCompat;
import unnamed.HelpLinkClickableSpan;
import unnamed.IntentNavigator;
import unnamed.LearnMoreClickListener;
import unnamed.FormatUtils;
import unnamed.SupportLinkSpan;
import unnamed.TextClickableSpan;
import unnamed.UrlClickableSpan;

public class WarningDialog extends BaseSimpleDialogFragment {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @BindView(R.id.tv_warning_dialog_title)
    public TextView titleTv;
    @BindView(R.id.tv_warning_dialog_message)
    public TextView messageTv;
    @BindView(R.id.btn_warning_dialog_ok)
    public GartatorButton okBtn;
    @BindView(R.id.btn_warning_dialog_cancel)
    public GartatorButton cancelBtn;
    @BindView(R.id.tv_learn_more)
    public TextView learnMoreTv;
    /**
     * Filled by WarningDialog_ViewBinding from resources; messages and URLs are compared against
     * it to choose the support title and the HTML link handling.
     */
    @BindString(R.string.help_center_webpage)
    public String defaultHelpUrl;

    /**
     * The OK button handler invokes this after dismissing, passing getDialog().
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * cancelDialog and the cancel button handler each invoke this after dismissing.
     */
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * True from show until onDestroyView runs or a button handler clears it before dismissing.
     */
    public boolean shown = false;

    /**
     * Skips opening when the dialog has no context, as after it is detached, because the browser
     * call needs one.
     */
    public static void openHelpLink(WarningDialog dialog, String learnMoreUrl, String title) {
        if (dialog.getContext() != null) {
            IntentNavigator.openInAppBrowser(dialog.getContext(), learnMoreUrl, title);
        }
    }

    /**
     * Writes into the arguments only if a bundle exists. It takes effect only when onViewCreated
     * reads the key, so it must be called before the view is created.
     */
    public void setCancelButtonText(String buttonText) {
        if (getArguments() != null) {
            getArguments().putString("button_cancel_key", buttonText);
        }
    }

    @Override
    public void cancelDialog() {
        // Honours the flag set from is_cancelable, so a warning that is not cancelable ignores
        // this path. The cancel button handler does not make this check.
        if (!isCancelable()) {
            return;
        }
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }
    }

    /**
     * Each clickableTexts entry is paired with the URL at the same index, so clickableUrls needs
     * at least as many entries.
     */
    public final void setClickableMessage(String message, ArrayList<String> clickableTexts,
                                          ArrayList<String> clickableUrls, boolean isUnderline) {
        SpannableStringBuilder spanText = GeneralUtils.newSpannableBuilder(message);
        for (int i = 0; i < clickableTexts.size(); i++) {
            String clickableText = clickableTexts.get(i);
            String targetUrl = clickableUrls.get(i);
            // Only the first occurrence is linked, and texts missing from the message are skipped.
            // For "Call us or visit help" and "visit help", start is 11 and the span covers 11 to
            // 21.
            int start = message.indexOf(clickableText);
            if (start >= 0) {
                String title = "";
                // Links to the help centre get the support menu string as their title; other links
                // get an empty title.
                if (targetUrl.equals(defaultHelpUrl)) {
                    title = getString(R.string.menu_row_support);
                }
                // isUnderline comes from the is_underline_url_key argument and picks which of the
                // two span types wraps the link.
                Object clickableSpan = isUnderline
                        ? new UrlClickableSpan(this, title, targetUrl)
                        : new TextClickableSpan(this, "", title, targetUrl);
                spanText.setSpan(clickableSpan, start, start + clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        messageTv.setText(spanText);
        // Spans receive taps only when the TextView has a LinkMovementMethod.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setClickable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_warning, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets shown when the view goes away, which also covers dismissals that bypass the
        // button handlers.
        shown = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String msg = getArguments().getString("message_key");

            if (!FormatUtils.isNullOrEmpty(msg)) {
                ArrayList<String> clickableTexts = getArguments().getStringArrayList("clickable_text_key");
                ArrayList<String> clickableUrls = getArguments().getStringArrayList("clickable_url_key");
                boolean isUnderline = getArguments().getBoolean("is_underline_url_key", false);
                // Explicit links are used only when both lists are non-empty and the same length;
                // otherwise the message falls through to the HTML or default handling.
                boolean isHandleClickLink = (clickableTexts != null && !clickableTexts.isEmpty())
                        && (clickableUrls != null && !clickableUrls.isEmpty())
                        && (clickableTexts.size() == clickableUrls.size());
                if (isHandleClickLink) {
                    setClickableMessage(msg, clickableTexts, clickableUrls, isUnderline);
                } else if (msg.contains("<a href=")) {
                    // Only anchors containing the help-centre URL are converted. The HTML is
                    // parsed and its URL spans are replaced with support spans; other anchors are
                    // set as the raw string.
                    if (msg.contains(defaultHelpUrl)) {
                        SpannableStringBuilder strBuilder = new SpannableStringBuilder(HtmlCompat.fromHtml(msg, 0));
                        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                        messageTv.setClickable(true);
                        AppUtils.replaceUrlSpan(strBuilder, isUnderline ? new SupportLinkSpan(this) : new HelpLinkClickableSpan(this, ""));
                        messageTv.setText(strBuilder);
                    } else {
                        messageTv.setText(msg);
                    }
                } else {
                    // The default path links the contact-support phrase to the help centre. If the
                    // message lacks that phrase, indexOf finds nothing and the text shows without
                    // links.
                    ArrayList<String> defaultTexts = new ArrayList<>(Collections.singletonList(getString(R.string.error_help_center_webpage_contact_support)));
                    ArrayList<String> defaultUrls = new ArrayList<>(Collections.singletonList(defaultHelpUrl));
                    setClickableMessage(msg, defaultTexts, defaultUrls, isUnderline);
                }
                // Known error messages override title_key. The authentication error title needs a
                // case-insensitive exact match; the IP confirmation title needs the message to
                // contain that text.
                if (getString(R.string.notice_authentication_error_content).equalsIgnoreCase(msg)) {
                    titleTv.setText(getString(R.string.notice_authentication_error_title));
                } else if (msg.toLowerCase().contains(getString(R.string.notice_confirm_ip_error_content).toLowerCase())) {
                    titleTv.setText(getString(R.string.notice_confirm_ip_error_title));
                } else {
                    if (getArguments() != null) {
                        if (!FormatUtils.isNullOrEmpty(getArguments().getString("title_key"))) {
                            titleTv.setText(getArguments().getString("title_key"));
                        } else {
                            // GONE rather than empty, so the missing title takes no space.
                            titleTv.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // With an empty message only the title is applied, and the title view stays
                // visible even if title_key is missing.
                if (!FormatUtils.isNullOrEmpty(getArguments().getString("title_key"))) {
                    titleTv.setText(getArguments().getString("title_key"));
                }
            }

            if (!FormatUtils.isNullOrEmpty(getArguments().getString("button_key"))) {
                okBtn.setText(getArguments().getString("button_key"));
            }
            if (!FormatUtils.isNullOrEmpty(getArguments().getString("button_cancel_key"))) {
                // The cancel button is made visible only when a label is given;
                // setCancelButtonText before creation is one way to supply it.
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(getArguments().getString("button_cancel_key"));
            }

            // A missing is_cancelable key reads as false, so warnings are not cancelable unless
            // the caller opts in.
            setCancelable(getArguments().getBoolean("is_cancelable"));

            String learnMoreText = getArguments().getString("learn_more_text_key");
            String learnMoreUrl = getArguments().getString("learn_more_url_key");
            if (FormatUtils.isNullOrEmpty(learnMoreText)) {
                learnMoreTv.setVisibility(View.GONE);
            } else {
                learnMoreTv.setVisibility(View.VISIBLE);
                learnMoreTv.setText(learnMoreText);
                // Without a URL the learn-more text still shows but gets no click listener.
                if (!FormatUtils.isNullOrEmpty(learnMoreUrl)) {
                    String title = getArguments().getString("learn_more_title_key");
                    learnMoreTv.setOnClickListener(new LearnMoreClickListener(this, title, learnMoreUrl));
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set only after super.show has issued the show, so the flag is not raised if that call
        // throws.
        shown = true;
    }
}
